/*
 * Plain holder pairing a language code with a language label, both set in the constructor and
 * changeable later through the setters.
 */
package com.quaravia.app.model;

public class AlohaAppIntroLanguage {
	private String sLanguageCode;
	private String sLanguage;
	
	
	public AlohaAppIntroLanguage(String sLanguageCode, String sLanguage) {
		super();
		this.sLanguageCode = sLanguageCode;
		this.sLanguage = sLanguage;
	}
	
	public String getsLanguageCode() {
		return sLanguageCode;
	}
	public void setsLanguageCode(String sLanguageCode) {
		this.sLanguageCode = sLanguageCode;
	}
	public String getsLanguage() {
		return sLanguage;
	}
	public void setsLanguage(String sLanguage) {
		this.sLanguage = sLanguage;
	}
}

/*
 * Mutable bean of seven string fields for one quiz entry, with only the default constructor, so
 * each field stays null until its setter runs.
 */
package com.quaravia.app.model;

public class Quiz {
	private String QUIZ_ID;
	private String QUIZ_VERSION;
	private String QUIZ_TYPE;
	private	String NUM_OF_DIGITS;
	private	String NUM_OF_QUIZ;
	private	String QUIZ;
	private	String COR_ANS;

	
	/**
	 * Values are returned as stored; fields with numeric names such as NUM_OF_DIGITS are text, so
	 * any numeric use needs parsing.
	 */
	public String getCOR_ANS() {
		return COR_ANS;
	}
	public String getNUM_OF_DIGITS() {
		return NUM_OF_DIGITS;
	}
	public String getNUM_OF_QUIZ() {
		return NUM_OF_QUIZ;
	}
	public String getQUIZ() {
		return QUIZ;
	}
	public String getQUIZ_ID() {
		return QUIZ_ID;
	}
	public String getQUIZ_TYPE() {
		return QUIZ_TYPE;
	}
	public String getQUIZ_VERSION() {
		return QUIZ_VERSION;
	}
	public void setCOR_ANS(String cOR_ANS) {
		COR_ANS = cOR_ANS;
	}
	public void setNUM_OF_DIGITS(String nUM_OF_DIGITS) {
		NUM_OF_DIGITS = nUM_OF_DIGITS;
	}
	public void setNUM_OF_QUIZ(String nUM_OF_QUIZ) {
		NUM_OF_QUIZ = nUM_OF_QUIZ;
	}
	public void setQUIZ(String qUIZ) {
		QUIZ = qUIZ;
	}
	public void setQUIZ_ID(String qUIZ_ID) {
		QUIZ_ID = qUIZ_ID;
	}
	public void setQUIZ_TYPE(String qUIZ_TYPE) {
		QUIZ_TYPE = qUIZ_TYPE;
	}
	public void setQUIZ_VERSION(String qUIZ_VERSION) {
		QUIZ_VERSION = qUIZ_VERSION;
	}
	
	
	

}

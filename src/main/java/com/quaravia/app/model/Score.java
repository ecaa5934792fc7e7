/*
 * Mutable bean of thirteen string fields for one score record, filled only through setters after
 * default construction. Each getter returns the stored value unchanged, or null if it was never
 * set.
 */
package com.quaravia.app.model;

public class Score {
	/**
	 * All values, including those with date or time names, are kept as String, so no format or
	 * range is enforced here.
	 */
	private String ID;
	private	String STARTDATE;
	private	String NUM1;
	private	String NUM2;
	private	String QSPEED;
	private	String CORRECTANZ;
	private	String UID;
	private	String ENDTIME;
	private	String NOQUIX;
	private	String QTYPE;
	private	String PDATE;
	private	String DIG1;
	private	String DIG2;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	/**
	 * Setters store the argument exactly as given, with no validation or trimming.
	 */
	public void setCORRECTANZ(String cORRECTANZ) {
		CORRECTANZ = cORRECTANZ;
	}

	public void setDIG1(String dIG1) {
		DIG1 = dIG1;
	}
	public void setDIG2(String dIG2) {
		DIG2 = dIG2;
	}
	public void setENDTIME(String eNDTIME) {
		ENDTIME = eNDTIME;
	}

	public void setNOQUIX(String nOQUIX) {
		NOQUIX = nOQUIX;
	}
	public void setNUM1(String nUM1) {
		NUM1 = nUM1;
	}

	public void setNUM2(String nUM2) {
		NUM2 = nUM2;
	}
	public void setPDATE(String pDATE) {
		PDATE = pDATE;
	}

	public void setQSPEED(String qSPEED) {
		QSPEED = qSPEED;
	}
	public void setQTYPE(String qTYPE) {
		QTYPE = qTYPE;
	}
	public void setSTARTDATE(String sTARTDATE) {
		STARTDATE = sTARTDATE;
	}
	public void setUID(String uID) {
		UID = uID;
	}
	
	
	public String getCORRECTANZ() {
		return CORRECTANZ;
	}
	public String getDIG1() {
		return DIG1;
	}
	public String getDIG2() {
		return DIG2;
	}
	public String getENDTIME() {
		return ENDTIME;
	}
	public String getNOQUIX() {
		return NOQUIX;
	}
	public String getNUM1() {
		return NUM1;
	}
	public String getNUM2() {
		return NUM2;
	}
	public String getPDATE() {
		return PDATE;
	}
	public String getQSPEED() {
		return QSPEED;
	}
	public String getQTYPE() {
		return QTYPE;
	}
	public String getSTARTDATE() {
		return STARTDATE;
	}
	public String getUID() {
		return UID;
	}
	

}

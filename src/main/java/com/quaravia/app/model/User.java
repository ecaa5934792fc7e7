/*
 * Mutable bean holding seventeen string fields for one user, each matching a column of user_tbl.
 * UserDS.insert reads every getter into ContentValues, and UserDS.getCurrentUser fills a new
 * instance through every setter from the table's first row.
 */
package com.quaravia.app.model;

public class User
{
	/**
	 * Adding a field here needs a matching put in UserDS.insert and a setter call in
	 * UserDS.getCurrentUser, or the value will not be saved or restored.
	 */
	private String USER_LOGID;
	private String USER_DATE_OF_REG;
	private String USER_EMAIL;
	private String USER_USERNAME;
	private String USER_PASSWORD;
	private String USER_FIRSTNAME;
	private String USER_LASTNAME;
	private String USER_LANGUAGE;
	private String USER_VALID_UNTIL;
	private String USER_TOKEN;
	private String USER_DEVICETYPE;
	private String USER_UDID;
	private String USER_ACTIVEYN;
	private String USER_COUNTRY;
	private String USER_CCODE;
	private String USER_VALUE;
	private String USER_MESSAGE;
	
	/**
	 * No accessor validates its value; a null stored here is written by ContentValues as a null
	 * column value.
	 */
	public String getUSER_LOGID()
	{
		return USER_LOGID;
	}
	public void setUSER_LOGID(String uSER_LOGID)
	{
		USER_LOGID = uSER_LOGID;
	}
	public String getUSER_DATE_OF_REG()
	{
		return USER_DATE_OF_REG;
	}
	public void setUSER_DATE_OF_REG(String uSER_DATE_OF_REG)
	{
		USER_DATE_OF_REG = uSER_DATE_OF_REG;
	}
	public String getUSER_EMAIL()
	{
		return USER_EMAIL;
	}
	public void setUSER_EMAIL(String uSER_EMAIL)
	{
		USER_EMAIL = uSER_EMAIL;
	}
	public String getUSER_USERNAME()
	{
		return USER_USERNAME;
	}
	public void setUSER_USERNAME(String uSER_USERNAME)
	{
		USER_USERNAME = uSER_USERNAME;
	}
	public String getUSER_PASSWORD()
	{
		return USER_PASSWORD;
	}
	public void setUSER_PASSWORD(String uSER_PASSWORD)
	{
		USER_PASSWORD = uSER_PASSWORD;
	}
	public String getUSER_FIRSTNAME()
	{
		return USER_FIRSTNAME;
	}
	public void setUSER_FIRSTNAME(String uSER_FIRSTNAME)
	{
		USER_FIRSTNAME = uSER_FIRSTNAME;
	}
	public String getUSER_LASTNAME()
	{
		return USER_LASTNAME;
	}
	public void setUSER_LASTNAME(String uSER_LASTNAME)
	{
		USER_LASTNAME = uSER_LASTNAME;
	}
	public String getUSER_LANGUAGE()
	{
		return USER_LANGUAGE;
	}
	public void setUSER_LANGUAGE(String uSER_LANGUAGE)
	{
		USER_LANGUAGE = uSER_LANGUAGE;
	}
	public String getUSER_VALID_UNTIL()
	{
		return USER_VALID_UNTIL;
	}
	public void setUSER_VALID_UNTIL(String uSER_VALID_UNTIL)
	{
		USER_VALID_UNTIL = uSER_VALID_UNTIL;
	}
	public String getUSER_TOKEN()
	{
		return USER_TOKEN;
	}
	public void setUSER_TOKEN(String uSER_TOKEN)
	{
		USER_TOKEN = uSER_TOKEN;
	}
	public String getUSER_DEVICETYPE()
	{
		return USER_DEVICETYPE;
	}
	public void setUSER_DEVICETYPE(String uSER_DEVICETYPE)
	{
		USER_DEVICETYPE = uSER_DEVICETYPE;
	}
	public String getUSER_UDID()
	{
		return USER_UDID;
	}
	public void setUSER_UDID(String uSER_UDID)
	{
		USER_UDID = uSER_UDID;
	}
	public String getUSER_ACTIVEYN()
	{
		return USER_ACTIVEYN;
	}
	public void setUSER_ACTIVEYN(String uSER_ACTIVEYN)
	{
		USER_ACTIVEYN = uSER_ACTIVEYN;
	}
	public String getUSER_COUNTRY()
	{
		return USER_COUNTRY;
	}
	public void setUSER_COUNTRY(String uSER_COUNTRY)
	{
		USER_COUNTRY = uSER_COUNTRY;
	}
	public String getUSER_CCODE()
	{
		return USER_CCODE;
	}
	public void setUSER_CCODE(String uSER_CCODE)
	{
		USER_CCODE = uSER_CCODE;
	}
	/**
	 * USER_VALUE and USER_MESSAGE map to the value and message columns and, like the others, stay
	 * null until set.
	 */
	public String getUSER_VALUE() {
		return USER_VALUE;
	}
	public void setUSER_VALUE(String uSER_VALUE) {
		USER_VALUE = uSER_VALUE;
	}
	
	public String getUSER_MESSAGE() {
		return USER_MESSAGE;
	}
	public void setUSER_MESSAGE(String uSER_MESSAGE) {
		USER_MESSAGE = uSER_MESSAGE;
	}
	
}

package com.quaravia.app.model;

/**
 * One location of the countries list: the country, its place's title and subtitle, and its
 * latitude and longitude, all kept as the server sends them, as text.
 */
public class OurCountriesLocations {
	private String country;
	private String lon;
	private String lat;
	private String loc_title;
	private String loc_sub;

	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getLon() {
		return lon;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLoc_title() {
		return loc_title;
	}
	public void setLoc_title(String loc_title) {
		this.loc_title = loc_title;
	}
	public String getLoc_sub() {
		return loc_sub;
	}
	public void setLoc_sub(String loc_sub) {
		this.loc_sub = loc_sub;
	}
}

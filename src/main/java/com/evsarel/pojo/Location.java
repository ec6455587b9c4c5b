/*
 * Describes a place by province, city, area, a location code and a one-character level. It is
 * Serializable, so it can be written with Java object serialization.
 */
package com.evsarel.pojo;

import java.io.Serializable;

public class Location implements Serializable{
	
	/**
	 * A fixed version id keeps serialized Location objects readable after recompiling, as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 738749099115827220L;
	private String area;
	private String city;
	private String locationCode;
	/**
	 * A primitive char, so an unset level reads as the zero char rather than null like the String
	 * fields.
	 */
	private char locationLevel;
	private String province;
	public String getArea() {
		return area;
	}
	public String getCity() {
		return city;
	}
	public String getLocationCode() {
		return locationCode;
	}
	public char getLocationLevel() {
		return locationLevel;
	}
	public String getProvince() {
		return province;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}
	public void setLocationLevel(char locationLevel) {
		this.locationLevel = locationLevel;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	
	
}

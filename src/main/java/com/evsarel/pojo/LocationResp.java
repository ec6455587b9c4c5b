/*
 * Wraps a list of Location entries with result and message strings. getLocation returns the stored
 * list itself, not a copy, so a caller's changes show through.
 */
package com.evsarel.pojo;

import java.util.List;

public class LocationResp {

	private List<Location> location;
	private String message;
	private String result;
	public List<Location> getLocation() {
		return location;
	}
	public String getMessage() {
		return message;
	}
	public String getResult() {
		return result;
	}
	public void setLocation(List<Location> location) {
		this.location = location;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setResult(String result) {
		this.result = result;
	}

}

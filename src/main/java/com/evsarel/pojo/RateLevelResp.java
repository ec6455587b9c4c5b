/*
 * Carries a result code, a message and a list of ParamDict rate-level entries. setRateLevelList
 * stores the caller's own list, so later changes to that list show through here.
 */
package com.evsarel.pojo;

import java.util.List;

public class RateLevelResp {
	
	private String message;
	
	private List<ParamDict> rateLevelList; 
	
	private String result;

	public String getMessage() {
		return message;
	}

	public List<ParamDict> getRateLevelList() {
		return rateLevelList;
	}

	public String getResult() {
		return result;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRateLevelList(List<ParamDict> rateLevelList) {
		this.rateLevelList = rateLevelList;
	}

	public void setResult(String result) {
		this.result = result;
	}

}

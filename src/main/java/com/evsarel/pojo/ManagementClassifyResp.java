/*
 * Wraps a list of class-name strings with result and message strings. getClassNames hands back the
 * stored list itself, so changes made through it affect this object.
 */
package com.evsarel.pojo;

import java.util.List;

public class ManagementClassifyResp{

	private List<String> classNames;
	private String message;
	private String result;
	public List<String> getClassNames() {
		return classNames;
	}
	public String getMessage() {
		return message;
	}
	public String getResult() {
		return result;
	}
	public void setClassNames(List<String> classNames) {
		this.classNames = classNames;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setResult(String result) {
		this.result = result;
	}




}

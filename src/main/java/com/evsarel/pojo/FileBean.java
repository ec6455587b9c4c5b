/*
 * Carries one file as a base64 string with its name and an upload type. getFileContent and
 * setFileContent read and write the base64String field, and getFileName and setFileName read and
 * write the name field.
 */
package com.evsarel.pojo;

public class FileBean {
	private String base64String;
	private String name;
	private String uploadType;
	public String getFileContent() {
		return base64String;
	}
	public String getFileName() {
		return name;
	}
	public String getUploadType() {
		return uploadType;
	}
	public void setFileContent(String base64String) {
		this.base64String = base64String;
	}
	public void setFileName(String name) {
		this.name = name;
	}
	public void setUploadType(String uploadType) {
		this.uploadType = uploadType;
	}

}

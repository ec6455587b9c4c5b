/*
 * Holds the same three fields as FileBean (base64String, name and uploadType), but exposes them
 * through accessors named after the fields, such as getBase64String and getName.
 */
package com.evsarel.pojo;

public class ImageJsonObject {

	private String base64String;
	private String name;
	private String uploadType;
	public String getBase64String() {
		return base64String;
	}
	public String getName() {
		return name;
	}
	public String getUploadType() {
		return uploadType;
	}
	public void setBase64String(String base64String) {
		this.base64String = base64String;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUploadType(String uploadType) {
		this.uploadType = uploadType;
	}

}

/*
 * Write-only feedback payload: setters fill the message and contact, and nothing here reads them
 * back.
 */
package com.evsarel.pojo;

/**
 * 意见反馈
 */
public class FeedBackJsonObject {

	private String message;
	private String contact;

	public void setMessage(String message) {
		this.message = message;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}
}

/*
 * Wraps a list of ChannelBank entries with result and message strings. getBankList returns the
 * stored list itself, not a copy, so changes a caller makes to it are seen through this object.
 */
package com.evsarel.pojo;

import java.util.List;

public class BankResp{
	private List<ChannelBank> bankList;
	private String message;
	private String result;
	public List<ChannelBank> getBankList() {
		return bankList;
	}
	public String getMessage() {
		return message;
	}
	public String getResult() {
		return result;
	}
	public void setBankList(List<ChannelBank> bankList) {
		this.bankList = bankList;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setResult(String result) {
		this.result = result;
	}

}

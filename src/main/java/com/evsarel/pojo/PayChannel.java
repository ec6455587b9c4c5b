/*
 * Read-only payment channel with its code, display name and logo string, exposed through getters
 * only.
 */
package com.evsarel.pojo;

/**
 * 支付通道
 */
public class PayChannel {

	private String channelCode;
	private String channelName;
	private String logo;

	public String getChannelCode() {
		return channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getLogo() {
		return logo;
	}
}

/*
 * Monthly totals for one rate level and channel; getters only, and the boxed count and amount may
 * be null.
 */
package com.evsarel.pojo;

/**
 * 代理商月统计: 每个费率等级及支付通道的交易笔数与金额
 */
public class AgentMonthCount {

	private String rateLevel;
	private String channelCode;
	private Long transNum;
	private Double transAmount;

	public String getRateLevel() {
		return rateLevel;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public Long getTransNum() {
		return transNum;
	}

	public Double getTransAmount() {
		return transAmount;
	}
}

/*
 * Keeps one payment channel's details, fee rate and balances in static fields shared by the whole
 * program, read and replaced through static getters and setters.
 */
package com.evsarel.pojo;

/**
 * The fields are static and package-private, so any class in com.evsarel.pojo can write them
 * directly, bypassing the setters. All callers share one channel record.
 */
public class PayChannelStatic {
    /**
     * The numeric fields are primitives, so an unset value reads as 0 or 0.0 rather than null. A
     * channelId of 0 or a balance of 0.0 therefore cannot be told apart from one never set; only
     * the String fields start as null.
     */
    static long channelId;
    static String channelCode;
    static String channelName;
    static String remark;
    static String logo;
    static double baseFeeRate;
    /**
     * balance and validBalance are separate fields with no rule here relating them, so updating
     * one leaves the other as it was.
     */
    static double balance;
    static double validBalance;
    static String status;
    /**
     * queryTime is a plain string, and nothing updates it when the balances change.
     */
    static String queryTime;

    public static long getChannelId() {
		return channelId;
	}

	public static void setChannelId(long channelId) {
		PayChannelStatic.channelId = channelId;
	}

	public static String getChannelCode() {
		return channelCode;
	}

	public static void setChannelCode(String channelCode) {
		PayChannelStatic.channelCode = channelCode;
	}

	public static String getChannelName() {
		return channelName;
	}

	public static void setChannelName(String channelName) {
		PayChannelStatic.channelName = channelName;
	}

	public static String getRemark() {
		return remark;
	}

	public static void setRemark(String remark) {
		PayChannelStatic.remark = remark;
	}

	public static String getLogo() {
		return logo;
	}

	public static void setLogo(String logo) {
		PayChannelStatic.logo = logo;
	}

	public static double getBaseFeeRate() {
		return baseFeeRate;
	}

	public static void setBaseFeeRate(double baseFeeRate) {
		PayChannelStatic.baseFeeRate = baseFeeRate;
	}

	public static double getBalance() {
		return balance;
	}

	public static void setBalance(double balance) {
		PayChannelStatic.balance = balance;
	}

	public static double getValidBalance() {
		return validBalance;
	}

	public static void setValidBalance(double validBalance) {
		PayChannelStatic.validBalance = validBalance;
	}

	public static String getStatus() {
		return status;
	}

	public static void setStatus(String status) {
		PayChannelStatic.status = status;
	}

	public static String getQueryTime() {
		return queryTime;
	}

	public static void setQueryTime(String queryTime) {
		PayChannelStatic.queryTime = queryTime;
	}
}

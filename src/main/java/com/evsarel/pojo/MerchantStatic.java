/*
 * Defines the string codes for a merchant's audit state, account status and level. It also holds
 * one merchant's fields in static storage that the whole program shares through static getters and
 * setters. The mutable fields start as null and hold whatever string a setter passes; nothing
 * checks them against the codes.
 */
package com.evsarel.pojo;

public class MerchantStatic {
	/**
	 * These are compile-time String constants, so Java copies their values into the calling
	 * classes; changing a code here means recompiling those callers. The audit codes skip "4", and
	 * failure ("2") and rejection ("6") are separate states.
	 */
	public static final String AUDIT_STATE_AUDITWAIT = "0";
	public static final String AUDIT_STATE_AUDITING = "1";
	public static final String AUDIT_STATE_FAIL = "2";
	public static final String AUDIT_STATE_REAUDITING = "3";			//复审中状态
	public static final String AUDIT_STATE_SUCCESS = "5";				//审核通过状态
	public static final String AUDIT_STATE_REJECT = "6";				//审核拒绝状态
	
	/**
	 * Status codes use a separate scale from audit codes. As a status, "3" means the audit was not
	 * passed, while as an audit state "3" means re-audit in progress, so compare each field only
	 * with its own constants.
	 */
	public static final String STATUS_DEL = "0";						//已删除
	public static final String STATUS_NOMAL = "1";						//正常
	public static final String STATUS_LOCKED = "2";						//已锁定
	public static final String STATUS_AUDIT_FAIL = "3";					//审核未通过
	public static final String STATUS_AUDIT_AUDITING = "4";				//复审中
	
	public static final String LEVEL_ORDINARY_MERCHART = "1";			//普通商户
	
	private static String auditState;	
	private static String level;
	private static String merchantCode;
	private static Long merchantId;	
	private static String merchantName;
	private static String rateLevel;	
	private static String status;			
	private static Long upperAgent;
	private static Long userId;
	
	public static String getAuditState() {
		return auditState;
	}
	public static String getLevel() {
		return level;
	}
	public static String getMerchantCode() {
		return merchantCode;
	}
	public static Long getMerchantId() {
		return merchantId;
	}
	public static String getMerchantName() {
		return merchantName;
	}
	public static String getRateLevel() {
		return rateLevel;
	}
	public static String getStatus() {
		return status;
	}
	public static Long getUpperAgent() {
		return upperAgent;
	}
	public static Long getUserId() {
		return userId;
	}
	public static void setAuditState(String auditState) {
		MerchantStatic.auditState = auditState;
	}
	public static void setLevel(String level) {
		MerchantStatic.level = level;
	}
	public static void setMerchantCode(String merchantCode) {
		MerchantStatic.merchantCode = merchantCode;
	}
	public static void setMerchantId(Long merchantId) {
		MerchantStatic.merchantId = merchantId;
	}
	public static void setMerchantName(String merchantName) {
		MerchantStatic.merchantName = merchantName;
	}
	public static void setRateLevel(String rateLevel) {
		MerchantStatic.rateLevel = rateLevel;
	}
	public static void setStatus(String status) {
		MerchantStatic.status = status;
	}
	public static void setUpperAgent(Long upperAgent) {
		MerchantStatic.upperAgent = upperAgent;
	}
	public static void setUserId(Long userId) {
		MerchantStatic.userId = userId;
	}
	
	
}

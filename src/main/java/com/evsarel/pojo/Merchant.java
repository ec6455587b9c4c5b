/*
 * Describes a merchant by its id, code and name, owning user id, upperAgent id, level, rate level,
 * audit state and status. Audit state and status use separate string codes with their own constant
 * sets, so the same text means different things in each. For example, "1" is AUDIT_STATE_AUDITING
 * in auditState but STATUS_NOMAL in status.
 */
package com.evsarel.pojo;

public class Merchant {

	private String auditState;
	private String level;
	private String merchantCode;
	private Long merchantId;
	private String merchantName;
	private String rateLevel;
	private String status;
	/**
	 * Holds a Long id, not a Merchant object, and stays null until set.
	 */
	private Long upperAgent;
	private Long userId;
	//审核状态
	public static final String AUDIT_STATE_AUDITWAIT="0";//待审核
	/**
	 * No audit-state constant uses "4"; the codes go from "3" to "5".
	 */
	public static final String AUDIT_STATE_AUDITING="1";//审核中
	public static final String AUDIT_STATE_FAIL="2";//审核未通过
	public static final String AUDIT_STATE_REAUDITING="3";//再次审核中
	public static final String AUDIT_STATE_SUCCESS="5";//审核通过
	public static final String AUDIT_STATE_REJECT="6";//不通过
	//用户状态
	public static final String STATUS_DEL="0";//删除
	public static final String STATUS_NOMAL="1";//正常
	public static final String STATUS_LOCKED="2";//锁定
	public static final String STATUS_AUDIT_FAIL="3";//审核不通过的
	/**
	 * Status codes run from "0" to "4". setStatus and setAuditState accept any string, so only
	 * callers keep these fields within the constant sets.
	 */
	public static final String STATUS_AUDIT_AUDITING="4";//审核中的
	//用户级别
	public static final String LEVEL_ORDINARY_MERCHART="1";//普通商户

	public String getAuditState() {
		return auditState;
	}
	public String getLevel() {
		return level;
	}
	public String getMerchantCode() {
		return merchantCode;
	}
	public Long getMerchantId() {
		return merchantId;
	}
	public String getMerchantName() {
		return merchantName;
	}
	public String getRateLevel() {
		return rateLevel;
	}
	public String getStatus() {
		return status;
	}
	public Long getUpperAgent() {
		return upperAgent;
	}
	public Long getUserId() {
		return userId;
	}
	public void setAuditState(String auditState) {
		this.auditState = auditState;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}
	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	public void setRateLevel(String rateLevel) {
		this.rateLevel = rateLevel;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUpperAgent(Long upperAgent) {
		this.upperAgent = upperAgent;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}

}

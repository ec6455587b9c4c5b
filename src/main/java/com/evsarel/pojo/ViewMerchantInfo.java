/*
 * Read-only view of one merchant, used both as a list row and as full detail. Every field has a
 * getter and none has a setter, so values are only ever set from outside this class. All fields
 * are boxed types or strings and stay null when absent.
 */
package com.evsarel.pojo;

/**
 * 商户列表及详细信息
 */
public class ViewMerchantInfo {

	/**
	 * Boxed, so a missing id is null, and unboxing it to long would throw.
	 */
	private Long merchantId;
	private String merchantName;
	private String rateLevel;
	/**
	 * Audit state, status and audit message are separate strings; this class attaches no meaning
	 * to their values.
	 */
	private String auditState;
	private String status;
	private String auditMessage;
	private String creTime;
	/**
	 * The bs-prefixed name, telephone and email form a contact set separate from phone and idCard
	 * below.
	 */
	private String bsName;
	private String bsTelephone;
	private String bsEmail;
	private String phone;
	private String idCard;
	private String province;
	private String city;
	private String area;
	private String street;
	private String firstClass;
	private String secondClass;
	/**
	 * leg and lat are kept as strings, like the Leg and Lat values restored as strings in
	 * RegisterBaseActivity.
	 */
	private String leg;
	private String lat;
	/**
	 * The bank location has its own bankProvince and bankCity, apart from the merchant province,
	 * city and area above.
	 */
	private String bankName;
	private String bankAccount;
	private String bankProvince;
	private String bankCity;
	private String subBankName;
	/**
	 * Photo fields are plain strings with no format enforced here; the five extra photo slots are
	 * numbered fields, not a list.
	 */
	private String idPositivePhoto;
	private String idNegativePhoto;
	private String bankCardPhoto;
	private String licensePhoto;
	private String groupPhoto;
	private String handPhoto;
	private String signPhoto;
	private String otherPhoto;
	private String otherPhoto2;
	private String otherPhoto3;
	private String otherPhoto4;
	private String otherPhoto5;

	public Long getMerchantId() {
		return merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getRateLevel() {
		return rateLevel;
	}

	public String getAuditState() {
		return auditState;
	}

	public String getStatus() {
		return status;
	}

	public String getAuditMessage() {
		return auditMessage;
	}

	public String getCreTime() {
		return creTime;
	}

	public String getBsName() {
		return bsName;
	}

	public String getBsTelephone() {
		return bsTelephone;
	}

	public String getBsEmail() {
		return bsEmail;
	}

	public String getPhone() {
		return phone;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public String getStreet() {
		return street;
	}

	public String getFirstClass() {
		return firstClass;
	}

	public String getSecondClass() {
		return secondClass;
	}

	public String getLeg() {
		return leg;
	}

	public String getLat() {
		return lat;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public String getBankProvince() {
		return bankProvince;
	}

	public String getBankCity() {
		return bankCity;
	}

	public String getSubBankName() {
		return subBankName;
	}

	public String getIdPositivePhoto() {
		return idPositivePhoto;
	}

	public String getIdNegativePhoto() {
		return idNegativePhoto;
	}

	public String getBankCardPhoto() {
		return bankCardPhoto;
	}

	public String getLicensePhoto() {
		return licensePhoto;
	}

	public String getGroupPhoto() {
		return groupPhoto;
	}

	public String getHandPhoto() {
		return handPhoto;
	}

	public String getSignPhoto() {
		return signPhoto;
	}

	public String getOtherPhoto() {
		return otherPhoto;
	}

	public String getOtherPhoto2() {
		return otherPhoto2;
	}

	public String getOtherPhoto3() {
		return otherPhoto3;
	}

	public String getOtherPhoto4() {
		return otherPhoto4;
	}

	public String getOtherPhoto5() {
		return otherPhoto5;
	}
}

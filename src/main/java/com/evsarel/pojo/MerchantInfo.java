/*
 * Holds the detailed profile for one merchant, linked by merchantId. It covers bsName, bsTelephone
 * and bsEmail, phone, idCard, an address from province down to street, lat and leg, first and
 * second class, regIp, creation and edit times, an audit message and a set of photo fields. Every
 * field is a plain property with a getter and a setter that store and return values unchanged. The
 * class enforces no format on times, coordinates or photos.
 */
package com.evsarel.pojo;

public class MerchantInfo {

	private String area;
	private String auditMessage;
	/**
	 * The only field named in snake case, so its accessors are getAudit_user_id and
	 * setAudit_user_id. Any mapping that derives property names from accessors sees audit_user_id.
	 */
	private Long audit_user_id;
	/**
	 * Each photo field is a String stored as given; nothing here checks or loads it.
	 */
	private String bankCardPhoto;
	private String bsEmail;
	private String bsName;
	private String bsTelephone;
	private String city;
	/**
	 * Creation and edit times are Strings, not date types, so sorting or comparing them follows
	 * string order. That matches time order only when every value uses the same fixed-width
	 * format.
	 */
	private String creTime;
	private String editTime;
	private String firstClass;
	private String groupPhoto;
	private String handPhoto;
	/**
	 * id is a separate field from merchantId. Both are Long wrappers, so unset values stay null
	 * rather than 0.
	 */
	private Long id;
	private String idCard;
	private String idNegativePhoto;
	private String idPositivePhoto;
	/**
	 * lat and leg are Strings, so reading them as numbers needs an explicit parse, which fails on
	 * null or non-numeric text.
	 */
	private String lat;
	private String leg;
	private String licensePhoto;
	private Long merchantId;
	/**
	 * otherPhoto through otherPhoto5 give five fixed extra photo slots with no list behind them.
	 * Adding a slot means a new field with its own getter and setter.
	 */
	private String otherPhoto;
	private String otherPhoto2;
	private String otherPhoto3;
	private String otherPhoto4;
	private String otherPhoto5;
	private String phone;
	private String province;
	private String regIp;
	private String secondClass;
	private String signPhoto;
	private String street;
	public String getArea() {
		return area;
	}
	public String getAuditMessage() {
		return auditMessage;
	}
	public Long getAudit_user_id() {
		return audit_user_id;
	}
	public String getBankCardPhoto() {
		return bankCardPhoto;
	}
	public String getBsEmail() {
		return bsEmail;
	}
	public String getBsName() {
		return bsName;
	}
	public String getBsTelephone() {
		return bsTelephone;
	}
	public String getCity() {
		return city;
	}
	public String getCreTime() {
		return creTime;
	}
	public String getEditTime() {
		return editTime;
	}
	public String getFirstClass() {
		return firstClass;
	}
	public String getGroupPhoto() {
		return groupPhoto;
	}
	public String getHandPhoto() {
		return handPhoto;
	}
	public Long getId() {
		return id;
	}
	public String getIdCard() {
		return idCard;
	}
	public String getIdNegativePhoto() {
		return idNegativePhoto;
	}
	public String getIdPositivePhoto() {
		return idPositivePhoto;
	}
	public String getLat() {
		return lat;
	}
	public String getLeg() {
		return leg;
	}
	public String getLicensePhoto() {
		return licensePhoto;
	}
	public Long getMerchantId() {
		return merchantId;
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
	public String getPhone() {
		return phone;
	}
	public String getProvince() {
		return province;
	}
	public String getRegIp() {
		return regIp;
	}
	public String getSecondClass() {
		return secondClass;
	}
	public String getSignPhoto() {
		return signPhoto;
	}
	public String getStreet() {
		return street;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setAuditMessage(String auditMessage) {
		this.auditMessage = auditMessage;
	}
	public void setAudit_user_id(Long audit_user_id) {
		this.audit_user_id = audit_user_id;
	}
	public void setBankCardPhoto(String bankCardPhoto) {
		this.bankCardPhoto = bankCardPhoto;
	}
	public void setBsEmail(String bsEmail) {
		this.bsEmail = bsEmail;
	}
	public void setBsName(String bsName) {
		this.bsName = bsName;
	}
	public void setBsTelephone(String bsTelephone) {
		this.bsTelephone = bsTelephone;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}
	public void setEditTime(String editTime) {
		this.editTime = editTime;
	}
	public void setFirstClass(String firstClass) {
		this.firstClass = firstClass;
	}
	public void setGroupPhoto(String groupPhoto) {
		this.groupPhoto = groupPhoto;
	}
	public void setHandPhoto(String handPhoto) {
		this.handPhoto = handPhoto;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public void setIdNegativePhoto(String idNegativePhoto) {
		this.idNegativePhoto = idNegativePhoto;
	}
	public void setIdPositivePhoto(String idPositivePhoto) {
		this.idPositivePhoto = idPositivePhoto;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setLeg(String leg) {
		this.leg = leg;
	}
	public void setLicensePhoto(String licensePhoto) {
		this.licensePhoto = licensePhoto;
	}
	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}
	public void setOtherPhoto(String otherPhoto) {
		this.otherPhoto = otherPhoto;
	}
	public void setOtherPhoto2(String otherPhoto2) {
		this.otherPhoto2 = otherPhoto2;
	}
	public void setOtherPhoto3(String otherPhoto3) {
		this.otherPhoto3 = otherPhoto3;
	}
	public void setOtherPhoto4(String otherPhoto4) {
		this.otherPhoto4 = otherPhoto4;
	}
	public void setOtherPhoto5(String otherPhoto5) {
		this.otherPhoto5 = otherPhoto5;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setRegIp(String regIp) {
		this.regIp = regIp;
	}
	public void setSecondClass(String secondClass) {
		this.secondClass = secondClass;
	}
	public void setSignPhoto(String signPhoto) {
		this.signPhoto = signPhoto;
	}
	public void setStreet(String street) {
		this.street = street;
	}


}

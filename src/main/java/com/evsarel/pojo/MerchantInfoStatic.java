/*
 * Holds one merchant's profile and verification details (identity, contact, category, address,
 * audit result and a set of photo fields) in class-wide static fields, reached only through static
 * getters and setters. Nothing is stored per instance, so the whole program sees a single record:
 * each setter call replaces the value for every reader, and the last write wins. Any object of
 * this type reads that same shared record, including the one MerchantJsonEntityStatic stores, so
 * creating or copying instances never gives a separate merchant. Each field starts as null until
 * its setter runs.
 */
package com.evsarel.pojo;

public class MerchantInfoStatic {
	
	/**
	 * id, merchantId and audit_user_id are boxed Longs, so their getters return null rather than 0
	 * before a value is set, and unboxing that null into a long throws NullPointerException.
	 */
	private static Long id;
	private static Long merchantId;
	private static String leg;
	private static String idCard;
	private static String phone;
	/**
	 * The setters accept any string for firstClass and secondClass, and nothing here ties a
	 * secondClass value to a firstClass value.
	 */
	private static String firstClass;
	private static String secondClass;
	/**
	 * The setters for province, city, area and street run independently, so a reader between calls
	 * can see a new province next to an old city. Set all four before reading them together.
	 */
	private static String province;
	private static String city;
	private static String area;
	private static String street;
	private static String lat;
	private static String bsName;
	private static String bsEmail;
	private static String bsTelephone;
	/**
	 * creTime and editTime are plain strings, not dates, so any ordering or comparison depends on
	 * the format the writer used.
	 */
	private static String creTime;
	private static String regIp;
	private static Long audit_user_id;
	private static String editTime;
	private static String auditMessage;
	/**
	 * Every photo field is a string stored exactly as given. Nothing here loads, checks or relates
	 * them, and otherPhoto through otherPhoto5 are separate slots with no ordering rule among
	 * them.
	 */
	private static String idPositivePhoto;
	private static String idNegativePhoto;
	private static String bankCardPhoto;
	private static String licensePhoto;
	private static String signPhoto;
	private static String groupPhoto;
	private static String handPhoto;
	private static String otherPhoto;
	private static String otherPhoto2;
	private static String otherPhoto3;
	private static String otherPhoto4;
	private static String otherPhoto5;
	
	public static String getArea() {
		return area;
	}
	public static String getAuditMessage() {
		return auditMessage;
	}
	public static Long getAudit_user_id() {
		return audit_user_id;
	}
	public static String getBankCardPhoto() {
		return bankCardPhoto;
	}
	public static String getBsEmail() {
		return bsEmail;
	}
	public static String getBsName() {
		return bsName;
	}
	public static String getBsTelephone() {
		return bsTelephone;
	}
	public static String getCity() {
		return city;
	}
	public static String getCreTime() {
		return creTime;
	}
	public static String getEditTime() {
		return editTime;
	}
	public static String getFirstClass() {
		return firstClass;
	}
	public static String getGroupPhoto() {
		return groupPhoto;
	}
	public static String getHandPhoto() {
		return handPhoto;
	}
	public static Long getId() {
		return id;
	}
	public static String getIdCard() {
		return idCard;
	}
	public static String getIdNegativePhoto() {
		return idNegativePhoto;
	}
	public static String getIdPositivePhoto() {
		return idPositivePhoto;
	}
	public static String getLat() {
		return lat;
	}
	public static String getLeg() {
		return leg;
	}
	public static String getLicensePhoto() {
		return licensePhoto;
	}
	public static Long getMerchantId() {
		return merchantId;
	}
	public static String getOtherPhoto() {
		return otherPhoto;
	}
	public static String getOtherPhoto2() {
		return otherPhoto2;
	}
	public static String getOtherPhoto3() {
		return otherPhoto3;
	}
	public static String getOtherPhoto4() {
		return otherPhoto4;
	}
	public static String getOtherPhoto5() {
		return otherPhoto5;
	}
	public static String getPhone() {
		return phone;
	}
	public static String getProvince() {
		return province;
	}
	public static String getRegIp() {
		return regIp;
	}
	public static String getSecondClass() {
		return secondClass;
	}
	public static String getSignPhoto() {
		return signPhoto;
	}
	public static String getStreet() {
		return street;
	}
	/**
	 * Each setter writes straight to the shared static field with no validation or locking. If two
	 * threads fill records at the same time, their values interleave in the one record, and a
	 * reader may see fields from both.
	 */
	public static void setArea(String area) {
		MerchantInfoStatic.area = area;
	}
	public static void setAuditMessage(String auditMessage) {
		MerchantInfoStatic.auditMessage = auditMessage;
	}
	public static void setAudit_user_id(Long audit_user_id) {
		MerchantInfoStatic.audit_user_id = audit_user_id;
	}
	public static void setBankCardPhoto(String bankCardPhoto) {
		MerchantInfoStatic.bankCardPhoto = bankCardPhoto;
	}
	public static void setBsEmail(String bsEmail) {
		MerchantInfoStatic.bsEmail = bsEmail;
	}
	public static void setBsName(String bsName) {
		MerchantInfoStatic.bsName = bsName;
	}
	public static void setBsTelephone(String bsTelephone) {
		MerchantInfoStatic.bsTelephone = bsTelephone;
	}
	public static void setCity(String city) {
		MerchantInfoStatic.city = city;
	}
	public static void setCreTime(String creTime) {
		MerchantInfoStatic.creTime = creTime;
	}
	public static void setEditTime(String editTime) {
		MerchantInfoStatic.editTime = editTime;
	}
	public static void setFirstClass(String firstClass) {
		MerchantInfoStatic.firstClass = firstClass;
	}
	public static void setGroupPhoto(String groupPhoto) {
		MerchantInfoStatic.groupPhoto = groupPhoto;
	}
	public static void setHandPhoto(String handPhoto) {
		MerchantInfoStatic.handPhoto = handPhoto;
	}
	/**
	 * setId and setMerchantId change independent fields; setting one never updates the other.
	 */
	public static void setId(Long id) {
		MerchantInfoStatic.id = id;
	}
	public static void setIdCard(String idCard) {
		MerchantInfoStatic.idCard = idCard;
	}
	public static void setIdNegativePhoto(String idNegativePhoto) {
		MerchantInfoStatic.idNegativePhoto = idNegativePhoto;
	}
	public static void setIdPositivePhoto(String idPositivePhoto) {
		MerchantInfoStatic.idPositivePhoto = idPositivePhoto;
	}
	public static void setLat(String lat) {
		MerchantInfoStatic.lat = lat;
	}
	public static void setLeg(String leg) {
		MerchantInfoStatic.leg = leg;
	}
	public static void setLicensePhoto(String licensePhoto) {
		MerchantInfoStatic.licensePhoto = licensePhoto;
	}
	public static void setMerchantId(Long merchantId) {
		MerchantInfoStatic.merchantId = merchantId;
	}
	public static void setOtherPhoto(String otherPhoto) {
		MerchantInfoStatic.otherPhoto = otherPhoto;
	}
	public static void setOtherPhoto2(String otherPhoto2) {
		MerchantInfoStatic.otherPhoto2 = otherPhoto2;
	}
	public static void setOtherPhoto3(String otherPhoto3) {
		MerchantInfoStatic.otherPhoto3 = otherPhoto3;
	}
	public static void setOtherPhoto4(String otherPhoto4) {
		MerchantInfoStatic.otherPhoto4 = otherPhoto4;
	}
	public static void setOtherPhoto5(String otherPhoto5) {
		MerchantInfoStatic.otherPhoto5 = otherPhoto5;
	}
	public static void setPhone(String phone) {
		MerchantInfoStatic.phone = phone;
	}
	public static void setProvince(String province) {
		MerchantInfoStatic.province = province;
	}
	public static void setRegIp(String regIp) {
		MerchantInfoStatic.regIp = regIp;
	}
	public static void setSecondClass(String secondClass) {
		MerchantInfoStatic.secondClass = secondClass;
	}
	public static void setSignPhoto(String signPhoto) {
		MerchantInfoStatic.signPhoto = signPhoto;
	}
	public static void setStreet(String street) {
		MerchantInfoStatic.street = street;
	}
	
}

/*
 * Keeps a single account record in static fields, with the same fifteen properties and the same
 * two type constants as Account, and needs no instances. Each static setter overwrites the value
 * seen by every caller in the same class loader. Each getter returns whatever was last set, or
 * null before any setter runs. Neither this class nor Account refers to the other, so keeping them
 * in step takes explicit setter calls.
 */
package com.evsarel.pojo;

public class AccountStatic {

	/**
	 * Static, so there is one value for the whole class loader rather than one per object; it
	 * stays null until setAccountId is called.
	 */
	private static Long accountId;
	private static String accountName;
	private static String accountType;
	private static String bankAccount;
	private static String bankCode;
	private static String bankName;
	private static String city;
	private static String cityCode;
	private static Long merchantId;
	private static String province;
	private static String provinceCode;
	private static String status;
	private static String subBankName;
	private static String telephone;
	private static String withdrawPwd;
	/**
	 * The same string codes as Account.ACCOUNT_TYPE_PRIVATE and ACCOUNT_TYPE_PUBLIC;
	 * setAccountType does not check against them.
	 */
	public static final String ACCOUNT_TYPE_PRIVATE="1";
	public static final String ACCOUNT_TYPE_PUBLIC="2";

	public static Long getAccountId() {
		return accountId;
	}
	public static String getAccountName() {
		return accountName;
	}
	public static String getAccountType() {
		return accountType;
	}
	public static String getBankAccount() {
		return bankAccount;
	}
	public static String getBankCode() {
		return bankCode;
	}
	public static String getBankName() {
		return bankName;
	}
	public static String getCity() {
		return city;
	}
	public static String getCityCode() {
		return cityCode;
	}
	public static Long getMerchantId() {
		return merchantId;
	}
	public static String getProvince() {
		return province;
	}
	public static String getProvinceCode() {
		return provinceCode;
	}
	public static String getStatus() {
		return status;
	}
	public static String getSubBankName() {
		return subBankName;
	}
	public static String getTelephone() {
		return telephone;
	}
	public static String getWithdrawPwd() {
		return withdrawPwd;
	}
	/**
	 * The static setters qualify the field with the class name because the parameter shadows it.
	 * Without the AccountStatic prefix, the assignment would write the parameter to itself and
	 * leave the field unchanged.
	 */
	public static void setAccountId(Long accountId) {
		AccountStatic.accountId = accountId;
	}
	public static void setAccountName(String accountName) {
		AccountStatic.accountName = accountName;
	}
	public static void setAccountType(String accountType) {
		AccountStatic.accountType = accountType;
	}
	public static void setBankAccount(String bankAccount) {
		AccountStatic.bankAccount = bankAccount;
	}
	public static void setBankCode(String bankCode) {
		AccountStatic.bankCode = bankCode;
	}
	public static void setBankName(String bankName) {
		AccountStatic.bankName = bankName;
	}
	public static void setCity(String city) {
		AccountStatic.city = city;
	}
	public static void setCityCode(String cityCode) {
		AccountStatic.cityCode = cityCode;
	}
	public static void setMerchantId(Long merchantId) {
		AccountStatic.merchantId = merchantId;
	}
	public static void setProvince(String province) {
		AccountStatic.province = province;
	}
	public static void setProvinceCode(String provinceCode) {
		AccountStatic.provinceCode = provinceCode;
	}
	public static void setStatus(String status) {
		AccountStatic.status = status;
	}
	public static void setSubBankName(String subBankName) {
		AccountStatic.subBankName = subBankName;
	}
	public static void setTelephone(String telephone) {
		AccountStatic.telephone = telephone;
	}
	public static void setWithdrawPwd(String withdrawPwd) {
		AccountStatic.withdrawPwd = withdrawPwd;
	}


}

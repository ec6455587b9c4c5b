/*
 * Holds one bank account record tied to a merchant by merchantId: account and bank identifiers,
 * bank and branch names with their codes, province and city names with their codes, a telephone, a
 * status and withdrawPwd. Every field is a plain property with a getter and a setter. None of the
 * setters validate or transform their input, so nulls and arbitrary strings are stored as given.
 */
package com.evsarel.pojo;

public class Account {

	/**
	 * A Long wrapper rather than a long, so an unset id stays null instead of becoming 0.
	 */
	private Long accountId;
	private String accountName;
	private String accountType;
	private String bankAccount;
	private String bankCode;
	private String bankName;
	private String city;
	private String cityCode;
	/**
	 * Links the account to a merchant; Merchant declares a Long merchantId of the same type.
	 */
	private Long merchantId;
	private String province;
	private String provinceCode;
	private String status;
	private String subBankName;
	private String telephone;
	private String withdrawPwd;
	/**
	 * String codes for accountType. setAccountType does not check against them, so callers compare
	 * with equals, for example "1".equals(getAccountType()) for a private account.
	 */
	public static final String ACCOUNT_TYPE_PRIVATE="1";
	public static final String ACCOUNT_TYPE_PUBLIC="2";

	public Long getAccountId() {
		return accountId;
	}
	public String getAccountName() {
		return accountName;
	}
	public String getAccountType() {
		return accountType;
	}
	public String getBankAccount() {
		return bankAccount;
	}
	public String getBankCode() {
		return bankCode;
	}
	public String getBankName() {
		return bankName;
	}
	public String getCity() {
		return city;
	}
	public String getCityCode() {
		return cityCode;
	}
	public Long getMerchantId() {
		return merchantId;
	}
	public String getProvince() {
		return province;
	}
	public String getProvinceCode() {
		return provinceCode;
	}
	public String getStatus() {
		return status;
	}
	public String getSubBankName() {
		return subBankName;
	}
	public String getTelephone() {
		return telephone;
	}
	public String getWithdrawPwd() {
		return withdrawPwd;
	}
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSubBankName(String subBankName) {
		this.subBankName = subBankName;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setWithdrawPwd(String withdrawPwd) {
		this.withdrawPwd = withdrawPwd;
	}

}

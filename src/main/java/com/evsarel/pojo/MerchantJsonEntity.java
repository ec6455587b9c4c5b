/*
 * Bundles the pieces of one merchant registration submission (an Account, a Merchant, a
 * MerchantInfo, a Users and a phoneCode string) as ordinary per-instance fields. Each object
 * therefore carries its own submission, unlike MerchantJsonEntityStatic.
 */
package com.evsarel.pojo;

/**
 * 商户注册提交json
 *
 */
public class MerchantJsonEntity{

	private Account account;
	private Merchant merchant;
	private MerchantInfo merchantInfo;
	/**
	 * phoneCode is kept as a plain string, and nothing in this class checks it.
	 */
	private String phoneCode;
	private Users user;
	
	public Account getAccount() {
		return account;
	}
	public Merchant getMerchant() {
		return merchant;
	}
	public MerchantInfo getMerchantInfo() {
		return merchantInfo;
	}
	public String getPhoneCode() {
		return phoneCode;
	}
	public Users getUser() {
		return user;
	}
	public void setAccount(Account account) {
		this.account = account;
	}
	public void setMerchant(Merchant merchant) {
		this.merchant = merchant;
	}
	public void setMerchantInfo(MerchantInfo merchantInfo) {
		this.merchantInfo = merchantInfo;
	}
	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
	}
	public void setUser(Users user) {
		this.user = user;
	}
	
	
	
}

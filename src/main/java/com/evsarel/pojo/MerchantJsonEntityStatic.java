/*
 * Groups the same pieces as MerchantJsonEntity, but in static fields of the Static types, so the
 * program holds only one such submission at a time and each setter replaces it for every caller.
 */
package com.evsarel.pojo;

/**
 * 商户注册提交json
 *
 */
public class MerchantJsonEntityStatic{

	private static AccountStatic account;
	private static MerchantStatic merchant;
	/**
	 * The stored MerchantInfoStatic, MerchantStatic and UsersStatic references carry no state of
	 * their own, because those classes keep all their fields static. Reading through these
	 * references gives the same values as calling the static getters directly.
	 */
	private static MerchantInfoStatic merchantInfo;
	private static String phoneCode;
	private static UsersStatic user;
	
	public static AccountStatic getAccount() {
		return account;
	}
	public static MerchantStatic getMerchant() {
		return merchant;
	}
	public static MerchantInfoStatic getMerchantInfo() {
		return merchantInfo;
	}
	public static String getPhoneCode() {
		return phoneCode;
	}
	public static UsersStatic getUser() {
		return user;
	}
	public static void setAccount(AccountStatic account) {
		MerchantJsonEntityStatic.account = account;
	}
	public static void setMerchant(MerchantStatic merchant) {
		MerchantJsonEntityStatic.merchant = merchant;
	}
	public static void setMerchantInfo(MerchantInfoStatic merchantInfo) {
		MerchantJsonEntityStatic.merchantInfo = merchantInfo;
	}
	public static void setPhoneCode(String phoneCode) {
		MerchantJsonEntityStatic.phoneCode = phoneCode;
	}
	public static void setUser(UsersStatic user) {
		MerchantJsonEntityStatic.user = user;
	}
	
	
	
}

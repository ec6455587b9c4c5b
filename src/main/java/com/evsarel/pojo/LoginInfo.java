/*
 * Holds the current login session in static fields: auth token, login name and time, true name,
 * user id and type, plus push channel and push user ids. Because every field is static, there is
 * one session per class loader. Each setter replaces the value for all readers, and each getter
 * returns null until its field is set. LoginInfoResp carries six of these eight values under the
 * same names and types; the two push ids appear only here.
 */
package com.evsarel.pojo;

public class LoginInfo {

	private static String authToken;
	private static String loginName;
	private static String loginTime;
	private static String pushChannelId;
	private static String pushUserId;
	private static String trueName;
	private static Long userId;
	private static String userType;

	public static String getPushUserId() {
		return pushUserId;
	}
	public static void setPushUserId(String pushUserId) {
		LoginInfo.pushUserId = pushUserId;
	}
	public static String getPushChannelId() {
		return pushChannelId;
	}
	public static void setPushChannelId(String pushChannelId) {
		LoginInfo.pushChannelId = pushChannelId;
	}
	public static String getAuthToken() {
		return authToken;
	}
	public static String getLoginName() {
		return loginName;
	}
	public static String getLoginTime() {
		return loginTime;
	}
	public static String getTrueName() {
		return trueName;
	}
	public static Long getUserId() {
		return userId;
	}
	public static String getUserType() {
		return userType;
	}
	public static void setAuthToken(String authToken) {
		LoginInfo.authToken = authToken;
	}
	public static void setLoginName(String loginName) {
		LoginInfo.loginName = loginName;
	}
	public static void setLoginTime(String loginTime) {
		LoginInfo.loginTime = loginTime;
	}
	public static void setTrueName(String trueName) {
		LoginInfo.trueName = trueName;
	}
	public static void setUserId(Long userId) {
		LoginInfo.userId = userId;
	}
	public static void setUserType(String userType) {
		LoginInfo.userType = userType;
	}

}

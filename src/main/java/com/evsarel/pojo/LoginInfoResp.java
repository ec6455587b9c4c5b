/*
 * A response carrying a logged-in user's id, auth token, login name, user type, true name and
 * login time on top of what BaseResp provides. It is marked Serializable.
 */
package com.evsarel.pojo;

import java.io.Serializable;

public class LoginInfoResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 1700933608611021374L;
	private Long userId;
	private String authToken;
	private String loginName;
	private String userType;
	private String trueName;
	private String loginTime;
	/**
	 * Leaves all six fields null. A class that declares another constructor gets no default one,
	 * so this constructor is what allows a plain new LoginInfoResp().
	 */
	public LoginInfoResp(){

	}
	public LoginInfoResp(Long userId, String authToken, String loginName,
			String userType, String trueName, String loginTime) {
		// Runs the parent's no-argument constructor before the six fields are assigned.
		super();
		this.userId = userId;
		this.authToken = authToken;
		this.loginName = loginName;
		this.userType = userType;
		this.trueName = trueName;
		this.loginTime = loginTime;
	}
	/**
	 * A static accessor for the serialization version constant; it is not an instance property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getAuthToken() {
		return authToken;
	}
	public String getLoginName() {
		return loginName;
	}
	public String getLoginTime() {
		return loginTime;
	}
	public String getTrueName() {
		return trueName;
	}
	public Long getUserId() {
		return userId;
	}
	public String getUserType() {
		return userType;
	}
	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}

}

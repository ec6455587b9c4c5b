/*
 * Models one user account as a serializable bean, with string codes for user type and status and a
 * toString that prints only userId, userType and trueName.
 */
package com.evsarel.pojo;

import java.io.Serializable;

public class Users  implements Serializable{
	
	/**
	 * Changing this value makes previously serialized Users objects fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private Long userId;
	/**
	 * userType and status hold the codes below as strings, so compare them by value with equals.
	 * The setters accept any string.
	 */
	private String userType;
	private String status;
	private String userName;
	private String trueName;
	private String telephone;
	private String email;
	private String address;
	private String password;
	private String creTime;
	private String updTime;
	
	/**
	 * Type codes jump from "2" to "8". The values "0", "1", "2" and "8" match the level codes in
	 * ViewAgent, and UsersStatic repeats this same set.
	 */
	public static final String USER_TYPE_ADMIN = "0";				//管理员
	public static final String USER_TYPE_FIRST_LEVEL_AGENT = "1";	//一级代理
	public static final String USER_TYPE_SECOND_LEVEL_AGENT = "2";	//二级代理
	public static final String USER_TYPE_MARKETING_AGENT = "8";		//营销团队
	public static final String USER_TYPE_ORDINARY_MERCHART = "9";	//普通商户
	
	public static final String USER_STATUS_NOMAL = "1";				//正常
	public static final String USER_STATUS_LOCKED = "2";			//锁定
	
	public String getAddress() {
		return address;
	}
	public String getCreTime() {
		return creTime;
	}
	public String getEmail() {
		return email;
	}
	public String getPassword() {
		return password;
	}
	public String getStatus() {
		return status;
	}
	public String getTelephone() {
		return telephone;
	}
	public String getTrueName() {
		return trueName;
	}
	public String getUpdTime() {
		return updTime;
	}
	
	public Long getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserType() {
		return userType;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}
	public void setUpdTime(String updTime) {
		this.updTime = updTime;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	@Override
	public String toString() {
		
		// Only three fields reach the output, so password, telephone, email and address never
		// appear in it. For example, userId 7, userType "9" and trueName null give "users:{,
		// userId:7, userType:9, trueName:null}".
		String userIdStr = ", userId:" + userId;
		String userTypeStr = ", userType:" + userType;
		String trueNameStr = ", trueName:" + trueName;
		
		return "users:{" + userIdStr + userTypeStr + trueNameStr  + "}";
	}
}

/*
 * Mirrors Users with class-wide static fields and static accessors, so the program holds one user
 * record at a time and every setter call replaces it for all readers. The type and status codes
 * repeat those of Users as separate constants, so a change to one set does not carry over to the
 * other.
 */
package com.evsarel.pojo;

public class UsersStatic {
	
	/**
	 * The class does not implement Serializable, and Java serialization never writes static fields
	 * in any case, so these values exist only in the running program.
	 */
	private static Long userId;
	private static String userType;
	private static String status;
	private static String userName;
	private static String trueName;
	private static String telephone;
	private static String email;
	private static String address;
	private static String password;
	private static String creTime;
	private static String updTime;
	
	public static final String USER_TYPE_ADMIN = "0";				//管理员
	public static final String USER_TYPE_FIRST_LEVEL_AGENT = "1";	//一级代理
	public static final String USER_TYPE_SECOND_LEVEL_AGENT = "2";	//二级代理
	public static final String USER_TYPE_MARKETING_AGENT = "8";		//营销团队
	public static final String USER_TYPE_ORDINARY_MERCHART = "9";	//普通商户
	
	public static final String USER_STATUS_NOMAL = "1";				//正常
	public static final String USER_STATUS_LOCKED = "2";			//锁定
	
	public static String getAddress() {
		return address;
	}
	public static String getCreTime() {
		return creTime;
	}
	public static String getEmail() {
		return email;
	}
	public static String getPassword() {
		return password;
	}
	public static String getStatus() {
		return status;
	}
	public static String getTelephone() {
		return telephone;
	}
	public static String getTrueName() {
		return trueName;
	}
	public static String getUpdTime() {
		return updTime;
	}
	public static Long getUserId() {
		return userId;
	}
	public static String getUserName() {
		return userName;
	}
	public static String getUserType() {
		return userType;
	}
	public static void setAddress(String address) {
		UsersStatic.address = address;
	}
	public static void setCreTime(String creTime) {
		UsersStatic.creTime = creTime;
	}
	public static void setEmail(String email) {
		UsersStatic.email = email;
	}
	public static void setPassword(String password) {
		UsersStatic.password = password;
	}
	public static void setStatus(String status) {
		UsersStatic.status = status;
	}
	public static void setTelephone(String telephone) {
		UsersStatic.telephone = telephone;
	}
	public static void setTrueName(String trueName) {
		UsersStatic.trueName = trueName;
	}
	public static void setUpdTime(String updTime) {
		UsersStatic.updTime = updTime;
	}
	public static void setUserId(Long userId) {
		UsersStatic.userId = userId;
	}
	public static void setUserName(String userName) {
		UsersStatic.userName = userName;
	}
	public static void setUserType(String userType) {
		UsersStatic.userType = userType;
	}
	/**
	 * Although toString is an instance method, it reads only the static fields. Every UsersStatic
	 * object therefore prints the same text, built from the last values set: userId 12, userType
	 * "1" and trueName null give "users:{, userId:12, userType:1, trueName:null}".
	 */
	@Override
	public String toString() {
		
		String userIdStr = ", userId:" + userId;
		String userTypeStr = ", userType:" + userType;
		String trueNameStr = ", trueName:" + trueName;
		
		return "users:{" + userIdStr + userTypeStr + trueNameStr  + "}";
	}
	


}

/*
 * Presents one agent record for display, held per instance with plain getters and setters. The
 * record covers the agent's code, contact and identity details, agent area, upper agent, audit
 * state, level and a split address. The class also defines the string codes for agent level,
 * status and audit state. Setters store whatever string is passed, and nothing here checks it
 * against those codes.
 */
package com.evsarel.pojo;

public class ViewAgent {
	
	private String agentCode;                                            //代理商商户号
	/**
	 * agentId and userId are separate Longs with no link kept between them. Both read null until
	 * set, and unboxing a null into a long throws NullPointerException.
	 */
	private Long agentId;
	
	private String status;                                               //状态 0:已删除 1:正常 2:锁定 3:审核未通过 4:复审中
	private String creTime;                                              
	private String telephone;                                            //手机号
	private String idCard;                                               //法人身份证号    
	private String owner; 	                                             //法人姓名    
	/**
	 * agentArea is a single string kept apart from province, city, area and street; changing one
	 * leaves the others untouched.
	 */
	private String agentArea;                                            //代理区域  
	
	/**
	 * upperAgent and upperAgentName are set independently, so after the id changes the name keeps
	 * its old value until its own setter runs.
	 */
	private Long upperAgent;                                             //上级代理 Id
	private String upperAgentName;                                       //上级代理姓名
	
	private String auditState;                                           //审核状态
	private String level;                                                //代理商级别 
	
    private Long userId;
    private String province;
    private String city;
    private String area;
    private String street;
    
    /**
     * Level codes "0", "1", "2" and "8" equal the user type codes in Users, but the ordinary
     * merchant type "9" has no level here.
     */
    public static final String LEVEL_ADMIN_LEVEL_AGENT = "0";     	        //超级管理员	
	public static final String LEVEL_FIRST_LEVEL_AGENT = "1";               //一级代理	
	public static final String LEVEL_SECOND_LEVEL_AGENT = "2";	            //二级代理	
	public static final String LEVEL_MARKETING_AGENT = "8";	        //营销团队
	
	/**
	 * These status codes match those in MerchantStatic value for value.
	 */
	public static final String STATUS_DEL = "0";						        //已删除
	public static final String STATUS_NOMAL = "1";						        //正常
	public static final String STATUS_LOCKED = "2";						    //已锁定
	public static final String STATUS_AUDIT_FAIL = "3";					        //审核未通过
	public static final String STATUS_AUDIT_AUDITING = "4";				    //复审中
	
	/**
	 * Here "6" means audit failure, whereas in MerchantStatic "6" is rejection and failure is "2".
	 * A state read from one type must therefore be compared with that type's own constants.
	 */
	public static final String AUDIT_STATE_AUDITING = "1";               //待审核状态
	public static final String AUDIT_STATE_SUCCESS = "5";                //审核成功状态
	public static final String AUDIT_STATE_FAIL = "6";                   //审核失败状态
	
	public String getAgentArea() {
		return agentArea;
	}
	public String getAgentCode() {
		return agentCode;
	}
	public Long getAgentId() {
		return agentId;
	}
	public String getArea() {
		return area;
	}
	public String getAuditState() {
		return auditState;
	}
	public String getCity() {
		return city;
	}
	public String getCreTime() {
		return creTime;
	}
	public String getIdCard() {
		return idCard;
	}
	public String getLevel() {
		return level;
	}
	public String getOwner() {
		return owner;
	}
	public String getProvince() {
		return province;
	}
	public String getStatus() {
		return status;
	}
	public String getStreet() {
		return street;
	}
	public String getTelephone() {
		return telephone;
	}
	public Long getUpperAgent() {
		return upperAgent;
	}
	public String getUpperAgentName() {
		return upperAgentName;
	}
	public Long getUserId() {
		return userId;
	}
	public void setAgentArea(String agentArea) {
		this.agentArea = agentArea;
	}
	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}
	public void setAgentId(Long agentId) {
		this.agentId = agentId;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setAuditState(String auditState) {
		this.auditState = auditState;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setUpperAgent(Long upperAgent) {
		this.upperAgent = upperAgent;
	}
	public void setUpperAgentName(String upperAgentName) {
		this.upperAgentName = upperAgentName;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
    
    
}

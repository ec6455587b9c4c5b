/*
 * Holds the request URLs as constants built by plain string concatenation from one base address.
 * The constants also include a header name and a few fixed parameter values. Interface fields are
 * implicitly static and final, so every value is fixed once the interface is initialized.
 */
package com.evsarel.https;

public interface HttpRequestInfo
{
	/**
	 * Read once, when the interface is initialized, and every URL below is built from it then, so
	 * the property must be set before any constant here is first used.
	 */
	public String IP_ADDRESS=System.getProperty("evsarel.server", "https://203.0.113.10");	//服务器地址, 可由系统属性 evsarel.server 设置
	public String WEBURL = IP_ADDRESS+"/ws/service";
	public String UPGRADE_URL=IP_ADDRESS+"/ws/apk/agent_upgrade.txt";
	/**
	 * URLs ending in ? or = expect the caller to append the query value, for example a page number
	 * after pageNo=.
	 */
	public String LOGIN=WEBURL+"/v1/authorization/login?";
	public String CHANGED_PWD_URL=WEBURL+"/v1/authorization/changepwd?oldPwd=";
	public String GET_SECCODE=WEBURL+"/v1/base/phoneCode?telephone=";
	/**
	 * This is a header name, not a URL: HTTPUtils sends the access token under this name when one
	 * is given.
	 */
	public String ACCESSTOKEN="AccessToken";
	public String PAYCHANNEL=WEBURL+"/v1/base/payChannel";			//支付方式
    public String RATELEVEL=WEBURL+"/v1/base/rateLevel";			//变价等级
	public String FRISTCLASS=WEBURL+"/v1/base/managementClassify/firstClass";		//一级经营类目
	public String SECONDCLASS=WEBURL+"/v1/base/managementClassify/";		//二级经营类目
	public String BANKURL = WEBURL+"/v1/base/bank/withDraw/1";    	//所有银行列表
	public String REGIEST_SUMBIT=WEBURL+"/v1/merchant/";	//注册提交
	public String MERCHANT_LIST_QUERY_URL=WEBURL+"/v1/merchant/?pageNo=";	//商户注册查询列表
	public String AGENT_INFO=WEBURL+"/v1/authorization/agentInfo";		//下级代理商信息
	public String LOGINTYPE="agent";	//登录类型
	public String merchantRegistCount=WEBURL+"/v1/merchant/merchantRegistCount";//统计
	public String MESSAGE_URL=WEBURL+"/v1/authorization/systemMessage?pageNo=";//系统风采
	public String BACK_FEED=WEBURL+"/v1/authorization/feedBack";
	public String AGENT_COUNT_URL=WEBURL+"/v1/merchant/agentMonthCount";//月统计

	public String TYPE_REGIST="1";			//注册
	public String TYPE_CHANGE="3";			//信息修改
}

/*
 * Shared constants that the Json tasks get by implementing this interface. They fall into two
 * groups: result codes compared with a response's result field, and the field names read from or
 * written to responses.
 */
package com.evsarel.https;

public interface HttpResultCode
{
	/**
	 * The Json tasks branch on these: 00 goes on to use the data, 98 opens a re-login dialog, and
	 * any other code shows the response's message field as a toast.
	 */
	public String RESULT_OK="00";
	public String RESULT_ERR="99";
	public String SCECODE_EXCEP="94";					//验证码超过次数异常
	public String SCECODE_ERR="95";						//验证码错误
	public String RESULT_TIMEOUT="98";					//COOKIE过期-登录超时
	
	public String IMAGE_URL="imageUrl";
	
	/**
	 * From here on the values are field names, such as result, message and classNames, that the
	 * tasks look up in the response JSON.
	 */
	public String RESULT="result";
    public String TRUENAME="trueName";
    public String IDCARD="idCard";
    public String OWNER="owner";
    public String NAME="name";
    public String MESSAGE="message";
    public String BANKLIST="bankList";
    public String BANKNAME="bankName";
    public String RATELEVELLIST="rateLevelList";
    public String AGENTAREA="agentArea";
    public String CLASSNAMES="classNames";
    public String AUTHTOKEN="authToken";
    public String USERID="userId";
    public String LOGINNAME="loginName";
    public String PASSWORD="password";
    public String LOGINTIME="loginTime";
    public String UPPERAGENTNAME="upperAgentName";
    public String REMARK="remark";
    public String MERCHANT_ID="merchantId";
    public String EXAMPLE="example";
    public String VIEWAGENT="viewAgent";
    public String USERTYPE="userType";
    public String LOGININFO="LoginInfo";
    public String SUMBIT="sumbit";
}

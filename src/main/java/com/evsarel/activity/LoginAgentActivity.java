/*
 * Runs the agent login screen: initUI fills the user name and password from the "LoginInfo"
 * preferences, and a click on the login button checks the input, RSA-encrypts the password, builds
 * a login URL and hands it to a JsonLogin task. onCreate copies the launching intent's "sumbit",
 * "meassageId", "message" and "isMerchantQuery" extras into fields before initUI runs, and those
 * fields are passed unchanged into every JsonLogin. onDestroy cancels the task if it is still
 * running.
 */
package com.evsarel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.evsarel.R;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.json.JsonLogin;
import com.evsarel.util.ConnectiveUtils;
import com.evsarel.util.PhoneInfo;
import com.evsarel.util.PoolThread;
import com.evsarel.util.RSAUtilEncrypt;
import com.evsarel.util.Screen;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.ClearEditText;

public class LoginAgentActivity extends BaseActivity {
	
	private Button mLoginButton;
	private ClearEditText mUserEdit;
	private ClearEditText mPwdEdit;
	private JsonLogin mJsonLogin;
	private CheckBox mCheckKeepPwd;
	private boolean isSumbit = false;
	private boolean isMerchantQuery = false;
	private boolean isMessage = false;
	private long mMeassageId = 0;
	
	private void initUI(){
		// Both lookups default to "", so on first launch the name and password fields start empty.
		SharedPreferences spf = getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
    	String loginName = spf.getString("loginName", "");
		mLoginButton = (Button) findViewById(R.id.login);
		mUserEdit = (ClearEditText) findViewById(R.id.edit_user);
		mUserEdit.setText(loginName);
		mPwdEdit = (ClearEditText) findViewById(R.id.edit_pwd);
		mCheckKeepPwd = (CheckBox) findViewById(R.id.company_keep_pwd);
		String password = spf.getString("password", "");
		// The keep-password box is ticked only when a non-empty password was saved, so the box on
		// screen matches what was stored.
		if(!"".equals(password)){
			mPwdEdit.setText(password);
			mCheckKeepPwd.setChecked(true);
		}
		mLoginButton.setOnClickListener(new loginImpl());
		
	}
 
	/**
	 * Checks run in a fixed order: empty name, empty password, password shorter than 6 characters,
	 * then network. The first failure shows a toast and no request is sent; for example, "abc12"
	 * (5 characters) stops at the length check.
	 */
	class loginImpl implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			//先获取用户名密码
			String username = mUserEdit.getText().toString();
			String pwd = mPwdEdit.getText().toString();
			
			if(username == null || "".equals(username)){
				ToastUtils.showToast(LoginAgentActivity.this, getResources().getString(R.string.toast_user_empty));
				mUserEdit.setShakeAnimation();
			}else{
				if(pwd == null || "".equals(pwd)){
					ToastUtils.showToast(LoginAgentActivity.this, getResources().getString(R.string.toast_pwd_empty));
					mPwdEdit.setShakeAnimation();
				}else{
					
					if(pwd.length() < 6){
						ToastUtils.showToast(LoginAgentActivity.this, getResources().getString(R.string.toast_pwd_little));
					}else{
						
						if(ConnectiveUtils.isConnected(LoginAgentActivity.this)){
							// Disabling the button blocks repeat taps while the request runs; the
							// same button is passed to JsonLogin.
							mLoginButton.setEnabled(false);
							String httpLogin = getResources().getString(R.string.http_login);
							PhoneInfo mPhoneInfo = new PhoneInfo();
							String deviceId = mPhoneInfo.getDeviceId(LoginAgentActivity.this);
							//密码进行加密
							String pwdEncrypt = "";
							// If encryption throws, the exception is only printed, pwdEncrypt
							// stays "", and the request still goes out with that empty value.
							try {
								pwdEncrypt = RSAUtilEncrypt.encrypt2string(pwd);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The http_login format takes five values in this order: login path,
							// user name passed through Screen.getUriStr, encrypted password,
							// device id and the literal "agent".
							String url = String.format(httpLogin, HttpRequestInfo.LOGIN, Screen.getUriStr(username), 
								pwdEncrypt, deviceId, "agent");
							SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LoginAgentActivity.this);
						      String userId = sharedPreferences.getString("userId", "");
						      String channelId = sharedPreferences.getString("channelId", "");
						      // Push parameters are added only when a userId is stored in the
						      // default preferences; channelId may still be "".
						      if(!"".equals(userId)){
						        url += ("&deviceType=3&pushUserId="+userId+"&pushChannelId="+channelId);
						      }
							
							// With keep-password unticked, JsonLogin gets "" instead of the typed
							// password.
							if(mCheckKeepPwd.isChecked()){
								mJsonLogin = new JsonLogin(LoginAgentActivity.this, mLoginButton, pwd, isSumbit,
										isMessage, mMeassageId, isMerchantQuery);
							}else{
								mJsonLogin = new JsonLogin(LoginAgentActivity.this, mLoginButton, "", isSumbit,
										isMessage, mMeassageId, isMerchantQuery);
							}
							
							// Below Honeycomb, execute is used; otherwise the task runs on the
							// shared PoolThread executor rather than AsyncTask's default serial
							// one.
							if(Screen.getIsBelowHoneycomb()){
								mJsonLogin.execute(url);
							}else{
								mJsonLogin.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, url);
							}
						}else{
							// Re-enabling here keeps the button usable when there is no
							// connection.
							mLoginButton.setEnabled(true);
							ToastUtils.showToast(LoginAgentActivity.this, getResources().getString(R.string.toast_network_error));
						}
					}
				}
			
			}
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		Intent mIntent = getIntent();
		if(mIntent != null){
			// Absent extras fall back to false or 0.
			isSumbit = mIntent.getBooleanExtra("sumbit", false);
			mMeassageId = mIntent.getLongExtra("meassageId", 0);
			isMessage = mIntent.getBooleanExtra("message", false);
			isMerchantQuery = mIntent.getBooleanExtra("isMerchantQuery", false);
			
		}
		initUI();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a RUNNING task is cancelled; a pending or finished task is left alone.
		if(mJsonLogin != null && mJsonLogin.getStatus() == AsyncTask.Status.RUNNING){
			mJsonLogin.cancel(true);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back calls mAppManager.AppExit(this), and the key event still goes on to super.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			mAppManager.AppExit(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	protected void onPause() {
		super.onPause();
	    
	}
}

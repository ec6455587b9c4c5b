/*
 * Base for the app's activities: it registers each one with the shared AppManager on create and
 * removes it on destroy. It also reloads the stored login session into LoginInfo's static fields.
 */
package com.evsarel.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evsarel.pojo.LoginInfo;
import com.evsarel.util.ToastUtils;

public class BaseActivity extends Activity{
	
	AppManager mAppManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAppManager = AppManager.getAppManager();
		mAppManager.addActivity(this);
		
		getAuthToken();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		ToastUtils.cancelToast();
		mAppManager.finishActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Run again on every resume, so LoginInfo reflects session values saved while this
		// activity was in the background.
		getAuthToken();
	}

	// Loads the stored login session into LoginInfo
	private void getAuthToken(){
		// Reads the preferences file named after the package; missing keys become empty strings
		// and a user id of 0.
		SharedPreferences sp = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		LoginInfo.setAuthToken(sp.getString("authToken", ""));
		LoginInfo.setLoginName(sp.getString("loginName", ""));
		LoginInfo.setUserId(sp.getLong("userId", 0));
		LoginInfo.setUserType(sp.getString("userType", ""));
		LoginInfo.setTrueName(sp.getString("trueName", ""));
		LoginInfo.setLoginTime(sp.getString("loginTime", ""));
	}
}

/*
 * Handles the reply to a login request and routes the user onward. While the request runs, a
 * loading dialog stays up. When the reply arrives, the triggering view is re-enabled. On success,
 * the user fields go into the static LoginInfo, are saved to two SharedPreferences files, and the
 * next screen is opened. Only the seven-argument constructor sets the routing flags, so every
 * other constructor always lands on MainActivity. Failures become toasts: the server message, the
 * parse-error text, or the network-error text when the reply is null or empty.
 */
package com.evsarel.json;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.evsarel.R;
import com.evsarel.activity.AppManager;
import com.evsarel.activity.LoginAgentActivity;
import com.evsarel.activity.MainActivity;
import com.evsarel.activity.MerchantQueryInfoActivity;
import com.evsarel.activity.MessageShowInfoActivity;
import com.evsarel.activity.RegisterSubmitActivity;
import com.evsarel.https.HttpResultCode;
import com.evsarel.pojo.LoginInfo;
import com.evsarel.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录
 *
 */
public class JsonLogin extends JsonAsyncTask implements HttpResultCode {

	private Context mContext;
	private ProgressDialog mProgressDialog;
	/**
	 * Holds the password that is saved after a successful login; it stays null with the
	 * constructors that take no pwd, and then null is what gets written.
	 */
	private String mPwd;
	private View mView;
	private boolean isMessage = false;
	/**
	 * Reused for two ids: a message id when isMessage is set and a merchant id when
	 * isMerchantQuery is set.
	 */
	private long mMeassageId = 0;
	private boolean isSumbit = false;
	private boolean isMerchantQuery = false;
	public JsonLogin(Context context) {
		this.mContext = context;
	}

	public JsonLogin(Context context, boolean isPost, String auth) {
		super(isPost, auth);
		this.mContext = context;
	}

	public JsonLogin(Context context, String pwd) {
		this.mContext = context;
		this.mPwd = pwd;
	}
	
	public JsonLogin(Context context, View view, String pwd) {
		this.mContext = context;
		this.mPwd = pwd;
		this.mView = view;
	}
	
	public JsonLogin(Context context, View view, String pwd, boolean isSumbit, boolean isMessage, long messageId, boolean isMerchantQuery) {
		this.mContext = context;
		this.mPwd = pwd;
		this.mView = view;
		this.isSumbit = isSumbit;
		this.isMessage = isMessage;
		this.mMeassageId = messageId;
		this.isMerchantQuery = isMerchantQuery;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is built here so it always exists when onPostExecute dismisses it.
		// setCanceledOnTouchOutside(false) blocks only taps outside the dialog; the back key can
		// still cancel it.
		this.mProgressDialog = new ProgressDialog(mContext);
		this.mProgressDialog.setCanceledOnTouchOutside(false);
		this.mProgressDialog.setMessage(mContext.getString(R.string.txt_loading));
		this.mProgressDialog.show();
	}

	@Override
	protected void onPostExecute(String result) {
		mProgressDialog.dismiss();
		// This runs before the reply is checked, so the view is enabled again on every outcome,
		// including network and parse failures.
		setEnable(true);
		if (result != null && !"".equals(result)) {
			JSONObject json = null;
			String resultCode = null;
			String message = null;
			try {
				json = new JSONObject(result);
				resultCode = json.getString("result");
				if (RESULT_OK.equals(resultCode)) {
					// Each getLong/getString throws JSONException when its key is missing. Setters
					// that already ran keep their values in LoginInfo, but nothing reaches
					// SharedPreferences or navigation, and the generic error toast is shown.
					LoginInfo.setUserId(json.getLong("userId"));
					LoginInfo.setAuthToken(json.getString("authToken"));
					LoginInfo.setLoginName(json.getString("loginName"));
					LoginInfo.setUserType(json.getString("userType"));
					LoginInfo.setTrueName(json.getString("trueName"));
					LoginInfo.setLoginTime(json.getString("loginTime"));
					
					SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = sp.edit();
					edit.putLong("userId", LoginInfo.getUserId());
					edit.putString("authToken", LoginInfo.getAuthToken());
					edit.putString("loginName", LoginInfo.getLoginName());
					edit.putString("userType", LoginInfo.getUserType());
					edit.putString("trueName", LoginInfo.getTrueName());
					edit.putString("loginTime", LoginInfo.getLoginTime());
					// commit() writes synchronously on the UI thread, so the values are on disk
					// before the next activity starts.
					edit.commit();
					
					// A second file, named "LoginInfo", keeps the login name and password
					// together, separate from the package-named file above.
					SharedPreferences loginSp = mContext.getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
					SharedPreferences.Editor loginEditor = loginSp.edit();
					loginEditor.putString("loginName", LoginInfo.getLoginName());
					loginEditor.putString("password", mPwd);
					loginEditor.commit();
					
					Intent intent = new Intent();
					// The flags are tested in this order, so the first true one wins; for example,
					// isSumbit and isMerchantQuery both true opens RegisterSubmitActivity.
					if (isMessage) {
						intent.setClass(mContext, MessageShowInfoActivity.class);
						intent.putExtra("isNotify", true);
						// Extras are looked up by exact key, so the spelling "meassageId" is part
						// of what the receiving screen must read.
						intent.putExtra("meassageId", mMeassageId);
					}else if (isSumbit) {
						intent.setClass(mContext, RegisterSubmitActivity.class);
					} else if(isMerchantQuery){
						intent.setClass(mContext, MerchantQueryInfoActivity.class);
						intent.putExtra("merchantId", mMeassageId);
					}else {
						intent.setClass(mContext, MainActivity.class);
					}
					mContext.startActivity(intent);
					AppManager.getAppManager().finishActivity(LoginAgentActivity.class);
				}else{
					message = json.getString("message");
					ToastUtils.showToast(mContext, message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.exception_info));
			}
		} else {
			ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.toast_network_error));
		}
	}
	
	public void setEnable(boolean bool){
		// Does nothing when no view was passed; only the three- and seven-argument constructors
		// set mView.
		if (mView != null) {
			mView.setEnabled(bool);
		}
	}
}

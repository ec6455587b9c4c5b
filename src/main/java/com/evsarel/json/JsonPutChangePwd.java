/*
 * Handles the reply to a change-password request, sent with the given post/put flags and auth
 * token. A loading dialog that cannot be cancelled stays up until the reply arrives. On success,
 * AgainLoginDialog opens with the changed-password title and message. A timeout opens the default
 * AgainLoginDialog, and other outcomes become toasts.
 */
package com.evsarel.json;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.evsarel.R;
import com.evsarel.https.HttpResultCode;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *修改密码
 */
public class JsonPutChangePwd extends JsonAsyncTask implements HttpResultCode {

	private Context mContext;
	private View mLayout;
	private ProgressDialog mProgressDialog;

	public JsonPutChangePwd(Context context, View layout, boolean isPost,
			boolean isPut, String auth) {
		super(isPost, isPut, auth);
		this.mContext = context;
		this.mLayout = layout;
	}
	
	/**
	 * Always passes true; with a null layout it does nothing.
	 */
	private void setEnable(){
		if (mLayout != null) {
			mLayout.setEnabled(true);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(mContext);
		// setCancelable(false) blocks both the back key and outside taps, so the dialog closes
		// only in onPostExecute.
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage(mContext.getString(R.string.txt_loading));
		mProgressDialog.show();
	}

	@Override
	protected void onPostExecute(String result) {
		// Re-enabling and dismissing happen before the reply is checked, so they run on every
		// outcome.
		setEnable();
		mProgressDialog.dismiss();
		if (result != null && !"".equals(result)) {
			JSONObject json = null;
			String resultCode = null;
			String message = null;
			try {
				json = new JSONObject(result);
				resultCode = json.getString("result");
				if (RESULT_OK.equals(resultCode)){
					new AgainLoginDialog(mContext, mContext.getString(R.string.txt_change_pwd), mContext.getString(R.string.txt_again_login_changed_pwd_ok));
				}else if (RESULT_TIMEOUT.equals(resultCode)){
					new AgainLoginDialog(mContext);
				}else{
					message = json.getString("message");
					ToastUtils.showToast(mContext, message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.exception_info));
			}
			
		}else{
			ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.toast_network_error));
		}
	}
}

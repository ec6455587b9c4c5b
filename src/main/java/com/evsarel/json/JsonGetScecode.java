/*
 * Requests a verification code and reports the outcome as a toast: success text on 00, a re-login
 * dialog on 98, otherwise the server's message. No progress dialog appears, since no context
 * reaches the base class.
 */
package com.evsarel.json;

import android.content.Context;

import com.evsarel.R;
import com.evsarel.https.HttpResultCode;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonGetScecode extends JsonAsyncTask implements HttpResultCode
{
	private Context mContext;
	public JsonGetScecode(Context context,boolean isPost,String auth)
	{
		super(isPost,auth);
		this.mContext=context;
	}
	/**
	 * Uses the LoginInfo token read when the task is built, with the POST flag left false.
	 */
	public JsonGetScecode(Context context)
	{
		this.mContext=context;
	}

	@Override
	protected void onPostExecute(String result)
	{
		if(result!=null&&!"".equals(result))
		{
			try 
			{
				JSONObject json = new JSONObject(result);
				String flag = json.getString(RESULT);
				if(RESULT_OK.equals(flag))
				{
					//验证码获取成功
					ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.toast_seccode_ok));
				}
				else if(RESULT_TIMEOUT.equals(flag))		// token过期；重新登陆
				{
					new AgainLoginDialog(mContext);
				}
				else
				{
					String message = json.getString(MESSAGE);
					ToastUtils.showToast(mContext,message);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.exception_info));
			}
		}
		else
		{
			// A null or empty body means the request failed or returned a non-200 status.
			ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.toast_network_error));
		}
	}
}

/*
 * Counts unread system messages in a paged message-list reply and shows that count in a badge
 * TextView. A message counts as new when its msgId is greater than the "message_count" long stored
 * in the "messageCount" preferences. This code reads that value but never writes it. A timeout
 * result opens AgainLoginDialog, and any other non-OK result toasts the server message.
 */
package com.evsarel.json;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpResultCode;
import com.evsarel.pojo.LoginInfo;
import com.evsarel.pojo.SystemMessage;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息数量
 *
 */
public class JsonMessageCountInfo extends JsonAsyncTask implements HttpResultCode {

	private Context mContext;
	private TextView mMessage;

	public JsonMessageCountInfo(Context context) {
		// Leaves mMessage null, so with this constructor the count is computed but nothing is
		// shown.
		super(LoginInfo.getAuthToken());
		this.mContext = context;
	}
	
	public JsonMessageCountInfo(Context context, TextView textView) {
		super(false, LoginInfo.getAuthToken());
		this.mContext = context;
		this.mMessage = textView;
	}

	@Override
	protected void onPostExecute(String result) {
		if (result != null && !"".equals(result)) {
			JSONObject json = null;
			String resultCode = null;
			String message = null;
			try {
				json = new JSONObject(result);
				resultCode = json.getString("result");
				if (RESULT_OK.equals(resultCode)) {
					JSONObject pageEntity = json.getJSONObject("pageEntity");
					SharedPreferences sharedPreferences = mContext.getSharedPreferences("messageCount", Context.MODE_PRIVATE);
					JSONArray jsonArr = pageEntity.getJSONArray("list");
					// The stored value acts as the highest id already seen. For example, a stored
					// 40 with list ids 38, 41 and 42 gives newCount 2. The default of 0 makes
					// every message with an id new.
					long count = sharedPreferences.getLong("message_count", 0);
					int newCount = 0;
					for(int i=0; i<jsonArr.length(); i++){
						String systemMessagePage = jsonArr.getString(i);
						Gson gson=new Gson();
						SystemMessage systemMessage = gson.fromJson(systemMessagePage, SystemMessage.class);
						// Entries whose msgId is null are never counted.
						if (systemMessage.getMsgId() != null) {
							if (systemMessage.getMsgId() > count) {
								newCount += 1;
							}
						}
					}
					if (mMessage != null) {
						// A count of zero hides the badge instead of showing 0.
						if(newCount > 0) {
							mMessage.setText(""+newCount);
							mMessage.setVisibility(View.VISIBLE);
						}else {
							mMessage.setVisibility(View.GONE);
						}
					}
				}else if (RESULT_TIMEOUT.equals(resultCode)){
					new AgainLoginDialog(mContext);
				}else {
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
}

/*
 * Parses the pay-channel list from the reply into the caller's list. Only on success does it chain
 * a second request: a new JsonAgentStat that is given the caller's AgentMonthCount list and
 * adapter and is run against AGENT_COUNT_URL. Lists and adapter are shared by reference, so
 * results show up in the caller's objects rather than being returned. Timeout opens
 * AgainLoginDialog, and other failures become toasts.
 */
package com.evsarel.json;

import android.content.Context;
import android.widget.BaseAdapter;

import com.evsarel.R;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.https.HttpResultCode;
import com.evsarel.pojo.AgentMonthCount;
import com.evsarel.pojo.LoginInfo;
import com.evsarel.pojo.PayChannel;
import com.evsarel.util.PoolThread;
import com.evsarel.util.Screen;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取支付产品
 *
 */
public class JsonPayChannel extends JsonAsyncTask implements HttpResultCode {

	private Context mContext;
	private ArrayList<PayChannel> mList;
	private ArrayList<AgentMonthCount> mArrayList;
	private BaseAdapter mAdapter;
	private JsonAgentStat mJsonAgentStat;

	public JsonPayChannel(Context context, ArrayList<PayChannel> mList, ArrayList<AgentMonthCount> mArrayList, BaseAdapter mAdapter, JsonAgentStat mJsonAgentStat) {
		super(LoginInfo.getAuthToken());
		this.mContext = context;
		this.mList = mList;
		this.mArrayList = mArrayList;
		this.mAdapter = mAdapter;
		this.mJsonAgentStat = mJsonAgentStat;
	}
	
	public JsonAgentStat getJsonAgentStat() {
		// Returns the constructor argument until a successful reply is handled, and after that the
		// newly created chained task.
		return mJsonAgentStat;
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
					JSONArray jsonArray = json.getJSONArray("paychannelList");
					// Channels are appended to whatever mList already holds, so running the task
					// twice on the same list duplicates them. This loop does not notify mAdapter.
					for(int i=0; i<jsonArray.length(); i++){
						String paychannel = jsonArray.getString(i);
						Gson gson=new Gson();
						PayChannel payChannel = gson.fromJson(paychannel, PayChannel.class);
						mList.add(payChannel);
					}
					// Replaces the task passed to the constructor with a fresh one bound to the
					// same context, list and adapter.
					mJsonAgentStat = new JsonAgentStat(mContext, mArrayList, mAdapter);
					// executeOnExecutor does not exist before Honeycomb (API 11), so older
					// platforms use plain execute() and newer ones use the PoolThread executor.
					if (Screen.getIsBelowHoneycomb()) {
						mJsonAgentStat.execute(HttpRequestInfo.AGENT_COUNT_URL);
					}else{
						mJsonAgentStat.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, HttpRequestInfo.AGENT_COUNT_URL);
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

/*
 * Collects the "bankName" of each entry in a "bankList" reply into a string list, then opens
 * MerchantInfoDialog on the target TextView with that list. Only the four-argument constructor
 * sets the views and the caller's list; the other forms keep the private empty list and a null
 * TextView. The views are re-enabled before the reply is handled.
 */
package com.evsarel.json;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpResultCode;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.evsarel.widget.MerchantInfoDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取所支持的银行
 *
 */
public class JsonSupportBank extends JsonAsyncTask implements HttpResultCode {

	private Context mContext;
	private TextView mView;
	/**
	 * Starts as an empty list so the shorter constructors have somewhere to add names. The
	 * four-argument form swaps in the caller's list, which then builds up names across runs.
	 */
	private ArrayList<String> mArrList = new ArrayList<String>();
	private View mOnView;

	public JsonSupportBank(Context context) {
		this.mContext = context;
	}

	public JsonSupportBank(Context context, boolean isPost, String auth) {
		super(isPost, auth);
		this.mContext = context;
	}

	public JsonSupportBank(Context context, View onView, TextView view, ArrayList<String> list) {
		this.mContext = context;
		this.mView = view;
		this.mArrList = list;
		this.mOnView = onView;
	}
	@Override
	protected void onPostExecute(String result) {
		// Called before the reply is checked, so the views come back on every outcome.
		setEnable(true);
		if (result != null && !"".equals(result)) {
			JSONObject json = null;
			String resultCode = null;
			String message = null;
			try {
				json = new JSONObject(result);
				resultCode = json.getString("result");
				if (RESULT_OK.equals(resultCode)) {
					JSONArray bankArr = json.getJSONArray("bankList");
					for (int i = 0; i < bankArr.length(); i++) {
						JSONObject bankJsonObject = bankArr.getJSONObject(i);
						mArrList.add(bankJsonObject.getString("bankName"));
					}
					// An empty bank list ends here with no dialog and no toast.
					if (mArrList.size() <= 0) {
						return;
					}
					MerchantInfoDialog.showMerchantInfoDialog(mContext, mView, mArrList, true);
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
	
	public void setEnable(boolean bool){
		// Keyed on mView alone. Only the four-argument constructor sets it, and that constructor
		// sets mOnView from its argument at the same time.
		if (mView != null) {
			mOnView.setEnabled(bool);
			mView.setEnabled(bool);
		}
	}
}

/*
 * Collects user feedback and posts it. On submit, the trimmed message and contact are packed into
 * a FeedBackJsonObject, serialized with Gson and sent by JsonFeekback to
 * HttpRequestInfo.BACK_FEED. The task shows its own progress dialog while the POST runs. On return
 * it reads the JSON reply's result code to show success, prompt a fresh login or show the server
 * message. onDestroy cancels a running task and dismisses its dialog.
 */
package com.evsarel.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.https.HttpResultCode;
import com.evsarel.json.JsonAsyncTask;
import com.evsarel.pojo.FeedBackJsonObject;
import com.evsarel.util.MessageHelper;
import com.evsarel.util.PoolThread;
import com.evsarel.util.Screen;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BackFeedActivity extends BaseActivity {

	private EditText mEditInfo;
	private EditText mEditLink;
	private JsonFeekback mJsonFeekback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_back_feed);
		initActionBar();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu items are inflated, but returning true still lets the menu be shown.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mJsonFeekback != null && mJsonFeekback.getStatus()==AsyncTask.Status.RUNNING) {
			mJsonFeekback.cancel(true);
			// A cancelled AsyncTask never reaches onPostExecute, so without this the dialog it
			// opened would stay up after the activity is gone.
			mJsonFeekback.mProgressDialog.dismiss();
			mJsonFeekback = null;
		}
	}

	private void initActionBar() {
		View actionBar = findViewById(R.id.action_bar);
		TextView title = (TextView) findViewById(R.id.action_bar_title);
		title.setText(getString(R.string.action_bar_title_back_feed));
		View backLayout = actionBar.findViewById(R.id.action_bar_back_layout);
		backLayout.setVisibility(View.VISIBLE);
		View back = backLayout.findViewById(R.id.action_bar_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView() {
		mEditInfo = (EditText) this.findViewById(R.id.back_feed_info);
		mEditLink = (EditText) this.findViewById(R.id.back_feed_link);
		View next = this.findViewById(R.id.btn_next);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the message is required. An empty or whitespace-only message shows a prompt
				// toast and sends nothing, while the contact may be empty.
				if ("".equals(mEditInfo.getText().toString().trim())) {
					ToastUtils.showToast(BackFeedActivity.this, "请输入意见和建议");
				}else{
					FeedBackJsonObject info = new FeedBackJsonObject();
					info.setMessage(mEditInfo.getText().toString().trim());
					info.setContact(mEditLink.getText().toString().trim());
					Gson gson = new Gson();
					String json = gson.toJson(info);
					// A new task is created for each tap, replacing the previous reference in
					// mJsonFeekback.
					mJsonFeekback = new JsonFeekback(json, BackFeedActivity.this);
					String url = HttpRequestInfo.BACK_FEED;
					if (Screen.getIsBelowHoneycomb()) {
						mJsonFeekback.execute(url);
					}else{
						mJsonFeekback.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, url);
					}
				}
			}
		});
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private class JsonFeekback extends JsonAsyncTask {

		private ProgressDialog mProgressDialog;
		private String json;

		public JsonFeekback(String json, Context context) {
			super(context);
			// Passes false to isShowProgressDialog. The progress UI used here is the
			// ProgressDialog built in onPreExecute.
			isShowProgressDialog(false);
			this.json = json;
		}

		@Override
		protected String doInBackground(String... arg0) {
			return MessageHelper.sendPOST(json, arg0[0]);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(BackFeedActivity.this);
			// Touches outside the dialog don't dismiss it.
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setMessage(getString(R.string.txt_loading));
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			// A null or empty body is treated as a network failure.
			if (result == null || "".equals(result)) {
				ToastUtils.showToast(BackFeedActivity.this,
						getResources().getString(R.string.toast_network_error));
			} else {
				try {
					JSONObject obj = new JSONObject(result);
					// A result equal to RESULT_OK shows a success toast and closes the screen,
					// RESULT_TIMEOUT opens AgainLoginDialog, and any other code shows the reply's
					// message field. A body that is not JSON, or that lacks result or message,
					// lands in the JSONException branch.
					String resultCode = obj.getString("result");
					if (HttpResultCode.RESULT_OK.equals(resultCode)) {
						ToastUtils.showToast(BackFeedActivity.this,
								getResources().getString(R.string.toast_back_feed_ok));
						finish();
					} else if (HttpResultCode.RESULT_TIMEOUT.equals(resultCode)) {
						new AgainLoginDialog(BackFeedActivity.this);
					} else {
						String message = obj.getString("message");
						ToastUtils.showToast(BackFeedActivity.this, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					System.out.println(e);
					ToastUtils.showToast(BackFeedActivity.this,
							getResources().getString(R.string.exception_info));
				}
			}
		}

	}

}

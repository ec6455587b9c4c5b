/*
 * Shows one system message's title, date and HTML content, taken either from a SystemMessage
 * passed in the intent or, for notification launches, fetched by id through MessageTask. initView
 * picks the path, and onPostExecute fills the same three TextViews on success. On a timeout result
 * it opens a re-login dialog, and otherwise it shows the server's message as a toast. The running
 * task is held in mMessageTask so onDestroy can cancel it.
 */
package com.evsarel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.https.HttpResultCode;
import com.evsarel.json.JsonAsyncTask;
import com.evsarel.pojo.SystemMessage;
import com.evsarel.util.PoolThread;
import com.evsarel.util.Screen;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageShowInfoActivity extends BaseActivity {

	private TextView mTitle,mDate,mContent;
	private SystemMessage mMessage;
	private Context mContext;
	private long mMessageId;
	private MessageTask mMessageTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_show_info);
		initActionBar();
		this.mContext = this;
		this.initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		mTitle = (TextView) findViewById(R.id.message_title);
		mDate = (TextView) findViewById(R.id.message_date);
		mContent = (TextView) findViewById(R.id.message_content);
		Intent intent = getIntent();
		// Notification launches carry only an id under the "meassageId" key, and 0 means no id was
		// given, so no request is made and the views keep their layout text.
		if (intent.getBooleanExtra("isNotify", false)) {
			mMessageId = intent.getLongExtra("meassageId", 0l);
			if (mMessageId!=0l) {
				// Cancels any task still tracked, so at most one request is kept in mMessageTask.
				if (mMessageTask!=null && !mMessageTask.isCancelled()) {
					mMessageTask.cancel(true);
					mMessageTask = null;
				}
				mMessageTask = new MessageTask();
				// On newer platforms the request runs on PoolThread's executor instead of the
				// default one that execute uses.
				if (Screen.getIsBelowHoneycomb()) {
					mMessageTask.execute(HttpRequestInfo.WEBURL + "/v1/authorization/systemMessage/"+mMessageId);
				}else{
					mMessageTask.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, HttpRequestInfo.WEBURL + "/v1/authorization/systemMessage/"+mMessageId);
				}
			}
		}else{
			// The whole message already comes in the intent here, so no network call is made, and
			// each field is set only when present.
			mMessage = (SystemMessage) intent.getSerializableExtra("message");
			if (mMessage.getTitle()!=null) {
				mTitle.setText(mMessage.getTitle());
			}
			if (mMessage.getRegTime()!=null) {
				mDate.setText(mMessage.getRegTime());
			}
			if (mMessage.getContent()!=null) {
				mContent.setText(Html.fromHtml(mMessage.getContent()));
			}
		}
	}

	private void initActionBar() {
		TextView actionBarTextView = (TextView) findViewById(R.id.action_bar_title);
		actionBarTextView.setText(getString(R.string.action_bar_message_info));
		View backLayout = findViewById(R.id.action_bar_back_layout);
		backLayout.setVisibility(View.VISIBLE);
		View backView = backLayout.findViewById(R.id.action_bar_back);
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Back explicitly starts MainActivity and then finishes this screen through
				// mAppManager.
				Intent intent = new Intent(mContext,MainActivity.class);
				mContext.startActivity(intent);
				mAppManager.finishActivity();
			}
		});
	}
	
	class MessageTask extends JsonAsyncTask{
		MessageTask(){super(MessageShowInfoActivity.this);}
		@Override
		protected void onPostExecute(String jsonString) {
			super.onPostExecute(jsonString);
			if (jsonString==null || "".equals(jsonString)) {
				ToastUtils.showToast(mContext, "网络异常");
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				// The response's result field picks the branch: OK decodes the nested
				// systemMessage JSON with Gson, a timeout opens AgainLoginDialog with the message
				// id, and anything else shows the server's message text.
				if (HttpResultCode.RESULT_OK.equals(jsonObject.getString("result"))) {
					String json = jsonObject.getString("systemMessage");
					Gson gson = new Gson();
					mMessage = gson.fromJson(json, SystemMessage.class);
					if (mMessage!=null) {
						if (mMessage.getTitle()!=null) {
							mTitle.setText(mMessage.getTitle());
						}
						if (mMessage.getRegTime()!=null) {
							mDate.setText(mMessage.getRegTime());
						}
						if (mMessage.getContent()!=null) {
							// Content is HTML, so it is rendered through Html.fromHtml rather than
							// set as plain text.
							mContent.setText(Html.fromHtml(mMessage.getContent()));
						}
					}
				}else if (HttpResultCode.RESULT_TIMEOUT.equals(jsonObject.getString("result"))) {
					new AgainLoginDialog(mContext, true, mMessageId);
				}else{
					String message = jsonObject.getString("message");
					ToastUtils.showToast(mContext, message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Once a task is cancelled, AsyncTask skips onPostExecute, so a late result cannot touch
		// this destroyed activity's views.
		if (mMessageTask!=null && !mMessageTask.isCancelled()) {
			mMessageTask.cancel(true);
			mMessageTask = null;
		}
	}
}

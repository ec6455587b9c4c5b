/*
 * Shows system messages in a paged list that grows by load-more only; pull-to-refresh is off and
 * onRefresh does nothing. Each fetch is a MessageTask whose URL comes from the same pattern as the
 * merchant list, filled with the message endpoint and mPage; results are appended to mMessageList,
 * which MessageAdapter reads. While parsing, the task tracks the highest msgId seen, starting from
 * the value already stored in the "messageCount" preferences, and writes it back, so the stored
 * value only grows. Tapping a row passes the SystemMessage object itself to
 * MessageShowInfoActivity.
 */
package com.evsarel.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.https.HttpResultCode;
import com.evsarel.json.JsonAsyncTask;
import com.evsarel.pojo.LoginInfo;
import com.evsarel.pojo.SystemMessage;
import com.evsarel.util.AbstractAdapter;
import com.evsarel.util.PoolThread;
import com.evsarel.util.Screen;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageInfoActivity extends BaseActivity implements
		XListView.IXListViewListener {

	/**
	 * One-based page number put into the request URL; raised by onLoadMore and lowered again when
	 * that load fails.
	 */
	private int mPage = 1;
	/**
	 * Page count from the last successful response; once mPage reaches it, load-more is disabled.
	 */
	private long mtotalPage;
	/**
	 * Set by onLoadMore; onPostExecute then stops the load-more footer and, on failure, steps
	 * mPage back.
	 */
	private boolean isLoadMore = false;

	private XListView mXListView;
	private MessageAdapter mMessageAdapter;
	private List<SystemMessage> mMessageList = new ArrayList<SystemMessage>();

	private MessageTask mMessageTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_info);
		initActionBar();
		initView();
	}

	private void initView() {
		mXListView = (XListView) findViewById(R.id.message_list);
		// Pull-to-refresh is off, which matches the empty onRefresh below.
		mXListView.setPullRefreshEnable(false);
		mXListView.setPullLoadEnable(true);
		mXListView.setXListViewListener(this);
		mXListView.setOnItemClickListener(new OnItemClickListenerImpl());
		mMessageAdapter = new MessageAdapter();
		mXListView.setAdapter(mMessageAdapter);

		mMessageTask = new MessageTask(LoginInfo.getAuthToken());
		// Reuses the merchant-list format pattern, with the message endpoint first and the page
		// number second.
		String source = getString(R.string.merchant_list_query);
		String url_query_info = String
				.format(source, HttpRequestInfo.MESSAGE_URL,
						String.valueOf(mPage));
		// Older platforms use plain execute; newer ones run the first page on the shared pool
		// executor.
		if(Screen.getIsBelowHoneycomb()){
			mMessageTask.execute(url_query_info);
		}else{
			mMessageTask.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, url_query_info);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the menu stays empty.
		return true;
	}

	private void initActionBar() {
		// 初始化主页的actiobar
		TextView actionBarTitle = (TextView) findViewById(R.id.action_bar_title);
		actionBarTitle.setText(getString(R.string.action_bar_message_info));

		// 初始化主页的返回按钮
		View backLayout = findViewById(R.id.action_bar_back_layout);
		backLayout.setVisibility(View.VISIBLE);
		View backBtn = backLayout.findViewById(R.id.action_bar_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MessageInfoActivity.this,
						MainActivity.class);
				startActivity(intent);
				// Back opens MainActivity and then closes this screen through mAppManager.
				mAppManager.finishActivity();
			}
		});
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		isLoadMore = true;
		mPage++;
		String source = getString(R.string.merchant_list_query);
		String url_query_info = String
				.format(source, HttpRequestInfo.MESSAGE_URL,
						String.valueOf(mPage));
		mMessageTask = new MessageTask(LoginInfo.getAuthToken());
		// Load-more pages always use plain execute, whatever the platform version.
		mMessageTask.execute(url_query_info);
	}

	public void onLoadStop() {
		mXListView.stopLoadMore();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mMessageTask != null
				&& mMessageTask.getStatus() == AsyncTask.Status.RUNNING) {
			mMessageTask.cancel(true);
			// The dialog is dismissed along with the cancelled task so it does not stay behind the
			// closed activity.
			mMessageTask.mProgressDialog.dismiss();
		}
	}

	class MessageTask extends JsonAsyncTask {

		private ProgressDialog mProgressDialog;

		MessageTask(String auth) {
			super(auth);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MessageInfoActivity.this);
			// The dialog cannot be cancelled, so the screen stays blocked until the response
			// arrives.
			mProgressDialog.setCancelable(false);
			mProgressDialog.setMessage(getString(R.string.txt_loading));
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(String jsonString) {
			// Dismissed first, so the dialog closes on every outcome, including parse errors.
			mProgressDialog.dismiss();
			super.onPostExecute(jsonString);
			if (isLoadMore)
				onLoadStop();
			if (jsonString != null && !"".equals(jsonString)) {
				try {
					JSONObject json = new JSONObject(jsonString);
					String result = json.getString("result");
					if (HttpResultCode.RESULT_OK.equals(result)) {
						JSONObject pageEntity = json.getJSONObject("pageEntity");
						mtotalPage = pageEntity.getLong("pageCount");
						JSONArray array = pageEntity.getJSONArray("list");
						// Starts from the highest id stored earlier, or 0 if none was saved.
						long message_count = getSharedPreferences("messageCount",
								MODE_PRIVATE).getLong("message_count", 0L);
						for (int i = 0; i < array.length(); i++) {
							String message = array.getString(i);
							Gson gson = new Gson();
							SystemMessage systemMessage = gson.fromJson(
									message, SystemMessage.class);
							// Messages without an id are still listed but do not change the count;
							// with 5 stored and ids 7 and 6 on this page, 7 is saved.
							if (systemMessage.getMsgId() != null) {
								if (systemMessage.getMsgId() > message_count) {
									message_count = systemMessage.getMsgId();
								}
							}
							mMessageList.add(systemMessage);
						}

						// 保存本地信息
						SharedPreferences sp = getSharedPreferences(
								"messageCount", MODE_PRIVATE);
						// commit writes synchronously before the list is updated.
						sp.edit().putLong("message_count", message_count)
								.commit();

						// With no messages, the list is shown and the adapter is not notified.
						if (mMessageList.size() <= 0) {
							mXListView.setVisibility(View.VISIBLE);
							return;
						}
						// With pageCount 2 and mPage 2, load-more is turned off; the toast appears
						// only for pages after the first.
						if (mtotalPage <= mPage) {
							mXListView.setPullLoadEnable(false);
							if (mPage > 1)
								ToastUtils.showToast(MessageInfoActivity.this,
										"已刷新,下面没有更多数据了");
						}
						mXListView.setVisibility(View.VISIBLE);
						mMessageAdapter.notifyDataSetChanged();
					} else if (HttpResultCode.RESULT_TIMEOUT.equals(result)) {
						// A session timeout opens the re-login dialog and leaves the list
						// unchanged.
						new AgainLoginDialog(MessageInfoActivity.this);
						return;
					} else {
						String errInfo = json.getString("message");
						ToastUtils.showToast(MessageInfoActivity.this, errInfo);

					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.showToast(MessageInfoActivity.this, getResources()
							.getString(R.string.exception_info));
					// A malformed load-more response steps the page back so the same page is asked
					// for again.
					if (isLoadMore)
						mPage--;
				}
			} else {
				ToastUtils.showToast(MessageInfoActivity.this, getResources()
						.getString(R.string.exception_info));
				if (isLoadMore)
					mPage--;
				if (mPage < 1)
					mXListView.setVisibility(View.GONE);
			}
		}
	}

	class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(MessageInfoActivity.this,
					MessageShowInfoActivity.class);
			// The whole SystemMessage is put into the intent extra, so its type must be
			// Serializable or Parcelable.
			intent.putExtra("message", mMessageList
					.get(position - 1));
			startActivity(intent);
		}
	}

	class MessageAdapter extends AbstractAdapter {
		@Override
		public int getCount() {
			return mMessageList.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			LayoutInflater inflater = getLayoutInflater();
			if (convertView == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.item_message_list, null);
				holder.date = (TextView) view.findViewById(R.id.message_date);
				holder.title = (TextView) view.findViewById(R.id.message_title);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			// Only the first ten characters of the registration time are shown.
			String data = mMessageList.get(position).getRegTime();
			holder.date.setText(data.substring(0, 10));
			holder.title.setText(mMessageList.get(position).getTitle());
			// Urgent messages, marked "1", are shown in red. Both branches set a colour because a
			// reused row may still carry red from an earlier message.
			if ("1".equals(mMessageList.get(position).getUrgent())) {
				holder.date.setTextColor(getResources().getColor(R.color.red));
				holder.title.setTextColor(getResources().getColor(R.color.red));
			} else {
				holder.date.setTextColor(getResources().getColor(R.color.back));
				holder.title
						.setTextColor(getResources().getColor(R.color.back));
			}
			return view;
		}
	}

	class ViewHolder {
		TextView date;
		TextView title;
	}
}

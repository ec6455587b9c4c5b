/*
 * Shows the server's merchant list a page at a time, with pull-to-refresh and load-more. Every
 * fetch is a new MerchantListQueryTak, built with the current auth token, whose URL is formatted
 * from a string resource, the list endpoint and mPage. initView asks for page 1, onLoadMore moves
 * to the next page and onRefresh starts again from page 1. The isRefresh and isLoadMore flags are
 * set before a task starts and tell onPostExecute whether to show a dialog, clear old rows, stop
 * the list's load animation or step the page back. Parsed rows are appended to mMerchantQueryList,
 * which QueryAdapter reads directly, and tapping a row opens that merchant's details.
 */
package com.evsarel.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.https.HttpResultCode;
import com.evsarel.json.JsonAsyncTask;
import com.evsarel.pojo.LoginInfo;
import com.evsarel.pojo.ViewMerchantInfo;
import com.evsarel.util.AbstractAdapter;
import com.evsarel.util.MerchantInfoUtil;
import com.evsarel.util.PoolThread;
import com.evsarel.util.Screen;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantlistQueryActivity extends BaseActivity implements
		XListView.IXListViewListener {

	private List<ViewMerchantInfo> mMerchantQueryList = new ArrayList<ViewMerchantInfo>();
	/**
	 * True from onLoadMore until the matching onPostExecute; decides whether an empty response
	 * rolls mPage back or shows the error text.
	 */
	private boolean isLoadMore = false;
	/**
	 * One-based page number placed in the request URL; raised before a load-more fetch and lowered
	 * again if that fetch comes back empty.
	 */
	private int mPage = 1;
	/**
	 * Page count the server last reported as pageEntity.pageCount; once mPage reaches it,
	 * load-more is switched off.
	 */
	private long mtotalPage = 1;
	private XListView mXListView = null;
	private QueryAdapter mQueryAdapter;
	/**
	 * Set by onRefresh so the next task skips the progress dialog and clears the list before
	 * adding the new first page.
	 */
	private boolean isRefresh = false;

	/**
	 * Only the most recently started task is kept, so onRefresh and onDestroy can cancel only that
	 * one.
	 */
	private MerchantListQueryTak mMerchantListQueryTak;
	/**
	 * Made visible only when a first-page or refresh fetch returns an empty body.
	 */
	private View mNetworkErrText;

	private void initActionBar() {
		// 初始化actionbar
		TextView actionBarTitle = (TextView) findViewById(R.id.action_bar_title);
		actionBarTitle.setText(getString(R.string.action_bar_merchant_query));

		// 初始化主页的返回按钮
		View backLayout = findViewById(R.id.action_bar_back_layout);
		backLayout.setVisibility(View.VISIBLE);
		View backBtn = backLayout.findViewById(R.id.action_bar_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MerchantlistQueryActivity.this,
						MainActivity.class);
				startActivity(intent);
				// Back opens MainActivity and then closes this screen through mAppManager.
				mAppManager.finishActivity();
			}
		});

		// 初始化主页的搜索按钮
		View SearchImgLayout = findViewById(R.id.message_img_layout);
		ImageView SearchImg = (ImageView) findViewById(R.id.message_img);
		SearchImg.setBackgroundResource(R.drawable.search_icon);
		// 对搜索按钮进行初始化
		SearchImgLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MerchantlistQueryActivity.this,
						SearchMerchantActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initView() {
		mNetworkErrText = findViewById(R.id.network_err_text);
		mXListView = (XListView) findViewById(R.id.listView);
		mXListView.setPullRefreshEnable(true);
		mXListView.setPullLoadEnable(true);
		// Placeholder label for the pull header until stopRefresh replaces it with the clock time.
		mXListView.setRefreshTime("刚刚");
		mXListView.setXListViewListener(this);
		mXListView.setOnItemClickListener(new OnItemClickListenerImpl());
		mQueryAdapter = new QueryAdapter();
		mXListView.setAdapter(mQueryAdapter);
		mMerchantListQueryTak = new MerchantListQueryTak(
				LoginInfo.getAuthToken());
		String source = getString(R.string.merchant_list_query);
		// The resource is a format pattern taking the endpoint first and the page number second,
		// so the first fetch asks for page 1.
		String url = String.format(source, HttpRequestInfo.MERCHANT_LIST_QUERY_URL,
				String.valueOf(mPage));
		// Older platforms use plain execute; newer ones use the shared pool executor, so this
		// request is not queued behind other AsyncTasks on the default serial executor.
		if(Screen.getIsBelowHoneycomb()){
			mMerchantListQueryTak.execute(url);
		}else{
			mMerchantListQueryTak.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, url);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchantlist_query);
		initActionBar();
		initView();
	}

	/**
	 * Reads mMerchantQueryList live, so every change to that list must be followed by
	 * notifyDataSetChanged.
	 */
	class QueryAdapter extends AbstractAdapter {
		@Override
		public int getCount() {
			return mMerchantQueryList.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			LayoutInflater inflater = getLayoutInflater();
			// Rows are inflated once and then reused; the ViewHolder kept in the tag saves the
			// findViewById lookups on reuse.
			if (convertView == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.item_merchant_query, null);
				holder.auditState = (TextView) view
						.findViewById(R.id.input_audit_state);
				holder.bsName = (TextView) view.findViewById(R.id.input_bs_name);
				holder.rateLevel = (TextView) view
						.findViewById(R.id.input_rate_level);
				holder.creTime = (TextView) view.findViewById(R.id.input_cre_time);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			if (mMerchantQueryList.get(position).getBsName() != null)
				holder.bsName.setText(mMerchantQueryList.get(position)
						.getBsName());
			else
				holder.bsName.setText("");
			if (mMerchantQueryList.get(position).getCreTime() != null) {
				String time = mMerchantQueryList.get(position).getCreTime();
				// Only the first ten characters of the creation time are shown.
				holder.creTime.setText(time.subSequence(0, 10));
			} else
				holder.creTime.setText("");
			if (mMerchantQueryList.get(position).getRateLevel() != null) {
				String level = mMerchantQueryList.get(position).getRateLevel();
				// The level value is shown with a fixed suffix, so a level "2" is displayed as 2
				// followed by that suffix.
				holder.rateLevel.setText(level + "级商户");
			} else
				holder.rateLevel.setText("");
			MerchantInfoUtil.handleAuditState(MerchantlistQueryActivity.this,
					holder.auditState, mMerchantQueryList.get(position)
							.getAuditState());
			// Even and odd positions get different colours, giving striped rows whether a row is
			// new or reused.
			if (position % 2 == 0)
				view.setBackgroundColor(getResources().getColor(
						R.color.sumbit_info_single_color));
			else
				view.setBackgroundColor(getResources().getColor(
						R.color.sumbit_info_double_color));
			return view;
		}
	}

	class ViewHolder {
		TextView bsName;
		TextView creTime;
		TextView rateLevel;
		TextView auditState;
	}

	class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(MerchantlistQueryActivity.this,
					MerchantQueryInfoActivity.class);
			intent.putExtra("merchantId",
					mMerchantQueryList.get(position-1).getMerchantId());
			startActivity(intent);
		}
	}

	/**
	 * Receives the response body as jsonString in onPostExecute and merges it into the activity's
	 * shared list and paging state.
	 */
	class MerchantListQueryTak extends JsonAsyncTask {
		private ProgressDialog mProgressDialog;

		public MerchantListQueryTak(String auth) {
			super(auth);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Refresh fetches run without the dialog; first-page and load-more fetches show a
			// non-dismissable-by-touch one.
			if (!isRefresh) {
				mProgressDialog = new ProgressDialog(
						MerchantlistQueryActivity.this);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog.setMessage(getString(R.string.txt_loading));
				mProgressDialog.show();
			}
		}

		@Override
		protected void onPostExecute(String jsonString) {
			super.onPostExecute(jsonString);
			// On refresh the old rows are cleared only now that the response has arrived, so they
			// stay visible while the request runs.
			if (!isRefresh)
				mProgressDialog.dismiss();
			else {
				isRefresh = false;
				stopRefresh();
				mMerchantQueryList.clear();
				mQueryAdapter.notifyDataSetChanged();
			}
			// The flag is copied because it is reset just below but still decides how an empty
			// response is handled.
			boolean loadMore = isLoadMore;
			if (isLoadMore) {
				onLoadStop();
				isLoadMore = false;
			}
			if (jsonString == null || "".equals(jsonString)) {
				if(!loadMore){
					mNetworkErrText.setVisibility(View.VISIBLE);
				}else{
					// A failed load-more undoes its increment, so a failed fetch of page 3 leaves
					// mPage at 2 and the next pull asks for page 3 again.
					mPage--;
				}
				ToastUtils.showToast(MerchantlistQueryActivity.this,
						getResources().getString(R.string.exception_info));
				return;
			} else
				try {
					JSONObject json = new JSONObject(jsonString);
					String result = json.getString("result");
					if (HttpResultCode.RESULT_OK.equals(result)) {
						JSONObject pageEntity = json.getJSONObject("pageEntity");
						mtotalPage = pageEntity.getLong("pageCount");
						JSONArray array = pageEntity.getJSONArray("list");
						// Each list element is taken back as a JSON string and mapped onto
						// ViewMerchantInfo by Gson.
						for (int i = 0; i < array.length(); i++) {
							String merchantInfo = array.getString(i);
							Gson gson = new Gson();
							ViewMerchantInfo merchantQueryInfo = gson.fromJson(
									merchantInfo, ViewMerchantInfo.class);
							mMerchantQueryList.add(merchantQueryInfo);
						}
						// With no rows at all, the list is left empty, load-more stays as it was
						// and the adapter is not notified.
						if (mMerchantQueryList.size() <= 0) {
							mXListView.setVisibility(View.VISIBLE);
							return;
						}
						// With pageCount 3 and mPage 3, load-more is turned off; the toast appears
						// only when this is not the first page.
						if (mtotalPage <= mPage) {
							mXListView.setPullLoadEnable(false);
							if(mPage>1)
							ToastUtils.showToast(MerchantlistQueryActivity.this,
									"已刷新,下面没有更多数据了");
						}
						mXListView.setVisibility(View.VISIBLE);
						mQueryAdapter.notifyDataSetChanged();
					} else if (HttpResultCode.RESULT_TIMEOUT.equals(result)) {
						// A session timeout opens the re-login dialog and leaves the list
						// unchanged.
						new AgainLoginDialog(MerchantlistQueryActivity.this);
						return;
					} else {
						// Any other result code carries its text in the "message" field.
						String errInfo = json.getString("message");
						ToastUtils.showToast(MerchantlistQueryActivity.this,
								errInfo);

					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.showToast(MerchantlistQueryActivity.this,
							getResources().getString(R.string.exception_info));
				}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a still-running latest task is cancelled, and its dialog is dismissed before the
		// activity goes away.
		if (mMerchantListQueryTak != null
				&& mMerchantListQueryTak.getStatus() == AsyncTask.Status.RUNNING) {
			mMerchantListQueryTak.cancel(true);
			if (mMerchantListQueryTak.mProgressDialog != null)
				mMerchantListQueryTak.mProgressDialog.dismiss();
		}
	}

	@Override
	public void onLoadMore() {
		isLoadMore = true;
		// The page is raised before the request, and onPostExecute lowers it again on an empty
		// response.
		mPage++;
		String source = getString(R.string.merchant_list_query);
		String url = String.format(source, HttpRequestInfo.MERCHANT_LIST_QUERY_URL,
				String.valueOf(mPage));
		mMerchantListQueryTak = new MerchantListQueryTak(
				LoginInfo.getAuthToken());
		if(Screen.getIsBelowHoneycomb()){
			mMerchantListQueryTak.execute(url);
		}else{
			mMerchantListQueryTak.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, url);
		}
	}

	public void onLoadStop() {
		mXListView.stopLoadMore();
	}

	@SuppressLint("SimpleDateFormat")
	public void stopRefresh() {
		mXListView.stopRefresh();
		// The pull header's refresh time becomes the current time as hours and minutes.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		Date date = new Date();
		mXListView.setRefreshTime(formatter.format(date));
	}

	@Override
	public void onRefresh() {
		isRefresh = true;
		// Cancelling a running earlier task keeps its onPostExecute from running, so its rows are
		// not appended to the refreshed list.
		if (mMerchantListQueryTak.getStatus() == AsyncTask.Status.RUNNING)
			mMerchantListQueryTak.cancel(true);
		mPage = 1;
		// Load-more is enabled again because the page count is read anew from the first page.
		mXListView.setPullLoadEnable(true);
		mMerchantListQueryTak = new MerchantListQueryTak(
				LoginInfo.getAuthToken());
		String source = getString(R.string.merchant_list_query);
		String url = String.format(source, HttpRequestInfo.MERCHANT_LIST_QUERY_URL,
				String.valueOf(mPage));
		if(Screen.getIsBelowHoneycomb()){
			mMerchantListQueryTak.execute(url);
		}else{
			mMerchantListQueryTak.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, url);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Screen.cleanRegistStaticInfo();
		Screen.doPreferences(this);
	}
}

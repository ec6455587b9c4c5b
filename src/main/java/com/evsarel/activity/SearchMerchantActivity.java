/*
 * Lets the user type a search term, fetches matching merchants from the server one page at a time,
 * and shows them in a list that loads more rows when pulled at the bottom. The keyboard search
 * action resets to page 1 and starts a MerchantListQueryTak, while onLoadMore moves to the next
 * page and starts another. The isLoadMore flag tells onPostExecute whether to append to the shared
 * mMerchantQueryList or clear it first. QueryAdapter draws rows from that same list, and tapping a
 * row opens the merchant detail screen and closes this one.
 */
package com.evsarel.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMerchantActivity extends BaseActivity implements
		TextView.OnEditorActionListener, XListView.IXListViewListener {
	
	private EditText mEtSearch = null;
	private ImageView mBtnClearSearchText = null;
	private LinearLayout mLayoutClearSearchText = null;
	private TextView mNoShowText;
	private List<ViewMerchantInfo> mMerchantQueryList = new ArrayList<ViewMerchantInfo>();
	private QueryAdapter mQueryAdapter;
	private MerchantListQueryTak mMerchantListQueryTak;
	/**
	 * Page numbers start at 1. onLoadMore raises this before sending its request, and a failed
	 * load-more lowers it again.
	 */
	private int mPage = 1;
	private XListView mXListView = null;
	/**
	 * Set by onLoadMore and cleared in onPostExecute, so the response handler knows to append rows
	 * instead of replacing them.
	 */
	private boolean isLoadMore = false;
	/**
	 * Holds pageCount from the latest OK response. Once it is at or below mPage, loading more is
	 * switched off.
	 */
	private long mtotalPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_merchant);
		initView();
		initListView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initListView() {
		// 设置查询结果列表
		mXListView = (XListView) findViewById(R.id.listView);
		// Only load-more at the bottom is active, because onRefresh does nothing.
		mXListView.setPullRefreshEnable(false);
		mXListView.setPullLoadEnable(true);
		mXListView.setXListViewListener(this);
		mXListView.setOnItemClickListener(new OnItemClickListenerImpl());
		mQueryAdapter = new QueryAdapter();
		mXListView.setAdapter(mQueryAdapter);
	}

	private void initView() {
		//返回按钮
		findViewById(R.id.action_bar_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mAppManager.finishActivity();
					}
				});
		mNoShowText = (TextView) findViewById(R.id.no_search_show);
		mEtSearch = (EditText) findViewById(R.id.et_search);
		mBtnClearSearchText = (ImageView) findViewById(R.id.btn_clear_search_text);
		mLayoutClearSearchText = (LinearLayout) findViewById(R.id.layout_clear_search_text);

		// 清除搜索关键词
		mEtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				int textLength = mEtSearch.getText().length();
				// The clear button's layout is shown only while the field holds text.
				if (textLength > 0) {
					mLayoutClearSearchText.setVisibility(View.VISIBLE);
				} else {
					mLayoutClearSearchText.setVisibility(View.GONE);
				}
			}
		});
		mBtnClearSearchText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEtSearch.setText("");
				mLayoutClearSearchText.setVisibility(View.GONE);
			}
		});
		mEtSearch.setOnEditorActionListener(this);
		//延迟弹出键盘
		final Timer timer = new Timer();
		// Shows the keyboard 500 ms after setup, from the Timer's own thread. The timer then
		// cancels itself so its thread ends.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) mEtSearch
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(mEtSearch, 0);
				timer.cancel();
			}
		}, 500);
	}

	class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent(SearchMerchantActivity.this,MerchantQueryInfoActivity.class);
			// Subtracting 1 skips the list's header row at position 0, so position 1 maps to
			// mMerchantQueryList index 0.
			intent.putExtra("merchantId", mMerchantQueryList.get(position -1).getMerchantId());
			startActivity(intent);
			mAppManager.finishActivity();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action starts a query, but returning true consumes every editor action.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// 隐藏键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(getWindow().getDecorView()
						.getWindowToken(), 0);
			}
			//搜索内容提交服务器
			if ("".equals(mEtSearch.getText().toString())) {
				// An empty field shows a prompt and sends no request. Text made only of spaces is
				// still sent.
				ToastUtils.showToast(this, "请输入搜索信息");
			} else {
				// 新的搜索从第一页开始
				mPage = 1;
				// Turns load-more back on, because an earlier search may have switched it off on
				// its last page.
				mXListView.setPullLoadEnable(true);
				String urls = getString(R.string.merchant_list_query);
				// Fills the resource template with the base URL and the page number. The search
				// text is then appended after passing through Screen.getUriStr.
				String url = String.format(urls,HttpRequestInfo.MERCHANT_LIST_QUERY_URL, String.valueOf(mPage));
				mMerchantListQueryTak = new MerchantListQueryTak(LoginInfo.getAuthToken());
				// Below API 11 the task uses plain execute; on later versions it runs on
				// PoolThread's executor.
				if (Screen.getIsBelowHoneycomb()) {//版本<3.0
					mMerchantListQueryTak.execute(url + "&searchStr=" + Screen.getUriStr(mEtSearch.getText().toString()));
				}else{
					mMerchantListQueryTak.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, url + "&searchStr=" + Screen.getUriStr(mEtSearch.getText().toString()));
				}
			}
		}
		return true;
	}

	class MerchantListQueryTak extends JsonAsyncTask {
		private ProgressDialog mProgressDialog;
		public MerchantListQueryTak(String authToken) {
			super(authToken);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog ignores touches outside it and is dismissed at the start of
			// onPostExecute, whatever the result.
			mProgressDialog = new ProgressDialog(SearchMerchantActivity.this);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setMessage(getString(R.string.txt_loading));
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			// Copied before the flag is cleared below, so the empty-response branch can still tell
			// a failed load-more from a failed new search.
			boolean loadMore = isLoadMore;
			if (isLoadMore) {//加载更多
				onLoadStop();
				isLoadMore = false;
			}else{
				// A new search clears the old rows before parsing, so a failed search leaves no
				// stale results on screen.
				mMerchantQueryList.clear();
				mQueryAdapter.notifyDataSetChanged();
			}
			if (result != null && !"".equals(result)) {
				try {
					JSONObject rootJson = new JSONObject(result);
					String resultCode = rootJson.getString("result");
					if (HttpResultCode.RESULT_OK.equals(resultCode)) {
						// 取值
						JSONObject pageEntity = rootJson.getJSONObject("pageEntity");
						// For example, pageCount 3 with mPage 3 turns load-more off, while
						// pageCount 3 with mPage 2 leaves it on.
						mtotalPage = pageEntity.getLong("pageCount");
						JSONArray list = pageEntity.getJSONArray("list");
						for (int i = 0; i < list.length(); i++) {
							String itemJson = list.getString(i);
							Gson gson = new Gson();
							// Each array element is read back as a JSON string and mapped to a
							// ViewMerchantInfo by Gson.
							ViewMerchantInfo fromJson = gson.fromJson(itemJson,
									ViewMerchantInfo.class);
							mMerchantQueryList.add(fromJson);
						}
						// Checks the whole accumulated list, so an empty later page still leaves
						// the earlier rows visible.
						if (mMerchantQueryList.size() <= 0) {
							mXListView.setVisibility(View.GONE);
							mNoShowText.setVisibility(View.VISIBLE);
						}else{
							if (mtotalPage <= mPage) {
								mXListView.setPullLoadEnable(false);
								// The toast appears only past page 1, so a search that fits on a
								// single page ends without a message.
								if (mPage >1) {
									ToastUtils.showToast(SearchMerchantActivity.this, "已刷新,下面没有更多数据了");
								}
							}
							//显示数据
							mNoShowText.setVisibility(View.GONE);
							mXListView.setVisibility(View.VISIBLE);
							mQueryAdapter.notifyDataSetChanged();
						}
					} else if (HttpResultCode.RESULT_TIMEOUT.equals(resultCode)) {
						// A timeout code opens AgainLoginDialog. Any other non-OK code shows the
						// server's "message" text.
						new AgainLoginDialog(SearchMerchantActivity.this);
					} else {
						String message = rootJson.getString("message");
						ToastUtils.showToast(SearchMerchantActivity.this, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.showToast(SearchMerchantActivity.this, getString(R.string.exception_info));
				}
			}else if (loadMore) {
				// A null or empty body during load-more steps mPage back, so the next pull
				// requests the same page again.
				mPage--;
				ToastUtils.showToast(SearchMerchantActivity.this, getString(R.string.exception_info));
			}else{
				// A null or empty body on a new search shows the no-results text in place of the
				// list.
				mNoShowText.setVisibility(View.VISIBLE);
				mXListView.setVisibility(View.GONE);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a task that is still running is cancelled, so its onPostExecute does not touch
		// views after the activity is destroyed.
		if (mMerchantListQueryTak != null
				&& mMerchantListQueryTak.getStatus() == AsyncTask.Status.RUNNING) {
			mMerchantListQueryTak.cancel(true);
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Set before the request so that onPostExecute takes the append path for this response.
		isLoadMore = true;
		mPage++;
		String urls = getString(R.string.merchant_list_query);
		String url = String.format(urls,HttpRequestInfo.MERCHANT_LIST_QUERY_URL, String.valueOf(mPage));
		mMerchantListQueryTak = new MerchantListQueryTak(LoginInfo.getAuthToken());
		if (Screen.getIsBelowHoneycomb()) {
			mMerchantListQueryTak.execute(url + "&searchStr=" + Screen.getUriStr(mEtSearch.getText().toString()));
		}else{
			mMerchantListQueryTak.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, url + "&searchStr=" + Screen.getUriStr(mEtSearch.getText().toString()));
		}
	}
	
	//列表项视图缓存
	class ViewHolder {
		TextView bsName;
		TextView auditState;
		TextView creTime;
		TextView rateLevel;
	}

	/** 查询适配器 */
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
			if (convertView == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.item_merchant_query, null);
				holder.auditState = (TextView) view
						.findViewById(R.id.input_audit_state);
				holder.bsName = (TextView) view
						.findViewById(R.id.input_bs_name);
				holder.rateLevel = (TextView) view
						.findViewById(R.id.input_rate_level);
				holder.creTime = (TextView) view
						.findViewById(R.id.input_cre_time);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			if (mMerchantQueryList.get(position).getBsName() != null) {
				holder.bsName.setText(mMerchantQueryList.get(position)
						.getBsName());
			} else {
				holder.bsName.setText("");
			}
			if (mMerchantQueryList.get(position).getCreTime() != null) {
				String creTime = mMerchantQueryList.get(position).getCreTime();
				// Only the first 10 characters of creTime are shown.
				holder.creTime.setText(creTime.subSequence(0, 10));
			} else {
				holder.creTime.setText("");
			}
			if (mMerchantQueryList.get(position).getRateLevel() != null) {
				String rate = mMerchantQueryList.get(position).getRateLevel();
				// Shows the rate level followed by a fixed suffix.
				holder.rateLevel.setText(rate + "级商户");
			} else {
				holder.rateLevel.setText("");
			}
			//处理状态值
			MerchantInfoUtil.handleAuditState(SearchMerchantActivity.this,holder.auditState, mMerchantQueryList.get(position).getAuditState());
			//隔行换色
			if (position % 2 == 0) {
				// Even and odd positions get different background colors, so adjacent rows
				// alternate.
				view.setBackgroundColor(getResources().getColor(
						R.color.sumbit_info_single_color));
			} else {
				view.setBackgroundColor(getResources().getColor(
						R.color.sumbit_info_double_color));
			}
			return view;
		}
	}
	
	public void onLoadStop() {
		// Ends the list's loading state. onPostExecute calls this for every load-more response
		// before it parses anything.
		mXListView.stopLoadMore();
	}

}

/*
 * Serves as the agent's home screen: onCreate builds the layout and initUI wires image tiles to
 * the register, merchant list, statistics and account screens, plus a message entry and a
 * customer-phone popup. initUI also stores the month, total, manage-hint and message TextViews in
 * fields. onResume depends on that, because each resume it starts two AsyncTasks that receive
 * those views: JsonStatInfo for the statistics and JsonMessageCountInfo for the message count.
 * Back uses a press-twice-within-2-seconds rule before finishing, with mHandler and run holding
 * the pending reset.
 */
package com.evsarel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.json.JsonMessageCountInfo;
import com.evsarel.json.JsonStatInfo;
import com.evsarel.pojo.LoginInfo;
import com.evsarel.util.PoolThread;
import com.evsarel.util.Screen;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.evsarel.widget.PhonePopupWindow;

public class MainActivity extends BaseActivity{

	private boolean isExit = false;
	private Handler mHandler = new Handler();
	private Runnable run;
	/** 用于使用本地电话功能 的 */
	PhonePopupWindow mMenuWindow;
	private TextView mMonthStat;
	private TextView mTotalStat;
	private JsonStatInfo mJsonStatInfo;
	private JsonMessageCountInfo mJsonMessageCountInfo;
	private TextView mManageHintTxt;
	private TextView mMessageTxt;
	
	/**
	 * Passed into every PhonePopupWindow. btn_take_photo opens the dialer with the company_phone
	 * number, btn_cancel dismisses the popup, and other ids are ignored.
	 */
	private View.OnClickListener popupWindowOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.btn_take_photo:
				String strPhone = getResources().getString(R.string.company_phone);
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				Intent intent=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+strPhone));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
			case R.id.btn_cancel:
				mMenuWindow.dismiss();
				break;
			default:
				break;
			}
		}
	};

	private void initActionBar(){
		TextView actionTitle = (TextView) findViewById(R.id.action_bar_title);
		// When the true name is null or empty, an AgainLoginDialog is built instead and the title
		// keeps its layout text.
		if(LoginInfo.getTrueName() != null && !"".equals(LoginInfo.getTrueName())){
			actionTitle.setText(LoginInfo.getTrueName());
		}else{
			new AgainLoginDialog(this);
		}
		// Called here so mMessageTxt is set before onResume hands it to JsonMessageCountInfo.
		showMessage();
	}
	
	/**
	 * The order matters only in that every view field used by onResume (mManageHintTxt,
	 * mMessageTxt, mMonthStat, mTotalStat) must be looked up here; statMonth and statTotal do
	 * nothing beyond that lookup.
	 */
	private void initUI(){
		initActionBar();
		showMerchantRegiest();
		showMerchantManage();
		showMerchantStat();
		showMerchantAccout();
		showPopupWindow();
		statMonth();
		statTotal();
		
	}
	
	/**
	 * 
	 * <p>方法名称:showMerchantAccout|作用/描述:账户管理界面</p>
	 *
	 */
	private void showMerchantAccout(){
		ImageView account = (ImageView) findViewById(R.id.main_account);
		account.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainActivity.this, AccountManageActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 
	 * <p>方法名称:showMerchantManage|作用/描述:管理界面</p>
	 *
	 */
	private void showMerchantManage(){
		ImageView manage = (ImageView) findViewById(R.id.main_manage);
		manage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainActivity.this, MerchantlistQueryActivity.class);
				startActivity(intent);
			}
		});
		mManageHintTxt = (TextView) findViewById(R.id.main_manage_hint_text);
	}
	
	/**
	 * 
	 * <p>方法名称:showMerchantRegiest|作用/描述: 注册界面</p>
	 *
	 */
	private void showMerchantRegiest(){
		ImageView register = (ImageView) findViewById(R.id.main_append);
		register.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainActivity.this, MerchantRegisterActivity.class);
				// The register screen is opened with the "start" extra set to true.
				intent.putExtra("start", true);
				startActivity(intent);
			}
		});
	}
	
	private void showMerchantStat(){
		ImageView stat = (ImageView) findViewById(R.id.main_stat);
		stat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, AgentStatDetailsActivity.class);
				startActivity(intent);
			}
		});
	}
	
	private void showMessage(){
		View messageView = findViewById(R.id.message_layout);
		messageView.setVisibility(View.VISIBLE);
		messageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, MessageInfoActivity.class);
				startActivity(intent);
				
			}
		});
		mMessageTxt = (TextView) messageView.findViewById(R.id.message_txt);
		// The count view starts hidden; JsonMessageCountInfo receives this same view.
		mMessageTxt.setVisibility(View.GONE);
	}
	
	private void showPopupWindow(){
		findViewById(R.id.btn_customer_phone).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A new popup is built on each tap and stored in mMenuWindow, which the cancel
				// button later dismisses.
				mMenuWindow = new PhonePopupWindow(MainActivity.this, popupWindowOnClick);
				//显示窗口
				mMenuWindow.showAtLocation(findViewById(R.id.main),
						Gravity.BOTTOM|Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
			}
		});
	}
	
	private void statMonth(){
		mMonthStat = (TextView) findViewById(R.id.month_stat);
	}
	
	private void statTotal(){
		mTotalStat = (TextView) findViewById(R.id.total_stat);
	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initUI();
	}
 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both Screen calls run on every resume, before the tasks start.
		Screen.cleanRegistStaticInfo();
		Screen.doPreferences(this);
		// Fresh task objects are created on each resume because an AsyncTask instance can be
		// executed only once.
		mJsonStatInfo = new JsonStatInfo(this, mMonthStat, mTotalStat, mManageHintTxt);
		mJsonMessageCountInfo = new JsonMessageCountInfo(this, mMessageTxt);
		String message_count = HttpRequestInfo.MESSAGE_URL;
		int pageNo = 1;
		// The merchant_list_query format gets MESSAGE_URL and page "1", so the count request
		// always asks for the first page.
		message_count = String.format(getString(R.string.merchant_list_query), message_count, String.valueOf(pageNo));
		if(Screen.getIsBelowHoneycomb()){
			mJsonStatInfo.execute(HttpRequestInfo.merchantRegistCount);
			mJsonMessageCountInfo.execute(message_count);
		}else{
			mJsonStatInfo.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, 
					HttpRequestInfo.merchantRegistCount);
			mJsonMessageCountInfo.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, 
					message_count);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending isExit reset so it does not fire after the activity is gone.
		mHandler.removeCallbacks(run);
		// Each task is cancelled only while RUNNING.
		if(mJsonStatInfo != null && mJsonStatInfo.getStatus() == AsyncTask.Status.RUNNING){
			mJsonStatInfo.cancel(true);
		}
		
		if(mJsonMessageCountInfo != null && mJsonMessageCountInfo.getStatus() == AsyncTask.Status.RUNNING){
			mJsonMessageCountInfo.cancel(true);
		}
	}

	/**
	 * The first Back sets isExit, shows a toast and posts a reset after 2000 ms; a second Back
	 * before then finishes. For example, presses at 0 s and 1.5 s finish the activity, while
	 * presses at 0 s and 2.5 s only toast again. Back returns true without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(isExit){
				this.finish();
			}else{
				isExit = true;
				ToastUtils.showToast(this, "在按一次退出程序");
				mHandler.postDelayed(run = new Runnable() {
					
					@Override
					public void run() {
						isExit = false;
					}
				}, 2000);
			}
		}else{
			return super.onKeyDown(keyCode, event);
		}
		
		return true;
	}
	
	
	
}

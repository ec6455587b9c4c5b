/*
 * Builds the account screen: a line with the login name, three tappable rows for agent details,
 * feedback and app version, and a button that moves to LoginAgentActivity. Each row is one reused
 * item layout, and initView adjusts its label, value field and bottom line per row. Both the
 * action-bar back arrow and the hardware back key start MainActivity and then call
 * mAppManager.finishActivity(), so leaving this screen by either path routes to the main screen.
 */
package com.evsarel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.pojo.LoginInfo;
import com.evsarel.util.Screen;
import com.evsarel.util.UpgradeManager;

public class AccountManageActivity extends BaseActivity{
	
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored before initView runs, because every click listener set up there starts activities
		// through mContext.
		this.mContext = this;
		setContentView(R.layout.activity_account_manage);
		initActionBar();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initActionBar(){
		View actionBar = findViewById(R.id.action_bar);
		TextView title = (TextView) findViewById(R.id.action_bar_title);
		title.setText(getString(R.string.action_bar_title_account_manager));
		View backLayout = actionBar.findViewById(R.id.action_bar_back_layout);
		backLayout.setVisibility(View.VISIBLE);
		View back = backLayout.findViewById(R.id.action_bar_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AccountManageActivity.this, MainActivity.class);
				startActivity(intent);
				mAppManager.finishActivity();
			}
		});
	}
	
	private void initView(){
		Button mNext = (Button) this.findViewById(R.id.btn_next);
		mNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens LoginAgentActivity and then calls mAppManager.finishActivity(), the same
				// exit step the back handlers use.
				Intent intent=new Intent(mContext,LoginAgentActivity.class);
				mContext.startActivity(intent);
				mAppManager.finishActivity();
			}
		});
		TextView account_info = (TextView) this.findViewById(R.id.account_info);
		// txt_account_info is a format string, and the login name fills its placeholder.
		account_info.setText(String.format(getString(R.string.txt_account_info), LoginInfo.getLoginName()));
		View accountManager = this.findViewById(R.id.account_manager);
		View dingView = accountManager.findViewById(R.id.input_info_edit);
		// The value field is made INVISIBLE rather than GONE, so the row keeps its layout space
		// while showing only the label.
		dingView.setVisibility(View.INVISIBLE);
		TextView labelText = (TextView) accountManager.findViewById(R.id.input_label);
		labelText.setText(getString(R.string.txt_account_label));
		accountManager.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, AgentInfoActivity.class);
				mContext.startActivity(intent);
			}
		});
		View accountBackFeed = this.findViewById(R.id.account_back_feed);
		View dingView3 = accountBackFeed.findViewById(R.id.input_info_edit);
		dingView3.setVisibility(View.INVISIBLE);
		TextView labelText3 = (TextView) accountBackFeed.findViewById(R.id.input_label);
		labelText3.setText(getString(R.string.txt_account_back_feed_label));
		accountBackFeed.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, BackFeedActivity.class);
				mContext.startActivity(intent);
			}
		});
		View accountUpdate = this.findViewById(R.id.account_update);
		// In the version row the same value field is reused to show the installed version name,
		// right-aligned.
		TextView versionText = (TextView) accountUpdate.findViewById(R.id.input_info_edit);
		versionText.setText(UpgradeManager.getCurrVersionName(this));
		versionText.setGravity(Gravity.RIGHT);
		// Right padding depends on the raw pixel width: a 480-pixel-wide screen passes the >470
		// test and gets 50 px, and a 320-pixel one gets 30 px. The values are pixels, not dp.
		int widthPixels = Screen.getScreenWidth(this);
		if (widthPixels>470) {
			versionText.setPadding(0, 0, 50, 0);
		}else{
			versionText.setPadding(0, 0, 30, 0);
		}
		TextView labelText4 = (TextView) accountUpdate.findViewById(R.id.input_label);
		labelText4.setText(getString(R.string.txt_account_update_label));
		// The last row hides its divider line entirely.
		accountUpdate.findViewById(R.id.input_bottom_line).setVisibility(View.GONE);
		accountUpdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UpgradeManager.autoUpgrade(mContext, HttpRequestInfo.UPGRADE_URL);
			}
		});
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			mAppManager.finishActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
	
}

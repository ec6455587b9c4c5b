/*
 * Shows the logged-in agent's profile. Five label/value rows are set up, and then a JsonAgentInfo
 * task is started with the auth token and the list of value TextViews, so it can fill them from
 * HttpRequestInfo.AGENT_INFO. initView must run before the task is built, because the task
 * receives mTextList and would otherwise get an empty list. A button opens ChangePwdActivity on
 * top of this screen, while back navigation starts AccountManageActivity explicitly. onDestroy
 * cancels the task if it is still running.
 */
package com.evsarel.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.json.JsonAgentInfo;
import com.evsarel.pojo.LoginInfo;
import com.evsarel.util.PoolThread;
import com.evsarel.util.Screen;

import java.util.ArrayList;

public class AgentInfoActivity extends BaseActivity{
	
	private JsonAgentInfo mJsonAgentInfo;
	/**
	 * Holds the value views of the five rows in row order: team, area, name, ID card, address.
	 * JsonAgentInfo receives this list, so reordering the adds in initView changes which view each
	 * position refers to.
	 */
	private ArrayList<TextView> mTextList = new ArrayList<TextView>();
	private TextView mAgentTeamText;
	private TextView mAgentAreaText;
	private TextView mAgentNameText;
	private TextView mAgentIdCardText;
	private TextView mAgentAddressText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_agent_info);
		initActionBar();
		initView();
		mJsonAgentInfo = new JsonAgentInfo(this, false, LoginInfo.getAuthToken(), mTextList);
		String url = HttpRequestInfo.AGENT_INFO;	
		// executeOnExecutor exists only from API 11 (Honeycomb). Older devices fall back to plain
		// execute, and newer ones run the task on PoolThread's executor.
		if (Screen.getIsBelowHoneycomb()) {
			mJsonAgentInfo.execute(url);
		}else{
			mJsonAgentInfo.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, url);
		}
		changePwdBtn();
	}
	
	private void changePwdBtn(){
		View next = this.findViewById(R.id.btn_next);
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike the back paths, this does not call finishActivity, so this screen stays
				// beneath ChangePwdActivity.
				Intent intent = new Intent(AgentInfoActivity.this, ChangePwdActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initActionBar(){
		View actionBar = findViewById(R.id.action_bar);
		TextView title = (TextView) findViewById(R.id.action_bar_title);
		title.setText(getString(R.string.action_bar_agent_info));
		View backLayout = actionBar.findViewById(R.id.action_bar_back_layout);
		backLayout.setVisibility(View.VISIBLE);
		View back = backLayout.findViewById(R.id.action_bar_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AgentInfoActivity.this, AccountManageActivity.class);
				startActivity(intent);
				mAppManager.finishActivity();
			}
		});
	}
	
	private void initView(){
		View team = this.findViewById(R.id.agent_team);
		// The team, name and address rows get the alternate background, while the area and ID-card
		// rows keep the layout's own, which gives a striped list.
		team.setBackgroundColor(this.getResources().getColor(R.color.sumbit_info_single_color));
		TextView label1 = (TextView) team.findViewById(R.id.submit_label);
		label1.setText(getString(R.string.txt_agent_team));
		mAgentTeamText = (TextView) team.findViewById(R.id.submit_info);
		mTextList.add(mAgentTeamText);
		View area = this.findViewById(R.id.agent_area);
		TextView label2 = (TextView) area.findViewById(R.id.submit_label);
		label2.setText(getString(R.string.txt_agent_area));
		mAgentAreaText = (TextView) area.findViewById(R.id.submit_info);
		mTextList.add(mAgentAreaText);
		View name = this.findViewById(R.id.agent_name);
		name.setBackgroundColor(this.getResources().getColor(R.color.sumbit_info_single_color));
		TextView label3 = (TextView) name.findViewById(R.id.submit_label);
		label3.setText(getString(R.string.txt_agent_name));
		mAgentNameText = (TextView) name.findViewById(R.id.submit_info);
		mTextList.add(mAgentNameText);
		View idCard = this.findViewById(R.id.agent_id_card);
		TextView label4 = (TextView) idCard.findViewById(R.id.submit_label);
		label4.setText(getString(R.string.txt_agent_id_card));
		mAgentIdCardText = (TextView) idCard.findViewById(R.id.submit_info);
		mTextList.add(mAgentIdCardText);
		View address = this.findViewById(R.id.agent_address);
		address.setBackgroundColor(this.getResources().getColor(R.color.sumbit_info_single_color));
		TextView label5 = (TextView) address.findViewById(R.id.submit_label);
		label5.setText(getString(R.string.txt_agent_address));
		mAgentAddressText = (TextView) address.findViewById(R.id.submit_info);
		mTextList.add(mAgentAddressText);
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, AccountManageActivity.class);
			startActivity(intent);
			mAppManager.finishActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a RUNNING task is cancelled. cancel(true) also interrupts its worker thread, and a
		// cancelled AsyncTask skips onPostExecute, so the views of the destroyed screen are not
		// written.
		if (mJsonAgentInfo != null && mJsonAgentInfo.getStatus() == AsyncTask.Status.RUNNING) {
			mJsonAgentInfo.cancel(true);
		}
	}

}

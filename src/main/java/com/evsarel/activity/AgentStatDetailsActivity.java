/*
 * Lists an agent's per-level transaction statistics in a ListView with a fixed header row.
 * initView starts a JsonPayChannel task and hands it both shared lists, the adapter and the
 * mJsonAgentStat field, which is still null at that point. The adapter reads mAgentList for rows
 * and mPayList for channel logos each time a row is drawn. onDestroy asks the pay-channel task for
 * its stat task, so both can be cancelled.
 */
package com.evsarel.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.json.JsonAgentStat;
import com.evsarel.json.JsonPayChannel;
import com.evsarel.pojo.AgentMonthCount;
import com.evsarel.pojo.PayChannel;
import com.evsarel.util.AbstractAdapter;
import com.evsarel.util.AlphaImageLoadingListenerImpl;
import com.evsarel.util.LoadImageUtil;
import com.evsarel.util.PoolThread;
import com.evsarel.util.Screen;

import java.util.ArrayList;

public class AgentStatDetailsActivity extends BaseActivity{
	
	private JsonAgentStat mJsonAgentStat;
	private JsonPayChannel mJsonPayChannel;
	private ArrayList<AgentMonthCount> mAgentList = new ArrayList<AgentMonthCount>();
	private ArrayList<PayChannel> mPayList = new ArrayList<PayChannel>();
	private ListView mListView;
	private StatAdapter mStatAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_agent_stat_details);
		initActionBar();
		initView();
	}
	
	private void initView(){
		mListView = (ListView) this.findViewById(R.id.listView);
		View view = this.getLayoutInflater().inflate(R.layout.item_agent_head, null);
		// The header is added before setAdapter, which older ListView versions require. Positions
		// passed to the adapter exclude the header, so they index mAgentList directly.
		mListView.addHeaderView(view);
		mStatAdapter = new StatAdapter();
		mListView.setAdapter(mStatAdapter);
		mJsonPayChannel = new JsonPayChannel(this, mPayList, mAgentList, mStatAdapter, mJsonAgentStat);
		String url = HttpRequestInfo.PAYCHANNEL;	
		if (Screen.getIsBelowHoneycomb()) {
			mJsonPayChannel.execute(url);
		}else{
			mJsonPayChannel.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, url);
		}
	}
	
	private void initActionBar(){
		TextView title = (TextView) findViewById(R.id.action_bar_title);
		title.setText(getString(R.string.action_bar_agent_stat_info));
		View backLayout = findViewById(R.id.action_bar_back_layout);
		backLayout.setVisibility(View.VISIBLE);
		View back = backLayout.findViewById(R.id.action_bar_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mAppManager.finishActivity();
			}
		});
	}
	
	class StatAdapter extends AbstractAdapter{

		@Override
		public int getCount() {
			return mAgentList.size();
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}
		
		// Rate level "F" rows use the channel layout with a logo image
		@Override
		public int getItemViewType(int position) {
			// Returning a type per layout keeps recycling consistent: a convertView from an "F"
			// row is only handed back for another "F" row, so holder.logo is present whenever it
			// is used.
			if ("F".equals(mAgentList.get(position).getRateLevel())) {
				return 0;
			} else {
				return 1;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder holder = null;
			// When there is no recycled view, the layout is chosen by rate level and its views are
			// cached in a ViewHolder tag. logo is set only for the "F" layout.
			if (convertView == null) {
				holder = new ViewHolder();
				if ("F".equals(mAgentList.get(position).getRateLevel())) {
					view = getLayoutInflater().inflate(R.layout.item_agent_head_other, null);
					holder.logo = (ImageView) view.findViewById(R.id.item_text4);
				} else {
					view =getLayoutInflater().inflate(R.layout.item_agent, null);
				}
				holder.rateLevel = (TextView) view.findViewById(R.id.item_text1);
				holder.transNum = (TextView) view.findViewById(R.id.item_text2);
				holder.transAmount = (TextView) view.findViewById(R.id.item_text3);
				view.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
				view = convertView;
			}
			// Null fields are skipped, leaving whatever text the view, which may be recycled,
			// already holds.
			if (mAgentList.get(position).getRateLevel()!=null) {
				holder.rateLevel.setText(mAgentList.get(position).getRateLevel() + "级商户");
			}
			if (mAgentList.get(position).getTransNum()!=null) {
				holder.transNum.setText(mAgentList.get(position).getTransNum()+"");
			}
			if (mAgentList.get(position).getTransAmount()!=null) {
				holder.transAmount.setText(mAgentList.get(position).getTransAmount()+"");
			}
			if ("F".equals(mAgentList.get(position).getRateLevel())) {
				// Every pay channel whose code matches the row's channel code loads its logo into
				// the same ImageView, from IP_ADDRESS plus the logo path. With no match, the logo
				// is left unchanged.
				for (int i = 0; i < mPayList.size(); i++) {
					if(mPayList.get(i).getChannelCode().equals(mAgentList.get(position).getChannelCode())) {
						String imageUrl = HttpRequestInfo.IP_ADDRESS + mPayList.get(i).getLogo();
						LoadImageUtil.getImageLoader().displayImage(imageUrl, holder.logo, LoadImageUtil.getCacheOptions(), new AlphaImageLoadingListenerImpl());
					}
				}
			}
			// Even positions are white. Odd positions get the alternate colour only for non-"F"
			// rows: position 3 at level "B" is tinted, while position 3 at "F" keeps its layout
			// background.
			if (position % 2 == 0) {
				view.setBackgroundColor(getResources().getColor(R.color.white));
			}else{
				if (!"F".equals(mAgentList.get(position).getRateLevel())) {
					view.setBackgroundColor(getResources().getColor(R.color.sumbit_info_single_color));
				}
			}
			return view;
		}
		
	}
	
	class ViewHolder{
		TextView rateLevel;
		TextView transNum;
		TextView transAmount;
		ImageView logo;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mJsonPayChannel != null) {
			// Reads back the stat task, because this activity never creates one itself. Each task
			// is then cancelled only if RUNNING.
			mJsonAgentStat = mJsonPayChannel.getJsonAgentStat();
		}
		if (mJsonAgentStat != null && mJsonAgentStat.getStatus() == AsyncTask.Status.RUNNING) {
			mJsonAgentStat.cancel(true);
		}
		if (mJsonPayChannel != null && mJsonPayChannel.getStatus() == AsyncTask.Status.RUNNING) {
			mJsonPayChannel.cancel(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
}

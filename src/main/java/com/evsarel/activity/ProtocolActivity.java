/*
 * Shows one of two fixed protocol texts, chosen by the boolean "protocol" intent extra: true shows
 * the sale-ban text, and false or missing shows the registration text. initView must run before
 * initActionBar in onCreate, because it sets isBan, which the title depends on.
 */
package com.evsarel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsarel.R;

public class ProtocolActivity extends BaseActivity {
	
	/**
	 * Defaults to false, so a missing intent or extra falls back to the registration text and
	 * title.
	 */
	private boolean isBan = false;

	private void initView() {
		Intent intent = getIntent();
		if (intent!=null) {
			isBan = intent.getBooleanExtra("protocol", false);
		}
		TextView text = (TextView) findViewById(R.id.text);
		if (isBan) {
			text.setText(getString(R.string.app_forbit_sale_protocol_content));
		}else{
			text.setText(getString(R.string.app_register_protocol_content));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_protocol);
		initView();
		initActionBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initActionBar() {
		View view = findViewById(R.id.action_bar);
		TextView actionBarTextView = (TextView) view.findViewById(R.id.action_bar_title);
		if (isBan) {
			actionBarTextView.setText(getString(R.string.action_bar_protocol_ban_info));
		}else{
			actionBarTextView.setText(getString(R.string.action_bar_protocol_regiest_info));
			// Only the registration title is shrunk to 14, and the ban title keeps the layout's
			// size.
			actionBarTextView.setTextSize(14);
		}
		View backLayout = view.findViewById(R.id.action_bar_back_layout);
		backLayout.setVisibility(View.VISIBLE);
		View backView = backLayout.findViewById(R.id.action_bar_back);
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Back only finishes this screen through mAppManager and starts no other activity.
				mAppManager.finishActivity();
			}
		});
	}
}

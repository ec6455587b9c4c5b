/*
 * Shows a success screen with an image whose URL comes from the "imageUrl" extra, and returns the
 * user to MainActivity. onCreate loads the image, sets the title and the next button, then calls
 * Screen.cleanRegistStaticInfo and Screen.doPreferences. Both the next button and the back key
 * start MainActivity and finish this activity through mAppManager.
 */
package com.evsarel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.util.AlphaImageLoadingListenerImpl;
import com.evsarel.util.LoadImageUtil;
import com.evsarel.util.Screen;

public class SubmitSuccessActivity extends BaseActivity{
	private ImageView mImg;
	
	private void initActionBar() {
		// 导入Action_bar布局
		View actionBar = findViewById(R.id.action_bar);
		TextView actionBarTitle = (TextView) actionBar
				.findViewById(R.id.action_bar_title);
		actionBarTitle.setText(getString(R.string.action_bar_title_submit_ok));

	}
	
	private void initNextBtn() {
		View button = findViewById(R.id.btn_next);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SubmitSuccessActivity.this, MainActivity.class);
				startActivity(intent);
				mAppManager.finishActivity();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_success);
		mImg = (ImageView) findViewById(R.id.imageView_scecode);
		//加载图片   
        Intent intent = getIntent();
        if(intent != null){
        	String imageUrl = intent.getStringExtra("imageUrl");
        	System.out.println(imageUrl);
        	// The image is loaded through the shared image loader with the shared display options
        	// and an AlphaImageLoadingListenerImpl.
        	LoadImageUtil.getImageLoader().displayImage(imageUrl, mImg, LoadImageUtil.getOptions(), new AlphaImageLoadingListenerImpl());
        }
		// 设置标题
		initActionBar();

		// 设置下一步按钮
		initNextBtn();
		
		Screen.cleanRegistStaticInfo();
		Screen.doPreferences(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu stays empty.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	 /***点击返回键返回*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts MainActivity and finishes this activity, then still passes the key event to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	startActivity(new Intent(this, MainActivity.class));
        	mAppManager.finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Lets a logged-in user change the password. The form is checked locally first. The old and new
 * passwords are then encrypted with RSAUtilEncrypt and sent as query parameters to the
 * change-password endpoint through JsonPutChangePwd, using the auth token that BaseActivity loads
 * into LoginInfo. The request task is cancelled if the activity is destroyed while it runs.
 */
package com.evsarel.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.json.JsonPutChangePwd;
import com.evsarel.pojo.LoginInfo;
import com.evsarel.util.PoolThread;
import com.evsarel.util.RSAUtilEncrypt;
import com.evsarel.util.Screen;
import com.evsarel.util.ToastUtils;

public class ChangePwdActivity extends BaseActivity {

	private EditText mPwdOriginal;
	private EditText mPwdNew;
	private EditText mPwdSure;
	private JsonPutChangePwd mJsonPutChangePwd;
	
	private void initActionBar() {
		View actionbar = findViewById(R.id.action_bar);
		((TextView) findViewById(R.id.action_bar_title)).setText(getString(R.string.action_bar_change_pwd));

		View back_layout = actionbar.findViewById(R.id.action_bar_back_layout);
		back_layout.setVisibility(View.VISIBLE);

		back_layout.findViewById(R.id.action_bar_back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mAppManager.finishActivity();
			}
		});
	}

	private void initView() {
		mPwdOriginal = (EditText) findViewById(R.id.edit_pwd_original);
		mPwdNew = (EditText) findViewById(R.id.edit_pwd_new);
		mPwdSure = (EditText) findViewById(R.id.edit_pwd_sure);
		final Button nextButton = (Button) findViewById(R.id.btn_next);

		nextButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Checks run in order: original filled, new filled, new at least 6 characters,
				// then confirmation equal to new, and only the first failure is shown. For example
				// "abc12" has 5 characters and stops at the length check even when the
				// confirmation matches.
				if ("".equals(mPwdOriginal.getText().toString())) {
					ToastUtils.showToast(ChangePwdActivity.this,getString(R.string.toast_changed_pwd_original));
				} else if ("".equals(mPwdNew.getText().toString())) {
					ToastUtils.showToast(ChangePwdActivity.this,getString(R.string.toast_changed_pwd_edit));
				} else if (mPwdNew.getText().toString().length() < 6) {
					ToastUtils.showToast(ChangePwdActivity.this, getString(R.string.toast_changed_pwd_edit_little));
				} else {
					if (mPwdNew.getText().toString().equals(mPwdSure.getText().toString())) {
						// The button is disabled before the request and handed to the task, so a
						// second tap cannot start another request in the meantime.
						nextButton.setEnabled(false);
						mJsonPutChangePwd = new JsonPutChangePwd(ChangePwdActivity.this, nextButton, false, true, LoginInfo.getAuthToken());
						String oldPwd = "";
						String newPwd = "";
						// Both passwords are sent RSA-encrypted
						try {
							oldPwd = RSAUtilEncrypt.encrypt2string(mPwdOriginal.getText().toString());
							newPwd = RSAUtilEncrypt.encrypt2string(mPwdNew.getText().toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The encrypted strings are appended to the query as they are returned.
						String url = HttpRequestInfo.WEBURL + "/v1/authorization/changepwd"
								+ "?oldPwd="+oldPwd+"&newPwd="+newPwd;
						// Before Honeycomb plain execute() is used; otherwise the task runs on
						// PoolThread's executor.
						if (Screen.getIsBelowHoneycomb()) {
							mJsonPutChangePwd.execute(url);
						} else {
							mJsonPutChangePwd.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, url);
						}
					} else {
						ToastUtils.showToast(ChangePwdActivity.this, getString(R.string.toast_changed_pwd_different));
					}
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_change_pwd);

		initActionBar();
		initView();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	protected void onDestroy() {
		// The running request is cancelled before super.onDestroy unregisters the activity.
		if(mJsonPutChangePwd != null && mJsonPutChangePwd.getStatus() == AsyncTask.Status.RUNNING){
			mJsonPutChangePwd.cancel(true);
		}
		
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back only calls the manager's no-argument finishActivity and opens no other screen,
			// unlike the registration steps.
			mAppManager.finishActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

}

/*
 * Drives the phone-number step of merchant registration, or of changing the merchant's number when
 * the "update" extra is true. The get-code button validates the number, requests an SMS code and
 * starts a 60-second countdown. In that countdown, a runnable on a background looper sleeps one
 * second and messages a main-thread handler, which relabels the button and reposts the runnable.
 * The next button either checks the entered code with the server through JsonPhoneCodeTask or,
 * when the code row is hidden, skips the check. Both paths store the number, code and rate level
 * in the static holders and open MerchantInfoActivity.
 */
package com.evsarel.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.https.HttpResultCode;
import com.evsarel.json.JsonAsyncTask;
import com.evsarel.json.JsonGetScecode;
import com.evsarel.json.JsonRateLevel;
import com.evsarel.pojo.LoginInfo;
import com.evsarel.pojo.MerchantJsonEntityStatic;
import com.evsarel.pojo.MerchantStatic;
import com.evsarel.pojo.ParamDict;
import com.evsarel.pojo.UsersStatic;
import com.evsarel.util.ConnectiveUtils;
import com.evsarel.util.PoolThread;
import com.evsarel.util.Screen;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.evsarel.widget.MerchantInfoDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MerchantRegisterActivity extends RegisterBaseActivity{
	private Button mNextBtn;
	private Button mGetSeccodeBtn;
	private EditText mSetSeccodeEdit;
	private EditText mEditNumber;
	private View mSetSeccodeLayout;
	private View mGetSeccodeBottomLine;
	/**
	 * Read from the "update" extra in initUI. When true, both server requests use TYPE_CHANGE and
	 * the code row may be hidden.
	 */
	private boolean isUpdate = false;
	
	/**
	 * Handler on the "count" HandlerThread created in getSeccode. It is null until then, which
	 * onDestroy checks for.
	 */
	private Handler mHandler = null;
	/** 定时中断标志位  */
	private boolean mIsTerminateCount = false;
	private TextView mRateLevelTxt;
	/**
	 * Cached rate levels, handed to JsonRateLevel on the first tap. Once the list is non-empty, a
	 * tap opens the picker dialog without a new request.
	 */
	private List<ParamDict> mLevelList = new ArrayList<ParamDict>();
	private JsonRateLevel mJsonRateLevel;
	private JsonPhoneCodeTask mJsonPhoneCodeTask ;
	private JsonGetScecode mJsonGetScecode;
	
	//倒计时从60秒开始
	private int mTime = 60;  
	
	/**
	 * Never started as a thread; it is only posted as a Runnable to mHandler. So run executes on
	 * the "count" looper, and its one-second sleep blocks that thread rather than the UI.
	 */
	Thread oneSecondThread = new Thread(new Runnable() {
		@Override
		public void run() {
			try {
				// 当减到0或者中断流程时,停止计时.
				if(mTime > 0 && !mIsTerminateCount){
					System.out.println("time = " + mTime);
					// Decrements before sleeping, so from 60 the first label shown is "59s" and
					// the last message carries 0.
					mTime--;
					Thread.sleep(1000);
					Message msg = new Message();
					msg.arg1 = mTime;
					
					uiHandler.sendMessage(msg);
				}
			} catch (Exception e) { }
			
		}
	});
	
	
	/**
	 * Built during field initialisation on the thread that creates the activity, so it uses the
	 * main looper and may touch views.
	 */
	Handler uiHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Re-reads the shared fields rather than msg.arg1. After the tick that brings mTime to
			// 0, or after onPause sets the stop flag, the else branch restores the label and
			// re-enables the button; otherwise the runnable is posted for the next second.
			if(mTime > 0 && !mIsTerminateCount){
				mGetSeccodeBtn.setText(msg.arg1 + "s");
				mHandler.post(oneSecondThread);
			}else{
				mGetSeccodeBtn.setText(getString(R.string.txt_get_seccode));
				//获取验证码按钮可用
				mGetSeccodeBtn.setEnabled(true);
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_register);
		initUI();
	}
	
		/** 获取验证码 */
	private void getSeccode() {
		// Creates the countdown thread and wires the number field and the get-code button. It must
		// run before setSeccode, which hides views looked up here.
		HandlerThread handlerThread = new HandlerThread("count", 5);
		handlerThread.start();
		// 将子线程的Looper与Handler关联.
		mHandler = new Handler(handlerThread.getLooper());
		
		
		mEditNumber = (EditText) findViewById(R.id.edit_number);
		mSetSeccodeLayout = findViewById(R.id.set_seccode_layout);
		mGetSeccodeBottomLine = findViewById(R.id.get_seccode_bottom_line);
		
		// Hides the code button, input row and divider when the typed number equals the stored
		// user name, and shows them for any other number.
		TextWatcher textWatcher = new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				if(s.toString().equals(UsersStatic.getUserName())){
					mGetSeccodeBtn.setVisibility(View.GONE);
					mSetSeccodeLayout.setVisibility(View.GONE);
					mGetSeccodeBottomLine.setVisibility(View.GONE);
				}else{
					mGetSeccodeBtn.setVisibility(View.VISIBLE);
					mSetSeccodeLayout.setVisibility(View.VISIBLE);
					mGetSeccodeBottomLine.setVisibility(View.VISIBLE);
				}
			}
		};
		
		mGetSeccodeBtn = (Button) findViewById(R.id.get_seccode);
		// The watcher is attached only when changing the number with no stored phone code.
		// Otherwise the button is forced visible.
		if (isUpdate && (MerchantJsonEntityStatic.getPhoneCode() == null || "".equals(MerchantJsonEntityStatic.getPhoneCode()))) {
			mEditNumber.addTextChangedListener(textWatcher);
		}else{
			mGetSeccodeBtn.setVisibility(View.VISIBLE);
		}
		
		// Runs after the watcher is attached, so in update mode the prefill at once triggers
		// afterTextChanged and hides the code views for the unchanged number.
		if(UsersStatic.getTrueName() != null) mEditNumber.setText(UsersStatic.getUserName());
		
		mGetSeccodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Invalid numbers and the offline case stop here, before the countdown starts, so
				// a rejected tap never leaves the button disabled.
				if (Screen.isMobileNO(mEditNumber.getText().toString().trim())) {
					if(!ConnectiveUtils.isConnected(MerchantRegisterActivity.this)){
						ToastUtils.showToast(MerchantRegisterActivity.this, getString(R.string.toast_network_error));
						return;
					}
					// Both fields must be reset after onPause has stopped an earlier countdown,
					// because run and handleMessage test them.
					mTime = 60;
					mIsTerminateCount = false;
					//获取验证码按钮设置为不可用
					mGetSeccodeBtn.setEnabled(false);
					mHandler.post(oneSecondThread);
					
					mJsonGetScecode = new JsonGetScecode(MerchantRegisterActivity.this,false, LoginInfo.getAuthToken());
					// The R.string.http_get_seccode template takes the endpoint, the URL-encoded
					// number and the request type, in that order.
					String url = String.format(getString(R.string.http_get_seccode),HttpRequestInfo.GET_SECCODE,encodeParam(mEditNumber.getText().toString().trim()),isUpdate?HttpRequestInfo.TYPE_CHANGE:HttpRequestInfo.TYPE_REGIST);
					// Below Honeycomb, execute() is used; otherwise the task runs on PoolThread's
					// executor.
					if (Screen.getIsBelowHoneycomb()) {
						mJsonGetScecode.execute(url);
					} else {
						mJsonGetScecode.executeOnExecutor( PoolThread.THREAD_POOL_EXECUTOR, url);
					}
				}else{
					ToastUtils.showToast(MerchantRegisterActivity.this, getString(R.string.toast_edit_phone_number));
				}
				
			}
		});
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	/** URL参数编码 */
	private static String encodeParam(String value) {
		// The JVM always supports "UTF-8", so the checked exception should not occur. It is
		// rethrown unchecked rather than returning an unencoded value.
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	
	
	/** 标题 */
	private void initActionBar() {
		View actionBar = findViewById(R.id.action_bar);
		TextView actionBarTitle = (TextView) actionBar.findViewById(R.id.action_bar_title);
		actionBarTitle.setText(getString(R.string.action_bar_title_regist));
		View backLayout = actionBar.findViewById(R.id.action_bar_back_layout);
		backLayout.setVisibility(View.VISIBLE);
		View backImage = backLayout.findViewById(R.id.action_bar_back);
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MerchantRegisterActivity.this, MainActivity.class);
				startActivity(intent);
				// Returning to MainActivity and then finishing through mAppManager keeps the same
				// exit path as the hardware back key.
				mAppManager.finishActivity();
			}
		});
	}
	
	/** 初始化控件 */
	private void initUI() {
		isUpdate = getIntent().getBooleanExtra("update", false);
		
		// nextBtn must come before protocol, because the checkbox listener enables mNextBtn.
		// getSeccode must come before setSeccode, which uses the views it finds.
		nextBtn();
		initActionBar();
		rateLevelInfo();
		getSeccode();
		setSeccode();
		
		protocol();
		
	}
	
	/** 下一步 */
	private void nextBtn() {
		mNextBtn = (Button)findViewById(R.id.btn_next);
		mNextBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(Screen.isMobileNO(mEditNumber.getText().toString().trim())){
					// A visible code row means the number must be verified. An empty code only
					// shows a hint toast; otherwise the check request runs, and navigation waits
					// for its result.
					if(mSetSeccodeLayout.getVisibility() == View.VISIBLE){
						if("".equals(mSetSeccodeEdit.getText().toString().trim())){
							ToastUtils.showToast(MerchantRegisterActivity.this, getString(R.string.hint_seccode));
						}else{
							mJsonPhoneCodeTask = new JsonPhoneCodeTask();
							// Number and code are URL-encoded so that characters such as & or
							// spaces cannot break the query string.
							String phoneUrl = HttpRequestInfo.WEBURL + "/v1/merchant/checkPhoneCode?telephone="
									+ encodeParam(mEditNumber.getText().toString().trim()) + "&phoneCode="
									+ encodeParam(mSetSeccodeEdit.getText().toString().trim()) + "&type="+(isUpdate?HttpRequestInfo.TYPE_CHANGE:HttpRequestInfo.TYPE_REGIST);
							if (Screen.getIsBelowHoneycomb()) {
								mJsonPhoneCodeTask.execute(phoneUrl);
							} else {
								mJsonPhoneCodeTask.executeOnExecutor( PoolThread.THREAD_POOL_EXECUTOR, phoneUrl);
							}
						}
					}else{
						// A hidden row means the number is unchanged in update mode. The stored
						// phone code is cleared and the server check is skipped.
						MerchantJsonEntityStatic.setPhoneCode("");
						UsersStatic.setUserName(mEditNumber.getText().toString().trim());
						MerchantStatic.setRateLevel(mRateLevelTxt.getText().toString().trim());
						Intent intent = new Intent(MerchantRegisterActivity.this,MerchantInfoActivity.class);
						intent.putExtra("update", isUpdate);
						startActivity(intent);
					}
				}else{
					ToastUtils.showToast(MerchantRegisterActivity.this,getString(R.string.toast_edit_phone_number));
				}
			}
		});
	}
	
	
	/** 协议 */
	private void protocol() {
		CheckBox checkBox = (CheckBox) findViewById(R.id.check_protocol);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isConfirm) {
				// Next stays enabled exactly while the agreement box is checked.
				mNextBtn.setEnabled(isConfirm);
			}
		});
		//默认为选中
		checkBox.setChecked(true);
		
		//用户协议 
		TextView mUserProtocol = (TextView) findViewById(R.id.user_protocol);
		mUserProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mUserProtocol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MerchantRegisterActivity.this, ProtocolActivity.class);
				// In ProtocolActivity, false on the "protocol" extra selects the user agreement
				// and true selects the prohibited-conduct terms.
				intent.putExtra("protocol", false);
				startActivity(intent);
			}
		});
		
		//禁止行为条款
		TextView mBanProtocol = (TextView) findViewById(R.id.ban_protocol);
		mBanProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mBanProtocol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MerchantRegisterActivity.this, ProtocolActivity.class);
				intent.putExtra("protocol", true);
				startActivity(intent);
			}
		});
	}
	
	/** 商户费率 */
	private void rateLevelInfo() {
		mRateLevelTxt = (TextView) findViewById(R.id.rateLevel);
		// With no stored level, the label falls back to the A-level text.
		if(MerchantStatic.getRateLevel() == null || "".equals(MerchantStatic.getRateLevel())){
			mRateLevelTxt.setText("A级商户费率");
		}else{
			MerchantJsonEntityStatic.getMerchant();
			mRateLevelTxt.setText(MerchantStatic.getRateLevel());
		}
		final View levelLayout = findViewById(R.id.level_layout);
		levelLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mLevelList.size() > 0){
					MerchantInfoDialog.showMerchantInfoDialog(MerchantRegisterActivity.this, mRateLevelTxt, mLevelList);
				}else{
					// The layout is disabled while the request is in flight, so repeated taps
					// cannot start parallel loads. JsonRateLevel receives the layout, the label
					// and the shared list.
					levelLayout.setEnabled(false);
					String url = HttpRequestInfo.RATELEVEL;
					mJsonRateLevel = new JsonRateLevel(MerchantRegisterActivity.this,
														levelLayout,
														mRateLevelTxt,
														mLevelList);
					if (Screen.getIsBelowHoneycomb()) {
						mJsonRateLevel.execute(url);
					} else {
						mJsonRateLevel.executeOnExecutor( PoolThread.THREAD_POOL_EXECUTOR, url);
					}
				}
			}
		});
	}
	
	/** 验证码判断 */
	private void setSeccode() {
		mSetSeccodeEdit = (EditText) findViewById(R.id.set_seccode);
		// Without a stored code, update mode hides the code row, button and divider, so the
		// unchanged number can pass without an SMS; in registration mode they stay visible. With a
		// stored code, the field is prefilled so a returning user need not request one again.
		if (MerchantJsonEntityStatic.getPhoneCode() == null|| "".equals(MerchantJsonEntityStatic.getPhoneCode())) {
			if(isUpdate){
				mSetSeccodeLayout.setVisibility(View.GONE);
				mGetSeccodeBottomLine.setVisibility(View.GONE);
				mGetSeccodeBtn.setVisibility(View.GONE);
				
			}
		}else{
			mSetSeccodeEdit.setText(MerchantJsonEntityStatic.getPhoneCode());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (mHandler != null) {
			// Removes a queued tick and quits the looper so the HandlerThread ends.
			mHandler.removeCallbacks(oneSecondThread);
			mHandler.getLooper().quit();
		}
		
		// Only tasks that are still running are cancelled.
		if (mJsonRateLevel != null && mJsonRateLevel.getStatus() == AsyncTask.Status.RUNNING) {
			mJsonRateLevel.cancel(true);
		}
		
		if (mJsonGetScecode != null && mJsonGetScecode.getStatus() == AsyncTask.Status.RUNNING) {
			mJsonGetScecode.cancel(true);
		}
		
		if (mJsonPhoneCodeTask != null && mJsonPhoneCodeTask.getStatus()==AsyncTask.Status.RUNNING) {
			mJsonPhoneCodeTask.cancel(true);
			// Dismissed here because a cancelled task never reaches onPostExecute, which otherwise
			// closes the dialog.
			mJsonPhoneCodeTask.mProgressDialog.dismiss();
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always returns to MainActivity and finishes this screen, and the event still goes
		// on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			mAppManager.finishActivity();
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stops the countdown. With mTime at 0, the next handleMessage restores the label and
		// enables the button.
		mIsTerminateCount = true;
		mTime = 0;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/** 校验短信验证码异步类 */
	class JsonPhoneCodeTask extends JsonAsyncTask{
		/**
		 * Created in onPreExecute and dismissed in onPostExecute, or by onDestroy, which reads
		 * this field directly.
		 */
		private ProgressDialog mProgressDialog;
		JsonPhoneCodeTask() {
			// Passes the current login token to JsonAsyncTask.
			super(LoginInfo.getAuthToken());
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MerchantRegisterActivity.this);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setMessage(getString(R.string.txt_loading));
			mProgressDialog.show();
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			// A null or empty result is treated as a network failure.
			if (result == null || "".equals(result)) {
				ToastUtils.showToast(MerchantRegisterActivity.this,getResources().getString(R.string.toast_network_error));
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// getString throws JSONException when "result" is absent, which lands in the
					// catch below.
					String resultCode = jsonObject.getString("result");
					if(HttpResultCode.RESULT_OK.equals(resultCode)){
						// On success the code is stored untrimmed, while number and level are
						// trimmed. setSeccode later uses the stored code to prefill the field.
						MerchantJsonEntityStatic.setPhoneCode(mSetSeccodeEdit.getText().toString());
						UsersStatic.setUserName(mEditNumber.getText().toString().trim());
						MerchantStatic.setRateLevel(mRateLevelTxt.getText().toString().trim());
						Intent intent = new Intent(MerchantRegisterActivity.this,MerchantInfoActivity.class);
						intent.putExtra("update", isUpdate);
						startActivity(intent);
					}else if(HttpResultCode.RESULT_TIMEOUT.equals(resultCode)){
						// A timeout code opens the re-login dialog instead of moving on.
						new AgainLoginDialog(MerchantRegisterActivity.this);
					}else{
						// Any other code shows the server's "message" text; a missing message also
						// ends in the catch.
						String message = jsonObject.getString("message");
						ToastUtils.showToast(MerchantRegisterActivity.this,message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.showToast(MerchantRegisterActivity.this,getResources().getString(R.string.exception_info));
				}
			}
		}
	}

}

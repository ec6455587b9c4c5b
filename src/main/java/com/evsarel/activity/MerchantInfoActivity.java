/*
 * Runs the merchant-details step of registration: a form for the legal person's name, ID number,
 * first and second business category, merchant name, city and detailed address. Each row is filled
 * in from the static holders UsersStatic, MerchantInfoStatic and MerchantStatic. The category
 * lists are fetched by JsonClassNames tasks, and the second list depends on the chosen first
 * category. The city comes back from CitySelectActivity through onActivityResult. On Next, the
 * fields are checked in order, written back to the holders and BankCardActivity starts; back goes
 * to MerchantRegisterActivity, and both carry the "update" flag.
 */
package com.evsarel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.json.JsonClassNames;
import com.evsarel.pojo.MerchantInfoStatic;
import com.evsarel.pojo.MerchantStatic;
import com.evsarel.pojo.UsersStatic;
import com.evsarel.selectcity.City;
import com.evsarel.selectcity.CitySelectActivity;
import com.evsarel.util.PoolThread;
import com.evsarel.util.Screen;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.MerchantInfoDialog;

import java.util.ArrayList;

/**
 * 商家信息完善
 */
public class MerchantInfoActivity extends RegisterBaseActivity {
	
	private Button mNextBtn;
	private EditText mEditMasterName;
	private TextView mEditCity;
	private TextView mEditFirstClass;
	private TextView mEditSecondClass;
	private EditText mEditIdentityId;
	private EditText mEditMerchantName;
	private EditText mEditDetailAddress;
	
	private View mMerchantMasterName;
	private View mMerchantIdentityId;
	private View mMerchantFirstClass;
	private View mMerchantSecondClass;
	private View mMerchantName;
	private View mMerchantCity;
	private View mMerchantDetailAddress;
	
	private Context mContext;
	
	/**
	 * Holds the selected province, city and district. It is created in onCreate before initUI
	 * because MerchantCity writes into it, and Next copies it into MerchantInfoStatic.
	 */
	private City mCityClass;
	
	private String mFristClassSave;//保存获取二级分类的一级分类名称
	private boolean isUpdate = false;
	
	private JsonClassNames mJsonFirstClassNames;
	private JsonClassNames mJsonSecondClassNames;
	
	/**
	 * First-category names, filled by the JsonClassNames task; while the list is empty, a tap on
	 * the first-category row fetches it instead of showing the dialog.
	 */
	private ArrayList<String> mFistClassNameList=new ArrayList<String>();
	/**
	 * Second-category names for the category saved in mFristClassSave; loadSecondClass clears it
	 * before each fetch.
	 */
	private ArrayList<String> mSecondClassNameList=new ArrayList<String>();
	
	/**
	 * 商户城市
	 */
	private void MerchantCity(){
		mMerchantCity = findViewById(R.id.merchant_city);
		mEditCity =(TextView)mMerchantCity.findViewById(R.id.input_info_edit);
		mEditCity.setHint(getString(R.string.hint_merchant_city));
		
		//判断非空
		if (null != MerchantInfoStatic.getProvince()) {
			mCityClass.setProvince(MerchantInfoStatic.getProvince());
			mCityClass.setCity(MerchantInfoStatic.getCity());
			mCityClass.setDistrict(MerchantInfoStatic.getArea());
			// The parts are joined with no separator; province "A", city "B" and area "C" display
			// as "ABC".
			mEditCity.setText(new StringBuilder().append(MerchantInfoStatic.getProvince())
					.append(MerchantInfoStatic.getCity())
					.append(MerchantInfoStatic.getArea()).toString());
		}
		
		mEditCity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//设置该控件不可用
				mEditCity.setEnabled(false);
				Intent mIntent = new Intent(MerchantInfoActivity.this, CitySelectActivity.class); 
				mIntent.putExtra("city", mCityClass);
				// Request code 1 is the one onActivityResult checks for.
				startActivityForResult(mIntent, 1);
			}
		});
		TextView mLabelView = (TextView)mMerchantCity.findViewById(R.id.input_label);
		mLabelView.setText(getString(R.string.txt_merchant_city));
	}
	
	@Override
	protected void onResume() {
		// Does nothing beyond the base class.
		super.onResume();
	}

	/**
	 * 商户详细地址
	 */
	private void MerchantDetailAddress(){
		mMerchantDetailAddress = findViewById(R.id.merchant_detail_address);
		mEditDetailAddress =(EditText)mMerchantDetailAddress.findViewById(R.id.input_info_edit);
		mEditDetailAddress.setHint(getString(R.string.hint_merchant_detail_address));
		mEditDetailAddress.setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		//判断非空
		if (null != UsersStatic.getAddress()) {
			mEditDetailAddress.setText(UsersStatic.getAddress());
		}
		
		TextView mLabelView = (TextView)mMerchantDetailAddress.findViewById(R.id.input_label);
		mLabelView.setText(getString(R.string.txt_merchant_detail_address));
		// Hides the divider under this row only.
		mMerchantDetailAddress.findViewById(R.id.input_bottom_line).setVisibility(View.GONE);
	}
	
	/**
	 * 商户一级分类
	 */
	private void MerchantFirstClass(){
		mMerchantFirstClass = findViewById(R.id.merchant_first_class);
		mEditFirstClass =(TextView)mMerchantFirstClass.findViewById(R.id.input_info_edit);
		mEditFirstClass.setHint(getString(R.string.hint_merchant_firstclass));
		
		//判断非空
		if (null != MerchantInfoStatic.getFirstClass()) {
			mEditFirstClass.setText(MerchantInfoStatic.getFirstClass());
		}
		
		mEditFirstClass.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//设置该控件不可用
				mEditFirstClass.setEnabled(false);
				
				// An empty cache means nothing has been loaded yet, so this tap starts the
				// download. Later taps reuse the list in a dialog and make no network call.
				if (mFistClassNameList.size() <= 0) {
					mJsonFirstClassNames = new JsonClassNames(MerchantInfoActivity.this, mFistClassNameList, mEditFirstClass,mEditSecondClass);
					String baseUri = HttpRequestInfo.FRISTCLASS;
					// Below Honeycomb execute() is used; on newer platforms the task goes to
					// PoolThread's executor, so it need not wait behind other AsyncTasks on the
					// default serial executor.
					if (Screen.getIsBelowHoneycomb()) {
						mJsonFirstClassNames.execute(baseUri);
					}else {
						mJsonFirstClassNames.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR,
								baseUri);
					}
				}else{
					//显示Dialog
					MerchantInfoDialog.showMerchantInfoDialog(MerchantInfoActivity.this, mEditFirstClass,mEditSecondClass,mFistClassNameList, true);
				}
			}
		});
		TextView mLabelView = (TextView)mMerchantFirstClass.findViewById(R.id.input_label);
		mLabelView.setText(getString(R.string.txt_merchant_firstclass));
	}
	
	/**
	 * 法人身份证
	 */
	private void MerchantIdentityId(){
		mMerchantIdentityId = findViewById(R.id.merchant_identity_id);
		mEditIdentityId =(EditText)mMerchantIdentityId.findViewById(R.id.input_info_edit);
		mEditIdentityId.setHint(getString(R.string.hint_merchant_identity_id));
		
		//判断非空
		if (null != MerchantInfoStatic.getIdCard()) {
			mEditIdentityId.setText(MerchantInfoStatic.getIdCard());
		}
		
		TextView mLabelView = (TextView)mMerchantIdentityId.findViewById(R.id.input_label);
		mLabelView.setText(getString(R.string.txt_merchant_identity_id));
	}
	
	/**
	 * 商家法人用户名
	 */
	private void MerchantMasterNameUI(){
		mMerchantMasterName = findViewById(R.id.merchant_master_name);
		// Disables only the row container view; the inner EditText found next is not disabled by
		// this call.
		mMerchantMasterName.setEnabled(false);
		mEditMasterName =(EditText)mMerchantMasterName.findViewById(R.id.input_info_edit);
		mEditMasterName.setHint(getString(R.string.hint_merchant_master_name));
		
		//判断非空
		if (null != UsersStatic.getTrueName()) {
			mEditMasterName.setText(UsersStatic.getTrueName());
		}
		
		TextView mLabelView = (TextView)mMerchantMasterName.findViewById(R.id.input_label);
		mLabelView.setText(getString(R.string.txt_merchant_master_name));
	}

	/**
	 * 商户名称
	 */
	private void MerchantName(){
		mMerchantName = findViewById(R.id.merchant_name);
		mEditMerchantName =(EditText)mMerchantName.findViewById(R.id.input_info_edit);
		mEditMerchantName.setHint(getString(R.string.hint_merchant_name));
		mEditMerchantName.setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		//判断非空
		if (null != MerchantStatic.getMerchantName()) {
			mEditMerchantName.setText(MerchantStatic.getMerchantName());
		}
		
		TextView mLabelView = (TextView)mMerchantName.findViewById(R.id.input_label);
		mLabelView.setText(getString(R.string.txt_merchant_name));
	}
	/**
	 * 商户二级分类
	 */
	private void MerchantSecondClass(){
		mMerchantSecondClass = findViewById(R.id.merchant_second_class);
		mEditSecondClass =(TextView)mMerchantSecondClass.findViewById(R.id.input_info_edit);
		mEditSecondClass.setHint(getString(R.string.hint_merchant_secondclass));
		
		//判断非空
		if (null != MerchantInfoStatic.getSecondClass()) {
			mEditSecondClass.setText(MerchantInfoStatic.getSecondClass());
		}
		
		mEditSecondClass.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//设置该控件不可用
				mEditSecondClass.setEnabled(false);
				// With no first category there is no URI to build, so the row is re-enabled at
				// once and a toast asks for the first category.
				if("".equals(mEditFirstClass.getText().toString())){
					//显示Toast
					ToastUtils.showToast(MerchantInfoActivity.this, mContext.getString(R.string.toast_select_frist_class_name));
					//设置按钮可用
					mEditSecondClass.setEnabled(true);
				}else {
					
					// The cached list is reused only if a second category is already shown and the
					// first category still equals mFristClassSave. Example: after picking "A" and
					// one of its subcategories, tapping again with "A" shows the cached dialog;
					// changing the first category to "B" reloads and saves "B".
					if (mFristClassSave != null
							&& !"".equals(mEditSecondClass.getText().toString())) {
						
						if (mFristClassSave.equals(mEditFirstClass.getText().toString())) {
							if (mSecondClassNameList.size() <= 0) {
								loadSecondClass();
							} else {
								MerchantInfoDialog.showMerchantInfoDialog(mContext,
										mEditSecondClass, mSecondClassNameList, true);
							}
						}else {
							loadSecondClass();
						}
					}else {
						// Also taken when no second category has been chosen yet, so an empty
						// second field always triggers a fresh download.
						loadSecondClass();
					}
				} 
			}
		});
		
		TextView mLabelView = (TextView)mMerchantSecondClass.findViewById(R.id.input_label);
		mLabelView.setText(getString(R.string.txt_merchant_secondclass));
	}
	
	/**
	 * 拼接地址，并加载数据
	 */
	private void loadSecondClass() {
		try {
			// The first category is recorded before loading, so the next tap can tell whether it
			// changed.
			mFristClassSave = mEditFirstClass.getText().toString();
			//清空原有数据
			mSecondClassNameList.clear();
			//获取uri
			String uriStr = Screen.getUriStr(mEditFirstClass.getText().toString());
			
			//拼接地址
			mJsonSecondClassNames = new JsonClassNames(mContext, mSecondClassNameList, mEditSecondClass);
			// The first-category name, converted by Screen.getUriStr, is appended to the base
			// address to ask for its subcategories.
			String baseUri = HttpRequestInfo.SECONDCLASS + uriStr;
			if (Screen.getIsBelowHoneycomb()) {
				mJsonSecondClassNames.execute(baseUri);
			}else {
				mJsonSecondClassNames.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR,
						baseUri);
			}
		} catch (Exception e) {
			//设置按钮可用
			mEditSecondClass.setEnabled(true);
			//显示网络错误
			ToastUtils.showToast(mContext, mContext.getString(R.string.toast_network_error));
		}
	}
	
	/**
	 * 下一步
	 */
	private void NextBtn(){
		mNextBtn =(Button)findViewById(R.id.btn_next);
		mNextBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//Toast提醒
				if ("".equals(mEditMasterName.getText().toString())) {
					ToastUtils.showToast(mContext, mContext.getString(R.string.hint_merchant_master_name));
				}else if ("".equals(mEditIdentityId.getText().toString())) {
					ToastUtils.showToast(mContext, mContext.getString(R.string.hint_merchant_identity_id));
				}else if (!Screen.isIdentityId(mEditIdentityId.getText().toString())) {
					ToastUtils.showToast(mContext, mContext.getString(R.string.hint_merchant_ture_identity_id));
				}else if ("".equals(mEditFirstClass.getText().toString())) {
					ToastUtils.showToast(mContext, mContext.getString(R.string.hint_merchant_firstclass));
				}else if ("".equals(mEditSecondClass.getText().toString())) {
					ToastUtils.showToast(mContext, mContext.getString(R.string.hint_merchant_secondclass));
				}else if ("".equals(mEditMerchantName.getText().toString())) {
					ToastUtils.showToast(mContext, mContext.getString(R.string.hint_merchant_name));
				}
				else if ("".equals(mEditCity.getText().toString())) {
					ToastUtils.showToast(mContext, mContext.getString(R.string.hint_merchant_city));
				}else if ("".equals(mEditDetailAddress.getText().toString())) {
					ToastUtils.showToast(mContext, mContext.getString(R.string.hint_merchant_detail_address));
				}else {
					//设置值
					UsersStatic.setTrueName(mEditMasterName.getText().toString());
					MerchantInfoStatic.setIdCard(mEditIdentityId.getText().toString());
					MerchantInfoStatic.setFirstClass(mEditFirstClass.getText().toString());
					MerchantInfoStatic.setSecondClass(mEditSecondClass.getText().toString());
					MerchantStatic.setMerchantName(mEditMerchantName.getText().toString());
					
					MerchantInfoStatic.setProvince(mCityClass.getProvince());
					MerchantInfoStatic.setCity(mCityClass.getCity());
					MerchantInfoStatic.setArea(mCityClass.getDistrict());
					
					UsersStatic.setAddress(mEditDetailAddress.getText().toString());
					
					Intent intent = new Intent();
					intent.setClass(mContext, BankCardActivity.class);
					// Passes the same update flag on, so the next screen knows whether this is an
					// edit or a new registration.
					intent.putExtra("update", isUpdate);
					mContext.startActivity(intent);
				}
			}
		});
	}
	
	private void initActionBar(){
		View actionBarView = findViewById(R.id.action_bar);
		((TextView)actionBarView.findViewById(R.id.action_bar_title)).setText(getString(R.string.action_bar_title_regist));
		
		View backView = actionBarView.findViewById(R.id.action_bar_back_layout);
		backView.setVisibility(View.VISIBLE);
		backView.findViewById(R.id.action_bar_back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back in the action bar works like the hardware back key in onKeyDown: it reopens
				// MerchantRegisterActivity with the update flag and finishes this screen through
				// mAppManager.
				Intent intent = new Intent(MerchantInfoActivity.this,
						MerchantRegisterActivity.class);
				intent.putExtra("update", isUpdate);
				startActivity(intent);
				mAppManager.finishActivity();
			}
		});
	}
	
	/**
	 * Each row is set up before the Next button and action bar; the click listeners reach other
	 * rows' views only when tapped, after every row exists.
	 */
	private void initUI(){
		MerchantMasterNameUI();
		MerchantIdentityId();
		MerchantFirstClass();
		MerchantSecondClass();
		MerchantName();
		MerchantCity();
		MerchantDetailAddress();
		NextBtn();
		initActionBar();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The city row is re-enabled first, so it works again even when the picker was cancelled.
		super.onActivityResult(requestCode, resultCode, data);
		//将该按钮设为可用
		mEditCity.setEnabled(true);
		// Only a result code of 8 for request 1 replaces mCityClass; any other result keeps the
		// previous city and text.
		if (resultCode == 8 && requestCode == 1) {
			mCityClass = data.getParcelableExtra("city");
			//显示城市列表
			mEditCity.setText(new StringBuilder().append(mCityClass.getProvince()).append(mCityClass.getCity()).append(mCityClass.getDistrict()).toString());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag defaults to false when the starting intent does not carry "update".
		isUpdate = getIntent().getBooleanExtra("update", false);
		// Kept as a field for use inside the anonymous listeners.
		mContext = this;
		mCityClass = new City();
		
		setContentView(R.layout.activity_merchant_info);
		initUI();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so no menu items are added.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the category downloads that are still running, with interruption, when the
		// screen is destroyed.
		if (mJsonSecondClassNames != null
				&& mJsonSecondClassNames.getStatus() == AsyncTask.Status.RUNNING) {
			mJsonSecondClassNames.cancel(true);
		}
		if (mJsonFirstClassNames != null
				&& mJsonFirstClassNames.getStatus() == AsyncTask.Status.RUNNING) {
			mJsonFirstClassNames.cancel(true);
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled here; every key, back included, is still passed to the base
		// class afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(MerchantInfoActivity.this,
					MerchantRegisterActivity.class);
			intent.putExtra("update", isUpdate);
			mContext.startActivity(intent);
			
			mAppManager.finishActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
	
}

/*
 * Shows a read-only summary of a merchant registration and submits it to the server. The screen is
 * filled from static holder classes (UsersStatic, MerchantStatic, MerchantInfoStatic,
 * AccountStatic) and from the photo URIs in Screen.mImageUriMap. A confirmation dialog appears on
 * creation. The next button runs SumbitTask, which copies the same static values into a
 * MerchantJsonEntity, serializes it with Gson, and posts it through MessageHelper off the UI
 * thread. The response code then decides where the user goes next. The "update" flag read in
 * onCreate is carried into the post, the merchant id, and every backward navigation, so create and
 * edit flows share this screen.
 */
package com.evsarel.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpResultCode;
import com.evsarel.pojo.Account;
import com.evsarel.pojo.AccountStatic;
import com.evsarel.pojo.Merchant;
import com.evsarel.pojo.MerchantInfo;
import com.evsarel.pojo.MerchantInfoStatic;
import com.evsarel.pojo.MerchantJsonEntity;
import com.evsarel.pojo.MerchantJsonEntityStatic;
import com.evsarel.pojo.MerchantStatic;
import com.evsarel.pojo.Users;
import com.evsarel.pojo.UsersStatic;
import com.evsarel.util.MessageHelper;
import com.evsarel.util.PictureUtil;
import com.evsarel.util.PoolThread;
import com.evsarel.util.Screen;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Navigation away from this screen passes the "update" extra on and hands finishing to mAppManager
 * from RegisterBaseActivity, rather than calling finish() directly.
 */
public class RegisterSubmitActivity extends RegisterBaseActivity implements
		OnClickListener {
	/**下一步按钮*/
	private Button mNextBtn;
    /**提交信息异步类*/
	private SumbitTask mSumbitTask;
    /**是否需要更新*/
	private boolean isUpdate = false;
	
	/**
	 * Stays null until the first submission, because each SumbitTask creates a fresh dialog in
	 * onPreExecute. onPostExecute dismisses it, and onDestroy dismisses it for a running task.
	 */
	public ProgressDialog mProgressDialog;
	
	/**
	 * Built and shown by intiShowDialog during onCreate; its only button dismisses it.
	 */
	private AlertDialog mSureDialog;
	
	/**
	 * Replaced with a new dialog every time showScecodeErr runs, so the cancel button always
	 * dismisses the most recent one.
	 */
	private AlertDialog mScecodeDialog;
	/**圆角半径*/
	private int mRadiusSize = 30;
	
	/**
	 * Sets the title and reveals the back control. A tap does the same as the hardware back key in
	 * onKeyDown: it reopens PhotoUploadingActivity with the current update flag and finishes this
	 * activity.
	 */
	private void initActionBar() {
		View actionbarView = findViewById(R.id.action_bar);
		TextView actionbarTitle = (TextView)actionbarView.findViewById(R.id.action_bar_title);
		actionbarTitle.setText(getString(R.string.action_bar_title_sumbit));
		View backView = actionbarView.findViewById(R.id.action_bar_back_layout);
		backView.setVisibility(View.VISIBLE);
		backView.findViewById(R.id.action_bar_back).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegisterSubmitActivity.this, PhotoUploadingActivity.class);
				intent.putExtra("update", isUpdate);
				startActivity(intent);
				mAppManager.finishActivity();
			}
		});
	}
	/**初始化下一步 提交商户信息*/
	private void initNextBtn(){
		mNextBtn = (Button)findViewById(R.id.btn_next);
		mNextBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button stays disabled until onPostExecute turns it back on, so repeated taps
				// cannot start overlapping submissions while one is in flight.
				mNextBtn.setEnabled(false);
				mSumbitTask = new SumbitTask();
				// executeOnExecutor only exists from API 11. Older devices use plain execute(),
				// and newer ones run on the app's PoolThread executor.
				if (Screen.getIsBelowHoneycomb()) {// api小于11的时候
					mSumbitTask.execute();
				} else {
					mSumbitTask.executeOnExecutor(
							PoolThread.THREAD_POOL_EXECUTOR);
				}
				
			}
		});
	}
	
	/**加载图像*/
	private void initPhoto(){
		// The first six photos are always drawn: each URI is downscaled by getSmallBitmap, rounded
		// with mRadiusSize, and made clickable so onClick can open a preview. The map is keyed by
		// the ImageView's own id, which lets onClick find the URI from v.getId().
		ImageView imageId1 = (ImageView)findViewById(R.id.img_identity_front);
		imageId1.setImageBitmap(PictureUtil.toRoundCorner(PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(
				R.id.img_identity_front)), mRadiusSize));
		imageId1.setOnClickListener(this);
		ImageView imageId2 = (ImageView)findViewById(R.id.img_identity_back);
		imageId2.setImageBitmap(PictureUtil.toRoundCorner(PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(
				R.id.img_identity_back)), mRadiusSize));
		imageId2.setOnClickListener(this);
		ImageView imageId3 = (ImageView)findViewById(R.id.img_salesman_acoustic);
		imageId3.setImageBitmap(PictureUtil.toRoundCorner(PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(
				R.id.img_salesman_acoustic)), mRadiusSize));
		imageId3.setOnClickListener(this);
		ImageView imageId4 = (ImageView)findViewById(R.id.img_account_acoustic);
		imageId4.setImageBitmap(PictureUtil.toRoundCorner(PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(
				R.id.img_account_acoustic)), mRadiusSize));
		imageId4.setOnClickListener(this);
		ImageView imageId5 = (ImageView)findViewById(R.id.img_bank_front);
		imageId5.setImageBitmap(PictureUtil.toRoundCorner(PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(
				R.id.img_bank_front)), mRadiusSize));
		imageId5.setOnClickListener(this);
		ImageView imageId6 = (ImageView)findViewById(R.id.img_signphoto);
		imageId6.setImageBitmap(PictureUtil.toRoundCorner(PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(
				R.id.img_signphoto)), mRadiusSize));
		imageId6.setOnClickListener(this);
		ImageView imageId7 = (ImageView)findViewById(R.id.img_business);
		findViewById(R.id.business_layout);
		// The business photo is optional. A null or empty URI hides its view entirely with GONE.
		if(Screen.mImageUriMap.get(R.id.img_business)!=null && !"".equals(Screen.mImageUriMap.get(R.id.img_business))){
			imageId7.setImageBitmap(PictureUtil.toRoundCorner(PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(
					R.id.img_business)), mRadiusSize));
			imageId7.setOnClickListener(this);
		}else{
			imageId7.setVisibility(View.GONE);
		}
		ImageView imageId8 = (ImageView)findViewById(R.id.other_img);
		
		// This pairs the business photo with the first extra photo. Business absent and extra
		// present: business turns INVISIBLE, so it keeps its slot and the extra photo stays in its
		// column. Both absent: both are GONE and the pair collapses. Business present and extra
		// absent: the extra becomes an INVISIBLE placeholder.
		if(Screen.mImageUriMap.get(R.id.other_img)!=null && !"".equals(Screen.mImageUriMap.get(R.id.other_img))){
			if(imageId7.getVisibility()==View.GONE){
				imageId7.setVisibility(View.INVISIBLE);
			}else{
				imageId7.setVisibility(View.VISIBLE);
			}
			imageId8.setVisibility(View.VISIBLE);
			imageId8.setImageBitmap(PictureUtil.toRoundCorner(PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(
					R.id.other_img)), mRadiusSize));
			imageId8.setOnClickListener(this);
		}else{
			if(imageId7.getVisibility()==View.GONE){
				imageId8.setVisibility(View.GONE);
			}else{
				imageId8.setVisibility(View.INVISIBLE);
			}
			
		}
		// The row holding other_img_2 and other_img_3 is shown only when other_img_2 has a
		// non-empty URI.
		ImageView imageId9 = (ImageView)findViewById(R.id.other_img_2);
		View layoutId9 = findViewById(R.id.other_img_layout1);
		if(Screen.mImageUriMap.get(R.id.other_img_2)!=null && !"".equals(Screen.mImageUriMap.get(R.id.other_img_2))){
			layoutId9.setVisibility(View.VISIBLE);
			imageId9.setImageBitmap(PictureUtil.toRoundCorner(PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(
					R.id.other_img_2)), mRadiusSize));
			imageId9.setOnClickListener(this);
		}else{
			layoutId9.setVisibility(View.GONE);
		}
		ImageView imageId10 = (ImageView)findViewById(R.id.other_img_3);
		// other_img_3 is looked at only when its row is visible. When its URI is missing it
		// becomes INVISIBLE, which keeps other_img_2 in its column.
		if(layoutId9.getVisibility()!=View.GONE){
			if(Screen.mImageUriMap.get(R.id.other_img_3)!=null && !"".equals(Screen.mImageUriMap.get(R.id.other_img_3))){
					imageId10.setImageBitmap(PictureUtil.toRoundCorner(PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(
							R.id.other_img_3)), mRadiusSize));
					imageId10.setOnClickListener(this);
					imageId10.setVisibility(View.VISIBLE);
				}else{
					imageId10.setVisibility(View.INVISIBLE);
				}
		}
		
		ImageView imageId11 = (ImageView)findViewById(R.id.other_img_4);
		// The next row depends on imageId10 being VISIBLE, so extra photos form a chain. When row
		// one was hidden, imageId10 keeps whatever visibility the layout gave it.
		if(imageId10.getVisibility()==View.VISIBLE){
			View layoutId11 = findViewById(R.id.other_img_layout2);
			if(Screen.mImageUriMap.get(R.id.other_img_4)!=null && !"".equals(Screen.mImageUriMap.get(R.id.other_img_4))){
				layoutId11.setVisibility(View.VISIBLE);
					imageId11.setImageBitmap(PictureUtil.toRoundCorner(PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(
							R.id.other_img_4)), mRadiusSize));
					imageId11.setOnClickListener(this);
				}else{
					layoutId11.setVisibility(View.GONE);
			}
			if(layoutId11.getVisibility()!=View.GONE){
				// other_img_5 is filled and shown only when its URI is present; otherwise it keeps
				// its layout defaults.
				if(Screen.mImageUriMap.get(R.id.other_img_5)!=null && !"".equals(Screen.mImageUriMap.get(R.id.other_img_5))){
						ImageView imageId12 = (ImageView)findViewById(R.id.other_img_5);
						imageId12.setImageBitmap(PictureUtil.toRoundCorner(PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(
								R.id.other_img_5)), mRadiusSize));
						imageId12.setOnClickListener(this);
						imageId12.setVisibility(View.VISIBLE);
				}
			}
		}
		
	}
	
	
	
	/**初始化页面*/
	private void initView(){
		
		// Every summary entry is an included layout that holds a submit_info value and a
		// submit_label caption. Alternate entries get sumbit_info_single_color as a striped
		// background.
		View submit_phone_number = findViewById(R.id.submit_phone_number);
		TextView submit_info1 = (TextView)submit_phone_number.findViewById(R.id.submit_info);
		submit_info1.setText(UsersStatic.getUserName());
		TextView submit_label1 = (TextView)submit_phone_number.findViewById(R.id.submit_label);
		submit_label1.setText(getString(R.string.txt_submit_phone_number_label));
		submit_phone_number.setBackgroundColor(getResources().getColor(R.color.sumbit_info_single_color));
		
		View merchant_master_name = findViewById(R.id.submit_merchant_master_name);
		TextView submit_info11 = (TextView)merchant_master_name.findViewById(R.id.submit_info);
		submit_info11.setText(UsersStatic.getTrueName());
		TextView submit_label11 = (TextView)merchant_master_name.findViewById(R.id.submit_label);
		submit_label11.setText(getString(R.string.txt_merchant_master_name));
		
		View submit_time = findViewById(R.id.submit_time);
		TextView submit_info2 = (TextView)submit_time.findViewById(R.id.submit_info);
		submit_info2.setText(Screen.getSystemTime());
		TextView submit_label2 = (TextView)submit_time.findViewById(R.id.submit_label);
		submit_label2.setText(getString(R.string.txt_submit_time_label));
		submit_time.setBackgroundColor(getResources().getColor(R.color.sumbit_info_single_color));
		// The submission time is filled in but the row is hidden, so it never appears.
		submit_time.setVisibility(View.GONE);
		
		View submit_status = findViewById(R.id.submit_status);
		TextView submit_info3 = (TextView)submit_status.findViewById(R.id.submit_info);
		submit_info3.setText(MerchantInfoStatic.getIdCard());
		// Building the view also has a side effect: it writes the audit state string into
		// MerchantStatic. Meanwhile this row actually shows the ID card number under a literal
		// label.
		MerchantStatic.setAuditState(getString(R.string.txt_submit_status_authstr));
		TextView submit_label3 = (TextView)submit_status.findViewById(R.id.submit_label);
		submit_label3.setText("身份证号:");
		submit_status.setBackgroundColor(getResources().getColor(R.color.sumbit_info_single_color));
		
		View submit_merchant_name = findViewById(R.id.submit_merchant_name);
		TextView submit_info4 = (TextView)submit_merchant_name.findViewById(R.id.submit_info);
		submit_info4.setText(MerchantStatic.getMerchantName());
		TextView submit_label4 = (TextView)submit_merchant_name.findViewById(R.id.submit_label);
		submit_label4.setText(getString(R.string.txt_merchant_name));
		
		View submit_class_name = findViewById(R.id.submit_class_name);
		TextView submit_info5 = (TextView)submit_class_name.findViewById(R.id.submit_info);
		// The two category levels are joined with one space, e.g. "A" and "B" display as "A B".
		submit_info5.setText(MerchantInfoStatic.getFirstClass()+" "+MerchantInfoStatic.getSecondClass());
		TextView submit_label5 = (TextView)submit_class_name.findViewById(R.id.submit_label);
		submit_label5.setText(getString(R.string.txt_merchant_firstclass));
		submit_class_name.setBackgroundColor(getResources().getColor(R.color.sumbit_info_single_color));
		
		View submit_address = findViewById(R.id.submit_address);
		TextView submit_info6 = (TextView)submit_address.findViewById(R.id.submit_info);
		// Province, city, area and the detailed address are joined with no separators.
		submit_info6.setText(MerchantInfoStatic.getProvince()+MerchantInfoStatic.getCity()+MerchantInfoStatic.getArea()+UsersStatic.getAddress());
		TextView submit_label6 = (TextView)submit_address.findViewById(R.id.submit_label);
		submit_label6.setText(getString(R.string.txt_merchant_detail_address));
		
		View submit_level = findViewById(R.id.submit_level);
		TextView submit_info7 = (TextView)submit_level.findViewById(R.id.submit_info);
		submit_info7.setText(MerchantStatic.getRateLevel());
		TextView submit_label7 = (TextView)submit_level.findViewById(R.id.submit_label);
		submit_label7.setText(getString(R.string.txt_submit_rateLevel_label));
		submit_level.setBackgroundColor(getResources().getColor(R.color.sumbit_info_single_color));
		
		View bankMerchantName = findViewById(R.id.submit_bank_merchant_name);
		TextView submit_info8 = (TextView)bankMerchantName.findViewById(R.id.submit_info);
		// The bank account holder row shows the user's true name, not a separate account holder
		// field.
		submit_info8.setText(UsersStatic.getTrueName());
		TextView submit_label8 = (TextView)bankMerchantName.findViewById(R.id.submit_label);
		submit_label8.setText(getResources().getString(R.string.txt_bank_merchant_name));
		bankMerchantName.setBackgroundColor(getResources().getColor(R.color.sumbit_info_single_color));
		
		View bankName  =  findViewById(R.id.submit_bank_name);
		TextView submit_info9 = (TextView)bankName.findViewById(R.id.submit_info);
		submit_info9.setText(AccountStatic.getBankName());
		TextView submit_label9 = (TextView)bankName.findViewById(R.id.submit_label);
		submit_label9.setText(getResources().getString(R.string.txt_bank_name));
		
		
		View bankCity  = findViewById(R.id.submit_bank_city);
		TextView submit_info10 = (TextView)bankCity.findViewById(R.id.submit_info);
		submit_info10.setText(AccountStatic.getProvince()+AccountStatic.getCity());
		TextView submit_label10 = (TextView)bankCity.findViewById(R.id.submit_label);
		submit_label10.setText(getResources().getString(R.string.txt_bank_city));
		bankCity.setBackgroundColor(getResources().getColor(R.color.sumbit_info_single_color));
		
		View bankCityInfo = findViewById(R.id.submit_bank_city_info);
		TextView submit_info13 = (TextView)bankCityInfo.findViewById(R.id.submit_info);
		submit_info13.setText(AccountStatic.getSubBankName());
		TextView submit_label13 = (TextView)bankCityInfo.findViewById(R.id.submit_label);
		submit_label13.setText(getResources().getString(R.string.txt_bank_city_info));
		
		View bankNumber = findViewById(R.id.submit_bank_number);
		TextView submit_info12 = (TextView)bankNumber.findViewById(R.id.submit_info);
		submit_info12.setText(AccountStatic.getBankAccount());
		TextView submit_label12 = (TextView)bankNumber.findViewById(R.id.submit_label);
		submit_label12.setText(getResources().getString(R.string.txt_bank_number));
		bankNumber.setBackgroundColor(getResources().getColor(R.color.sumbit_info_single_color));
		
	}
	/**
	 * Called last in onCreate, so the prompt covers the summary as soon as the screen opens. Only
	 * the OK button remains, because cancel and the divider are hidden, and a touch outside does
	 * not close it.
	 */
	private void intiShowDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = getLayoutInflater().inflate(R.layout.alert_dialog, null);
		TextView dialogTitle = (TextView)view.findViewById(R.id.dialog_title);
		dialogTitle.setText("请商户确定");
		TextView dialogContent = (TextView)view.findViewById(R.id.dialog_message);
		dialogContent.setText("请业务员将手机给商户进行确定");
		Button okBtn = (Button)view.findViewById(R.id.dialog_btn_ok);
		okBtn.setText(getString(R.string.btn_ok));
		okBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mSureDialog.dismiss();
			}
		});
		Button canelBtn = (Button)view.findViewById(R.id.dialog_btn_canel);
		canelBtn.setVisibility(View.GONE);
		view.findViewById(R.id.dialog_line).setVisibility(View.GONE);
		
		builder.setView(view);
		
		mSureDialog = builder.create();
		mSureDialog.setCanceledOnTouchOutside(false);
		mSureDialog.show();
	}
	/**
	 * 显示业务员编号不对话框
	 */
	public void showScecodeErr(boolean isErr){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = getLayoutInflater().inflate(R.layout.alert_dialog, null);
		TextView dialogTitle = (TextView)view.findViewById(R.id.dialog_title);
		dialogTitle.setText("信息有误");
		TextView dialogContent = (TextView)view.findViewById(R.id.dialog_message);
		if(isErr){
			dialogContent.setText(getString(R.string.txt_submit_scecode_err));
		}else{
			dialogContent.setText(getString(R.string.txt_submit_scecode_no_exist));
		}
		Button okBtn = (Button)view.findViewById(R.id.dialog_btn_ok);
		okBtn.setText(getString(R.string.btn_ok));
		okBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(RegisterSubmitActivity.this, MerchantRegisterActivity.class);
				intent.putExtra("update", isUpdate);
				startActivity(intent);
			}
		});
		Button canelBtn = (Button)view.findViewById(R.id.dialog_btn_canel);
		canelBtn.setText(getString(R.string.btn_canel));
		canelBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mScecodeDialog.dismiss();
			}
		});
		
		builder.setView(view);
		
		mScecodeDialog = builder.create();
		mScecodeDialog.show();
		
	}
	/**
	 * The task is started with no parameters. doInBackground returns the raw response string, and
	 * onPostExecute interprets it on the UI thread.
	 */
	class SumbitTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			
			//构建Account
			Account account = new Account();
			// Every value is read from the static holders at the moment of submission, so it
			// matches what initView showed unless the holders changed in between.
			account.setBankAccount(AccountStatic.getBankAccount());
			account.setBankName(AccountStatic.getBankName());
			account.setProvince(AccountStatic.getProvince());
			account.setCity(AccountStatic.getCity());
			account.setSubBankName(AccountStatic.getSubBankName());
			//构建MerchantInfo
			MerchantInfo merchantInfo = new MerchantInfo();
			merchantInfo.setIdCard(MerchantInfoStatic.getIdCard());
			merchantInfo.setProvince(MerchantInfoStatic.getProvince());
			merchantInfo.setCity(MerchantInfoStatic.getCity());
			merchantInfo.setArea(MerchantInfoStatic.getArea());
			merchantInfo.setFirstClass(MerchantInfoStatic.getFirstClass());
			merchantInfo.setSecondClass(MerchantInfoStatic.getSecondClass());
			merchantInfo.setLeg(MerchantInfoStatic.getLeg());
			merchantInfo.setLat(MerchantInfoStatic.getLat());
			
			// Photo fields come from MerchantInfoStatic, not from Screen.mImageUriMap, which is
			// used only for the on-screen thumbnails.
			merchantInfo.setIdPositivePhoto(MerchantInfoStatic.getIdPositivePhoto());
			merchantInfo.setIdNegativePhoto(MerchantInfoStatic.getIdNegativePhoto());
			merchantInfo.setBankCardPhoto(MerchantInfoStatic.getBankCardPhoto());
			merchantInfo.setLicensePhoto(MerchantInfoStatic.getLicensePhoto());
			merchantInfo.setGroupPhoto(MerchantInfoStatic.getGroupPhoto());
			merchantInfo.setHandPhoto(MerchantInfoStatic.getHandPhoto());
			merchantInfo.setSignPhoto(MerchantInfoStatic.getSignPhoto());
			merchantInfo.setOtherPhoto(MerchantInfoStatic.getOtherPhoto());
			merchantInfo.setOtherPhoto2(MerchantInfoStatic.getOtherPhoto2());
			merchantInfo.setOtherPhoto3(MerchantInfoStatic.getOtherPhoto3());
			merchantInfo.setOtherPhoto4(MerchantInfoStatic.getOtherPhoto4());
			merchantInfo.setOtherPhoto5(MerchantInfoStatic.getOtherPhoto5());
			//构建Merchant
			Merchant merchant = new Merchant();
			// Only an update request carries the merchant id; a new registration sends the
			// merchant without one.
			if(isUpdate) {
				merchant.setMerchantId(MerchantInfoStatic.getMerchantId());
			}			
			merchant.setMerchantName(MerchantStatic.getMerchantName());
			// Only the first character of the trimmed rate level is sent, e.g. " B rate" becomes
			// "B". This expects a non-empty rate level.
			merchant.setRateLevel(MerchantStatic.getRateLevel().trim().substring(0, 1));
			//设置user对象值
			Users user = new Users();
			user.setUserName(UsersStatic.getUserName());		
			user.setTrueName(UsersStatic.getTrueName());
			user.setAddress(UsersStatic.getAddress());
			// A null email is replaced with "". Gson leaves out null fields by default, so this
			// keeps the email key in the JSON.
			if(UsersStatic.getEmail() != null) {
				user.setEmail(UsersStatic.getEmail());
			} else {
				user.setEmail("");
			}
			MerchantJsonEntity jsonEntity = new MerchantJsonEntity();
			jsonEntity.setPhoneCode(MerchantJsonEntityStatic.getPhoneCode());
			jsonEntity.setUser(user);
			jsonEntity.setMerchant(merchant);
			jsonEntity.setMerchantInfo(merchantInfo);
			jsonEntity.setAccount(account);
			Gson gson = new Gson();
			// Gson turns the whole entity graph (user, merchant, merchantInfo, account, phone
			// code) into one JSON string, which is the request body.
			String jsonResult = gson.toJson(jsonEntity);
			
			MessageHelper helper = new MessageHelper(RegisterSubmitActivity.this);
			// isUpdate is passed on so the helper can tell an edit from a new registration. A null
			// or empty result is handled in onPostExecute.
			String result = helper.sendPostSumBit(jsonResult, isUpdate);
			
			return result;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A new non-cancelable progress dialog is made for each submission. It stays up until
			// onPostExecute, or until onDestroy closes it when it cancels the task.
			mProgressDialog = new ProgressDialog(  
					RegisterSubmitActivity.this);
			mProgressDialog.setMessage(getString(R.string.txt_submit_dialog_text));
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed and the button re-enabled before parsing, so every outcome,
			// including a parse failure, leaves the screen usable.
			mProgressDialog.dismiss();
			mNextBtn.setEnabled(true);
			// A null or empty response falls through to the generic exception toast without any
			// JSON parsing.
			if(result!=null && !"".equals(result)){
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);
					String strRespCode = jsonObject.getString("result");
				    // The "result" code picks the outcome: "00" is success, "98" re-login, "95"
				    // and "94" the salesman-code dialogs, and anything else toasts "message". A
				    // missing "result" or "message" key throws JSONException, which toasts the
				    // generic exception text.
				    if(strRespCode.equals(HttpResultCode.RESULT_OK)){					
						// On success the "message" field carries an image URL, which is passed to
						// SubmitSuccessActivity before this screen finishes.
						String imageUrl = jsonObject.getString("message");
						
						Intent intent = new Intent();
						intent.setClass(RegisterSubmitActivity.this, SubmitSuccessActivity.class);
						intent.putExtra("imageUrl", imageUrl);
						startActivity(intent);
						mAppManager.finishActivity();
					} else if (strRespCode.equals(HttpResultCode.RESULT_TIMEOUT)) {// 掉线了
						// A session-expired response opens AgainLoginDialog on this activity; the
						// screen itself stays open.
						new AgainLoginDialog(RegisterSubmitActivity.this, true);
					}else if(HttpResultCode.SCECODE_ERR.equals(strRespCode)){
						showScecodeErr(true);
					}else if(HttpResultCode.SCECODE_EXCEP.equals(strRespCode)){
						showScecodeErr(false);
					}else{
						String message = jsonObject.getString("message");
						ToastUtils.showToast(RegisterSubmitActivity.this, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.showToast(RegisterSubmitActivity.this, getString(R.string.exception_info));
				}
			}else{
				ToastUtils.showToast(RegisterSubmitActivity.this, getString(R.string.exception_info));
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the photo views registered in initPhoto use this listener. Their ids are the map
		// keys, so the preview receives the same URI that drew the thumbnail.
		String imgUrl = Screen.mImageUriMap.get(v.getId());
		Intent intent = new Intent();
		intent.setClass(RegisterSubmitActivity.this, MatrixPhotoActivity.class);
		intent.putExtra("imageUrl", imgUrl);
		startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_submit);
		// isUpdate is read before anything else runs, because the back handlers, the scecode
		// dialog and SumbitTask all read the field. The views are bound after setContentView, and
		// the confirmation dialog comes last so it opens over a fully filled screen.
		isUpdate = getIntent().getBooleanExtra("update", false);
		initNextBtn();
		initActionBar();
		initView();
		initPhoto();
		intiShowDialog();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a RUNNING task is cancelled, with interruption, and its progress dialog closed here.
		// Once cancelled, AsyncTask skips onPostExecute, so no dialogs or navigation run against
		// the destroyed activity. A task that is still pending is left alone.
		if (mSumbitTask != null) {
			if (mSumbitTask.getStatus() == AsyncTask.Status.RUNNING) {
				mSumbitTask.cancel(true);
				mProgressDialog.dismiss();
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reopens PhotoUploadingActivity with the update flag and finishes this activity
		// through mAppManager. The key still goes to super.onKeyDown afterwards, so the platform's
		// default back handling runs as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(RegisterSubmitActivity.this, PhotoUploadingActivity.class);
			intent.putExtra("update", isUpdate);
			startActivity(intent);
			mAppManager.finishActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
	
}

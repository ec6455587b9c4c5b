/*
 * Shows one merchant's submitted registration details and audit state, then a map that marks the
 * merchant's stored coordinates. onCreate reads the merchant id from the Intent and starts
 * MerchantQueryInfoTask. Its onPostExecute parses the JSON reply and copies every field into the
 * shared static holders (AccountStatic, MerchantInfoStatic, MerchantStatic, UsersStatic,
 * MerchantJsonEntityStatic). Only after that does it call initView and initMap, which read those
 * holders back. The location listener plots the stored merchant position, not the device fix. When
 * the audit failed, a dialog sends the user to the register screen in update mode and closes this
 * screen and the list screen.
 */
package com.evsarel.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.evsarel.R;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.https.HttpResultCode;
import com.evsarel.json.JsonAsyncTask;
import com.evsarel.pojo.AccountStatic;
import com.evsarel.pojo.LoginInfo;
import com.evsarel.pojo.MerchantInfoStatic;
import com.evsarel.pojo.MerchantJsonEntityStatic;
import com.evsarel.pojo.MerchantStatic;
import com.evsarel.pojo.UsersStatic;
import com.evsarel.pojo.ViewMerchantInfo;
import com.evsarel.util.MerchantInfoUtil;
import com.evsarel.util.PoolThread;
import com.evsarel.util.Screen;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.google.gson.Gson;

import org.json.JSONObject;

public class MerchantQueryInfoActivity extends BaseActivity {

	/**
	 * 列表页面上传过来的商户ID
	 */
	private long mId;

	/**
	 * 获取商户详细信息的异步任务
	 */
	private MerchantQueryInfoTask mMerchantQueryInfoTask;

	/**
	 * 商户详细信息里的审核备注
	 */
	private String auditStateMessage;

	/**
	 * 修改补件确认框
	 */
	private AlertDialog mAlertDialog;

	// 百度地图显示
	MapView mMapView;
	/**
	 * Stays null until initMap runs, which happens only after a successful fetch, so the lifecycle
	 * methods below must null-check it.
	 */
	BaiduMap mBaiduMap;

	// UI相关
	RadioGroup.OnCheckedChangeListener radioButtonListener;
	BitmapDescriptor mCurrentMarker;

	// 定位相关
	LocationClient mLocClient;
	/**
	 * Registered in initMap; it stops drawing once onDestroy has set mMapView to null.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Only the first callback moves the camera. Later callbacks, every 2000 ms, just refresh the
	 * marker, so the user can pan freely.
	 */
	boolean isFirstLoc = true;// 是否首次定位

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before the request starts, because onPostExecute calls initView,
		// which looks up views in it.
		setContentView(R.layout.activity_merchant_query_list);

		initActionBar();
		getMerchantId();
	}
	

	/**
	 * 获取上传过来的商户ID并且请求商户详细信息
	 */
	private void getMerchantId() {
		// -1 is both the default for a missing extra and the "no id" marker, so a real id of -1
		// would be rejected too.
		mId = getIntent().getLongExtra("merchantId", -1);
		if (mId != -1) {
			// 执行网络请求
			mMerchantQueryInfoTask = new MerchantQueryInfoTask(LoginInfo.getAuthToken());
			// The request path is the constant prefix with the id appended, e.g. id 42 gives the
			// prefix followed by "42".
			String params = HttpRequestInfo.REGIEST_SUMBIT + mId;
			// From Honeycomb on, plain execute runs tasks one at a time, so the shared PoolThread
			// executor is used to avoid queueing behind other tasks.
			if (Screen.getIsBelowHoneycomb()) {
				mMerchantQueryInfoTask.execute(params);
			} else {
				mMerchantQueryInfoTask.executeOnExecutor(
						PoolThread.THREAD_POOL_EXECUTOR, params);
			}
		} else {
			// No request is made, so initView never runs and the info layout is never made visible
			// or filled.
			ToastUtils.showToast(this, "错误,请重试");
		}
	}

	/**
	 * Called only from onPostExecute on success, after initView, so MerchantInfoStatic already
	 * holds this merchant's coordinates.
	 */
	private void initMap() {
		// 初始化地图控件
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.showZoomControls(true);
		// 获取地图信息实例
		mBaiduMap = mMapView.getMap();
		// 显示我的位置
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		// The listener is registered before start() so that the first fix reaches it.
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开GPS
		option.setCoorType("bd09ll");// 设置坐标类型
		// With a 2000 ms span, onReceiveLocation keeps firing until onDestroy stops the client.
		option.setScanSpan(2000);// 设置发起定位请求的间隔时间为2000ms
		mLocClient.setLocOption(option);
		// 启动地图定位
		mLocClient.start();

		// 设置缩放比例为15f
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(15f);
		// Sets only the zoom. The centre is moved by the first location callback.
		mBaiduMap.animateMapStatus(u);

		// 定位初始化后,设置显示方式
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true,
				mCurrentMarker));
	}

	/**
	 * 初始化提交界面信息
	 */
	private void initView() {
		View v = findViewById(R.id.merchant_query_info_layout);
		// The details block is shown only here, once the data has arrived.
		v.setVisibility(View.VISIBLE);

		View submitPhoneNumber = findViewById(R.id.submit_phone_number);
		// Each row always gets its label, but gets a value only when the static is non-null;
		// otherwise the layout's own text stays.
		if (UsersStatic.getUserName() != null) {
			((TextView) submitPhoneNumber.findViewById(R.id.submit_info))
					.setText(UsersStatic.getUserName());
		}
		((TextView) submitPhoneNumber.findViewById(R.id.submit_label))
				.setText(getString(R.string.txt_submit_phone_number_label));
		// Every other row (phone, time, status, merchant name, address) gets the stripe colour.
		submitPhoneNumber.setBackgroundColor(getResources().getColor(
				R.color.sumbit_info_single_color));

		View submitMerchantName = findViewById(R.id.submit_merchant_master_name);
		if (UsersStatic.getTrueName() != null) {
			((TextView) submitMerchantName.findViewById(R.id.submit_info))
					.setText(UsersStatic.getTrueName());
		}
		((TextView) submitMerchantName.findViewById(R.id.submit_label))
				.setText(getString(R.string.txt_merchant_master_name));

		View submitSubmitTime = findViewById(R.id.submit_time);
		if (MerchantInfoStatic.getCreTime() != null) {
			((TextView) submitSubmitTime.findViewById(R.id.submit_info))
					.setText(MerchantInfoStatic.getCreTime());
		}
		((TextView) submitSubmitTime.findViewById(R.id.submit_label))
				.setText(getString(R.string.txt_submit_time_label));
		submitSubmitTime.setBackgroundColor(getResources().getColor(
				R.color.sumbit_info_single_color));

		View submitStatus = findViewById(R.id.submit_status);
		submitStatus.setBackgroundColor(getResources().getColor(
				R.color.sumbit_info_single_color));
		TextView mSubmitStatusTXT = (TextView) submitStatus
				.findViewById(R.id.submit_info);
		// 如果用户驳回,则把按钮设为可见，并设置点击事件
		if (MerchantStatic.getAuditState() != null) {
			// Writes a display form of the audit state into the status text. The success branch
			// below overwrites it.
			MerchantInfoUtil.handleAuditState(this, mSubmitStatusTXT,
					MerchantStatic.getAuditState());
			// For a failed audit, both the rejection message block and the re-submit link are
			// shown.
			if (MerchantStatic.AUDIT_STATE_FAIL.equals(MerchantStatic.getAuditState())) {
				View message = findViewById(R.id.message);
				message.setVisibility(View.VISIBLE);
				TextView messageErr = (TextView) message
						.findViewById(R.id.message_err);
				// auditStateMessage was set in onPostExecute before initView was called. A null
				// message clears the field.
				if (auditStateMessage != null) {
					messageErr.setText(auditStateMessage);
				} else {
					messageErr.setText("");
				}
				TextView reRegister = (TextView) submitStatus
						.findViewById(R.id.submit_ref);
				reRegister.setVisibility(View.VISIBLE);
				// Each click builds a fresh dialog and stores it in mAlertDialog so the cancel
				// button can dismiss that same instance.
				reRegister.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						AlertDialog.Builder builder = new AlertDialog.Builder(
								MerchantQueryInfoActivity.this);
						View contentView = getLayoutInflater().inflate(
								R.layout.alert_dialog, null);
						((TextView) contentView.findViewById(R.id.dialog_title))
								.setText("修改补件");

						((TextView) contentView.findViewById(R.id.dialog_message))
								.setText("需要修改的信息,准备好了?");

						Button okBtn = (Button) contentView
								.findViewById(R.id.dialog_btn_ok);
						okBtn.setText(getString(R.string.btn_ok));
						okBtn.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(MerchantQueryInfoActivity.this,
										MerchantRegisterActivity.class);
								// The register screen gets update=true. At this point the static
								// holders still hold this merchant's fetched data.
								intent.putExtra("update", true);
								startActivity(intent);

								// Calls finishActivity with no argument and then with the list
								// activity's class, so that neither this screen nor the list
								// remains behind the register screen.
								mAppManager.finishActivity();
								mAppManager
										.finishActivity(MerchantlistQueryActivity.class);
							}
						});

						Button canelBtn = (Button) contentView
								.findViewById(R.id.dialog_btn_canel);
						canelBtn.setText(getString(R.string.btn_canel));
						canelBtn.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// mAlertDialog is the dialog created by the click that built this
								// button.
								mAlertDialog.dismiss();
							}
						});

						builder.setView(contentView);
						mAlertDialog = builder.create();
						mAlertDialog.show();

					}
				});
			} else if (MerchantStatic.AUDIT_STATE_SUCCESS.equals(MerchantStatic.getAuditState())) {
				// For an approved audit, the status text is rendered again from
				// MerchantStatic.getStatus() with the extra true flag. Any other state keeps the
				// first rendering.
				MerchantInfoUtil.handleAuditState(this, mSubmitStatusTXT,
						MerchantStatic.getStatus(), true);
			}
		}
		

		((TextView) submitStatus.findViewById(R.id.submit_label))
				.setText(getString(R.string.txt_submit_status_label));

		View submitMerchantName2 = findViewById(R.id.submit_merchant_name);
		if (MerchantStatic.getMerchantName() != null) {
			((TextView) submitMerchantName2.findViewById(R.id.submit_info))
					.setText(MerchantStatic.getMerchantName());
		}
		((TextView) submitMerchantName2.findViewById(R.id.submit_label))
				.setText(getString(R.string.txt_merchant_name));
		submitMerchantName2.setBackgroundColor(getResources().getColor(
				R.color.sumbit_info_single_color));

		View submitClassName = findViewById(R.id.submit_class_name);
		TextView classNameTxt = (TextView) submitClassName
				.findViewById(R.id.submit_info);
		if (MerchantInfoStatic.getFirstClass() != null) {
			classNameTxt.setText(MerchantInfoStatic.getFirstClass());
			if (MerchantInfoStatic.getSecondClass() != null) {
				// Produces "first second" separated by a space. The second class is shown only
				// when the first is non-null.
				classNameTxt.setText(classNameTxt.getText() + " "
						+ MerchantInfoStatic.getSecondClass());
			}
		}
		((TextView) submitClassName.findViewById(R.id.submit_label))
				.setText(getString(R.string.txt_merchant_firstclass));

		View submitAddress = findViewById(R.id.submit_address);
		TextView address = (TextView) submitAddress
				.findViewById(R.id.submit_info);
		// The parts are joined with no separators. Nulls become "", and an area equal to the
		// literal "全市" is dropped, so province P, city C and street S give "PCS".
		String p = "", c = "", a = "", u = "";
		if (MerchantInfoStatic.getProvince() != null) {
			p = MerchantInfoStatic.getProvince();
		}
		if (MerchantInfoStatic.getCity() != null) {
			c = MerchantInfoStatic.getCity();
		}
		if (MerchantInfoStatic.getArea() != null) {
			if (!"全市".equals(MerchantInfoStatic.getArea())) {
				a = MerchantInfoStatic.getArea();
			}
		}
		if (UsersStatic.getAddress() != null) {
			u = UsersStatic.getAddress();
		}
		address.setText(p + c + a + u);
		((TextView) submitAddress.findViewById(R.id.submit_label))
				.setText(getString(R.string.txt_merchant_detail_address));
		submitAddress.setBackgroundColor(getResources().getColor(
				R.color.sumbit_info_single_color));

		View submitLevel = findViewById(R.id.submit_level);
		// The value was prebuilt in onPostExecute: either "" or the level followed by the suffix.
		if (MerchantStatic.getRateLevel() != null) {
			((TextView) submitLevel.findViewById(R.id.submit_info))
					.setText(MerchantStatic.getRateLevel());
		}
		((TextView) submitLevel.findViewById(R.id.submit_label))
				.setText(getString(R.string.txt_submit_rateLevel_label));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu has no items.
		return true;
	}

	@Override
	protected void onPause() {
		// The map exists only after a successful load, so it may still be null here.
		if (mMapView != null) {
			mMapView.onPause();
		}
		super.onPause();
		Screen.doPreferences(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mMapView != null) {
			mMapView.onResume();
		}
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		if (mLocClient != null) {
			// Stopping the client ends the 2000 ms location callbacks.
			mLocClient.stop();
		}

		// 关闭定位图层
		if (mBaiduMap != null) {
			// Turns off the my-location layer before the map view is destroyed below.
			mBaiduMap.setMyLocationEnabled(false);
		}

		// 释放处理,释放地图空间
		if (mMapView != null) {
			mMapView.onDestroy();
			// Nulling the view makes any late onReceiveLocation call return early.
			mMapView = null;
		}

		// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the progress dialog
		// has to be dismissed here or it would outlive the activity.
		if (mMerchantQueryInfoTask != null
				&& mMerchantQueryInfoTask.getStatus() == AsyncTask.Status.RUNNING) {
			mMerchantQueryInfoTask.cancel(true);
			// The RUNNING status is set before onPreExecute runs on this same thread, so the
			// dialog already exists.
			mMerchantQueryInfoTask.mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * 初始化页面actionBar信息
	 */
	private void initActionBar() {
		View actionBar = findViewById(R.id.action_bar);
		((TextView) actionBar.findViewById(R.id.action_bar_title))
				.setText(getString(R.string.action_bar_merchant_query_info));
		View backLayout = actionBar.findViewById(R.id.action_bar_back_layout);
		backLayout.setVisibility(View.VISIBLE);
		View back = backLayout
				.findViewById(R.id.action_bar_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The back arrow starts the list screen again and then finishes through
				// mAppManager.
				Intent intent = new Intent(MerchantQueryInfoActivity.this,
						MerchantlistQueryActivity.class);
				startActivity(intent);
				mAppManager.finishActivity();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Finishes through mAppManager, then still passes the key to super, which handles back
			// as well.
			mAppManager.finishActivity();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 
	 * 获取商户详细信息数据
	 * 
	 */
	class MerchantQueryInfoTask extends JsonAsyncTask {

		/**
		 * Created in onPreExecute and dismissed either in onPostExecute or in the activity's
		 * onDestroy.
		 */
		private ProgressDialog mProgressDialog;

		public MerchantQueryInfoTask(String auth) {
			// The auth token comes from LoginInfo when getMerchantId builds the task.
			super(auth);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MerchantQueryInfoActivity.this);
			// 点击屏幕不关闭提醒框
			mProgressDialog.setCancelable(false);
			// Not cancelable, so the user cannot dismiss it while the request is running; it
			// closes only when the task finishes or the activity is destroyed.
			mProgressDialog.setMessage(getString(R.string.txt_loading));
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed first, so every branch below leaves no dialog showing.
			mProgressDialog.dismiss();

			// A null or empty reply gets the same generic error toast as a parse failure.
			if (result != null && !"".equals(result)) {
				try {
					JSONObject jsonObj = new JSONObject(result);
					// getString throws if "result" is missing. The catch below turns that into the
					// generic error toast.
					String resultCode = jsonObj.getString("result");
					if (HttpResultCode.RESULT_OK.equals(resultCode)) {
						String merchantInfoJson = jsonObj
								.getString("merchantInfo");
						Gson gson = new Gson();
						// merchantInfo is read as a string and then mapped by Gson onto
						// ViewMerchantInfo's fields.
						ViewMerchantInfo viewInfo = gson.fromJson(
								merchantInfoJson, ViewMerchantInfo.class);

						MerchantJsonEntityStatic.setPhoneCode(viewInfo.getPhone());

						//获取驳回原因信息
						auditStateMessage = viewInfo.getAuditMessage();

						// 开户银行信息
						AccountStatic.setBankAccount(viewInfo.getBankAccount());
						AccountStatic.setBankName(viewInfo.getBankName());
						AccountStatic.setProvince(viewInfo.getBankProvince());
						AccountStatic.setCity(viewInfo.getBankCity());
						AccountStatic.setSubBankName(viewInfo.getSubBankName());

						// 商户信息
						MerchantInfoStatic.setMerchantId(viewInfo
								.getMerchantId());
						MerchantInfoStatic.setIdCard(viewInfo.getIdCard());
						MerchantInfoStatic.setProvince(viewInfo.getProvince());
						MerchantInfoStatic.setCity(viewInfo.getCity());
						MerchantInfoStatic.setArea(viewInfo.getArea());
						MerchantInfoStatic.setFirstClass(viewInfo
								.getFirstClass());
						MerchantInfoStatic.setSecondClass(viewInfo
								.getSecondClass());
						MerchantInfoStatic.setLeg(viewInfo.getLeg());
						MerchantInfoStatic.setLat(viewInfo.getLat());
						MerchantInfoStatic.setIdPositivePhoto(viewInfo
								.getIdPositivePhoto());
						MerchantInfoStatic.setIdNegativePhoto(viewInfo
								.getIdNegativePhoto());
						MerchantInfoStatic.setBankCardPhoto(viewInfo
								.getBankCardPhoto());
						MerchantInfoStatic.setLicensePhoto(viewInfo
								.getLicensePhoto());
						MerchantInfoStatic.setGroupPhoto(viewInfo
								.getGroupPhoto());
						MerchantInfoStatic.setHandPhoto(viewInfo
								.getHandPhoto());
						MerchantInfoStatic.setSignPhoto(viewInfo
								.getSignPhoto());
						MerchantInfoStatic.setOtherPhoto(viewInfo
								.getOtherPhoto());
						MerchantInfoStatic.setOtherPhoto2(viewInfo
								.getOtherPhoto2());
						MerchantInfoStatic.setOtherPhoto3(viewInfo
								.getOtherPhoto3());
						MerchantInfoStatic.setOtherPhoto4(viewInfo
								.getOtherPhoto4());
						MerchantInfoStatic.setOtherPhoto5(viewInfo
								.getOtherPhoto5());
						MerchantInfoStatic.setCreTime(viewInfo.getCreTime());

						// 商户审核状态信息
						MerchantStatic.setAuditState(viewInfo.getAuditState());
						MerchantStatic.setMerchantName(viewInfo
								.getMerchantName());
						MerchantStatic.setStatus(viewInfo.getStatus());
						// A level of "2" is stored as "2级商户费率". A null level is stored as "", so
						// the rate row shows empty.
						if (viewInfo.getRateLevel() == null) {
							MerchantStatic.setRateLevel("");
						} else {
							MerchantStatic.setRateLevel(viewInfo
									.getRateLevel()
									+ "级商户费率");
						}
						MerchantStatic.setMerchantId(viewInfo.getMerchantId());

						// 用户基本信息
						UsersStatic.setUserName(viewInfo.getBsTelephone());
						UsersStatic.setTrueName(viewInfo.getBsName());
						UsersStatic.setAddress(viewInfo.getStreet());
						UsersStatic.setEmail(viewInfo.getBsEmail());

						// Order matters: every holder is filled first, then initView reads them,
						// then initMap starts location callbacks that read MerchantInfoStatic's
						// lat/leg.
						initView();
						initMap();
					} else if (HttpResultCode.RESULT_TIMEOUT.equals(resultCode)) {
						// “98”:需要重新登录
						new AgainLoginDialog(MerchantQueryInfoActivity.this,
								false, true, mId);
					} else {
						// For any other result code, the server message is toasted. If "message"
						// is missing, the catch shows the generic error instead.
						String message = jsonObj.getString("message");
						ToastUtils.showToast(MerchantQueryInfoActivity.this,
								message);
					}
				} catch (Exception e) {
					// 处理返回数据时发生异常
					ToastUtils.showToast(
							MerchantQueryInfoActivity.this,
							getResources().getString(
									R.string.exception_info));
				}
			} else {
				// 没有返回数据
				ToastUtils
						.showToast(
								MerchantQueryInfoActivity.this,
								getResources().getString(
										R.string.exception_info));
			}
		}

	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// These fixed coordinates are used whenever the stored lat or leg is null or empty.
			double lat = 39.918255;
			double leg = 116.394495;
			if (MerchantInfoStatic.getLat() != null && !"".equals(MerchantInfoStatic.getLat())){
				lat = Double.parseDouble(MerchantInfoStatic.getLat());
			}
			if (MerchantInfoStatic.getLeg() != null && !"".equals(MerchantInfoStatic.getLeg())){
				leg = Double.parseDouble(MerchantInfoStatic.getLeg());
			}
			// Only the accuracy radius comes from the device fix. The position is the merchant's
			// stored coordinates, so the marker shows the merchant.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(0).latitude(lat)
					.longitude(leg).build();
			mBaiduMap.setMyLocationData(locData);
			// Clearing the flag before panning means the camera is centred once; the repeated
			// callbacks leave the user's panning alone.
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(lat, leg);
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}
		}

		/**
		 * Empty implementation: POI results are ignored.
		 */
		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}

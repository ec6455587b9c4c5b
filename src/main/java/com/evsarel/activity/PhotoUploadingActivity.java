/*
 * Collects the photos for a merchant registration: six required slots, an optional licence slot,
 * and up to five extra slots that appear one after another. Tapping a slot prepares a target file,
 * opens a photo option dialog and records the slot in mSaveStartImgID. onActivityResult then
 * rotates and recompresses the picture through save, and upload posts it as JSON from a background
 * task. On a good reply, setImageViewBitmap shows the thumbnail, keeps the local path in the
 * static Screen.mImageUriMap and the server URL in MerchantInfoStatic, and counts required slots
 * toward enabling Next. In update mode the existing photos come from the server through the image
 * loader, while a map view and location client write each position fix into MerchantInfoStatic.
 */
package com.evsarel.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.evsarel.R;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.https.HttpResultCode;
import com.evsarel.pojo.FileBean;
import com.evsarel.pojo.MerchantInfoStatic;
import com.evsarel.util.ConnectiveUtils;
import com.evsarel.util.LoadImageUtil;
import com.evsarel.util.MessageHelper;
import com.evsarel.util.PictureUtil;
import com.evsarel.util.PoolThread;
import com.evsarel.util.Screen;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.evsarel.widget.PhotoOptionDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for every photo slot; onClick sends each tap to a slot by
 * view id.
 */
public class PhotoUploadingActivity extends RegisterBaseActivity implements View.OnClickListener{
	 
	 /**拍照*/
	 private static final int REQUEST_TAKE_PHOTO_CAMER  = 0;
	 /**本地相册*/
	 private static final int REQUEST_TAKE_PHOTO_NATIVE = 1;
	  
	 /**身份证正面*/
	 private ImageView 	mImgIdentityFront;
	 /**
	  * Each slot has three views: the ImageView holds the thumbnail, the TextView is the label
	  * that is hidden once a photo exists, and the layout is the frame whose background turns
	  * white; a tap on either the image or the frame opens the same slot.
	  */
	 private TextView 	mImgIdentityFrontText;
	 private View   	mImgIdentityFrontLayout;
	 /**身份证反面*/
	 private ImageView 	mImgIdentityBack;
	 private TextView  	mImgIdentityBackText;
	 private View    	mImgIdentityBackLayout;
	 /**业务员与申请人在经营场所合影表*/
	 private ImageView 	mImgSalesmanAcoustic;
	 private TextView 	mImgSalesmanAcousticText;
	 private View    	mImgSalesmanAcousticLayout;
	 /**申请人手持身份证*/
	 private ImageView 	mImgAccountAcoustic;
	 private TextView  	mImgAccountAcousticText;
	 private View    	mImgAccountAcousticLayout;
	 /**银行卡正面*/
	 private ImageView 	mImgBankFront;
	 private TextView  	mImgBankFrontText;
	 private View	  	mImgBankFrontLayout;
	 /** 承诺书*/
	 private ImageView 	mImgIntegrity;
	 private TextView  	mImgIntegrityText;
	 private View   	mImgIntegrityLayout;
	 /** 营业执照*/
	 private ImageView 	mImgBusiness;
	 private TextView	mImgBusinessText;
	 private View  		mImgBusinessLayout;
	 
	 /** 其他照片 */
	 private ImageView 	mImgOther;
	 private TextView 	mImgOtherText;
	 private View       mImgOtherLayout;
	 /**
	  * These two wrap later rows of extra slots and are only made visible by this code when an
	  * earlier extra slot gets a photo.
	  */
	 private View       mImgOtherLayout1;
	 
	 private ImageView mImgOther2;
	 private TextView mImgOther2Text;
	 private View       mImgOther2Layout;
	 /**
	  * This frame is both the container revealed when extra slot 2 is filled and the click target
	  * of extra slot 3.
	  */
	 private View       mImgOther3Layout;
	 private ImageView mImgOther3;
	 private TextView mImgOther3Text;
	 private View       mImgOtherLayout2;
	 
	 private ImageView mImgOther4;
	 private TextView mImgOther4Text;
	 private View       mImgOther4Layout;
	 /**
	  * Revealed when extra slot 4 is filled, and also the click target of extra slot 5.
	  */
	 private View       mImgOther5Layout;
	 private ImageView mImgOther5;
	 private TextView mImgOther5Text;
	 
	 /** 下一步按钮 */
	 private Button mNextBtn;
	 /** 当前图片的路径 */
	 private String mCurrentPhotoPath;
	 /** 开始存储图片的ResId */
	 private int mSaveStartImgID;
	 /** 是否更新 */
	 private boolean isUpdate = false;
	 
	 /** 上传文件 */
	 private FileUploadTask mFileUploadTask;
	 /**
	  * Created only in update mode, from onCreate.
	  */
	 private UpDateTask mUpDateTask;
	 /**
	  * Shared by FileUploadTask and UpDateTask: each onPreExecute replaces it with a new dialog
	  * and each onPostExecute dismisses whatever it points to then.
	  */
	 public ProgressDialog mProgressDialog;
	 RadioGroup.OnCheckedChangeListener radioButtonListener;

	 /** 百度地图变量 */
	 MapView  mMapView; 
	 BaiduMap mBaiduMap;
	//定位相关
	 LocationClient mLocClient;
	 /**
	  * Registered with the location client in initBaiduMap; it receives every periodic fix.
	  */
	 public MyLocationListenner myListener = new MyLocationListenner();
	 BitmapDescriptor mCurrentMarker;
	 /**
	  * Cleared by the first fix so the map recentres only once, while later fixes just move the
	  * location marker.
	  */
	 boolean isFirstLoc = true;// 是否首次定位
	 /**
	  * Tags passed to PhotoOptionDialog, one for each labelled slot in layout order: the six
	  * required slots get 1 to 6 and the licence slot gets 7.
	  */
	 private final int EXAMPLE_1 	= 1;
	 private final int EXAMPLE_2 	= 2;
	 private final int EXAMPLE_3 	= 3;
	 private final int EXAMPLE_4 	= 4;
	 private final int EXAMPLE_5 	= 5;
	 private final int EXAMPLE_6 	= 6;
	 private final int EXAMPLE_7 	= 7;
	 /**
	  * Passed for the extra slots, and also written into mSaveStartImgID after a failed upload,
	  * where it matches none of the slot cases.
	  */
	 private final int NO_EXAMPLE = 0;
	 /**
	  * Holds the string form of each required slot's resource id once that slot has a photo;
	  * setNextBtnEnable enables Next when it reaches six entries, and entries are never removed
	  * here.
	  */
	 private ArrayList<String> mImageOptionsList = new ArrayList<String>();
	 
	 /**
	  * Rendered through Html.fromHtml: the red bold asterisk marks a required slot and the
	  * underlined second line is the tap hint; the licence label has no asterisk because that slot
	  * is optional.
	  */
	 private String mImgIdentityFrontStr = "(<font color='red'><b>*</b></font>)身份证正面照片<br>"+
			 							   "<u>点击查看示例图片</u>";
	 private String mImgIdentityBackStr  = "(<font color='red'><b>*</b></font>)身份证反面照片<br>"+
			 							   "<u>点击查看示例图片</u>";
	 private String mImgSalesmanAcousticStr = "(<font color='red'><b>*</b></font>)业务员与申请人在<br>经营产场所合影<br>"+
			 							   "<u>点击查看示例图片</u>";
	 private String mImgAccountAcousticStr = "(<font color='red'><b>*</b></font>)申请人手持身份证照片<br>"+
										   "<u>点击查看示例图片</u>";
	 private String mImgBankFrontStr = "(<font color='red'><b>*</b></font>)银行卡正面照片<br>"+
			 						   "<u>点击查看示例图片</u>";
	 private String mImgIntegrityStr = "(<font color='red'><b>*</b></font>)承诺书照片<br>"+
			 						   "<u>点击查看示例图片</u>";
	 private String mImgBusinessStr = "营业执照照片<br>"+
									   "<u>点击查看示例图片</u>";
	 /**
	  * Plain text shared by all five extra slots, set without HTML parsing.
	  */
	 private String mImgOtherStr = "其他照片";
	 
	 //圆角半径
	 private int mRadiusSize = 30;
	 
	 /**
	  * 创建图片文件
	  * 
	  * @return 拍照保存的照片
	 * @throws IOException 
	  */
	 @SuppressLint("SimpleDateFormat")
	private File createImageFile() throws IOException{
	     // Create an image file name
		 String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		 // The timestamp only goes down to the second, so two files made in the same second get
		 // the same name.
		 String imageFileName = "sheqing_"+timeStamp+".jpg";
	     File image = new File(PictureUtil.getAlbumDir(), imageFileName);
	     // Side effect: mCurrentPhotoPath points at this file before any picture exists.
	     // onActivityResult relies on it for the camera result and deletes it on cancel.
	     mCurrentPhotoPath = image.getAbsolutePath();
	     return image;
	 }
	 
	/**
	 * Sets the title, shows the back control and writes the required-field legend.
	 */
	private void initActionBar(){
		View actionBarView = findViewById(R.id.action_bar);
		TextView title  = (TextView)actionBarView.findViewById(R.id.action_bar_title);
		title.setText(getString(R.string.action_bar_title_regist));
		View view = actionBarView.findViewById(R.id.action_bar_back_layout);
		view.setVisibility(View.VISIBLE);
		view.findViewById(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes back to the bank-card screen with the same update flag so that screen stays
				// in the same mode; the hardware back key in onKeyDown does the same.
				Intent intent = new Intent(PhotoUploadingActivity.this, BankCardActivity.class);
				intent.putExtra("update", isUpdate);
				startActivity(intent);
				mAppManager.finishActivity();				
			}
		});
		TextView text = (TextView)findViewById(R.id.img_tishi);
		// Legend for the red asterisks used in the slot labels.
		text.setText(Html.fromHtml("带<font color='red'><b>*</b></font>号为必选项</u>"));
	}
	
	/**
	 * 初始化百度地图
	 */
	private void initBaiduMap(){
		//地图控件
		mMapView 		= (MapView) findViewById(R.id.bmapView);
		// Zoom buttons are hidden; the zoom level is set in code below.
		mMapView.showZoomControls(false);
		mBaiduMap 		= mMapView.getMap();
		// Turns on the my-location layer that MyLocationListenner feeds with MyLocationData;
		// onDestroy turns it off again.
		mBaiduMap.setMyLocationEnabled(true);
		//定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		//设置定位的相关参数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);//gps开关
		// bd09ll is the map library's latitude/longitude system, so the coordinates stored in
		// MerchantInfoStatic are in it.
		option.setCoorType("bd09ll");//设置坐标类型
		// Asks for a fix about every 5000 ms, each one delivered to onReceiveLocation.
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		// Zoom level 15 is set now, before any fix; the first fix then only moves the centre.
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(15);
		mBaiduMap.animateMapStatus(u);
	}
	
	private void initNextBtn(){
		mNextBtn = (Button)findViewById(R.id.btn_next);
		// Starts disabled; only setNextBtnEnable turns it on, once six required slots are counted.
		mNextBtn.setEnabled(false);
		mNextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Checks the six required entries of Screen.mImageUriMap in layout order and shows
				// a toast for the first missing one; the licence and extra slots are never
				// checked.
				if(Screen.mImageUriMap.get(R.id.img_identity_front)==null){
					ToastUtils.showToast(PhotoUploadingActivity.this, getString(R.string.toast_img_identity_front));
				}else if(Screen.mImageUriMap.get(R.id.img_identity_back)==null){
					ToastUtils.showToast(PhotoUploadingActivity.this, getString(R.string.toast_img_identity_back));
				}else if(Screen.mImageUriMap.get(R.id.img_salesman_acoustic)==null){
					ToastUtils.showToast(PhotoUploadingActivity.this, getString(R.string.toast_img_salesman_acoustic));	
				}else if(Screen.mImageUriMap.get(R.id.img_account_acoustic)==null){
					ToastUtils.showToast(PhotoUploadingActivity.this, getString(R.string.toast_img_account_acoustic));					
				}else if(Screen.mImageUriMap.get(R.id.img_bank_front)==null){
					ToastUtils.showToast(PhotoUploadingActivity.this, getString(R.string.toast_img_bank_front));
				}else if(Screen.mImageUriMap.get(R.id.img_signphoto)==null){
					ToastUtils.showToast(PhotoUploadingActivity.this, getString(R.string.toast_img_signphoto));
				}else{
					Intent intent = new Intent();
					intent.setClass(PhotoUploadingActivity.this, RegisterSubmitActivity.class);
					// Carries the update flag forward so the submit screen knows which mode it is
					// in.
					intent.putExtra("update", isUpdate);
					startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * 初始化相片选项
	 */
	private void initPhotoOptions(){
		//身份证正面
		mImgIdentityFront 		  = (ImageView)findViewById(R.id.img_identity_front);
		mImgIdentityFrontLayout   = findViewById(R.id.img_identity_front_layout);
		mImgIdentityFront.setOnClickListener(this);
		mImgIdentityFrontLayout.setOnClickListener(this);
		mImgIdentityFrontText 	  = (TextView)findViewById(R.id.img_identity_front_text);
		mImgIdentityFrontText.setText(Html.fromHtml(mImgIdentityFrontStr));
		
		// Create mode restores from Screen.mImageUriMap; as a static map it can still hold local
		// paths from an earlier visit to this screen.
		if(isUpdate == false){
			// A null or empty path both mean the slot has no photo.
			if(Screen.mImageUriMap.get(R.id.img_identity_front)!=null&&!"".equals(Screen.mImageUriMap.get(R.id.img_identity_front))){			
				this.setHaveImageStyle(mImgIdentityFront);
				mImgIdentityFrontText.setVisibility(View.GONE);
				mImgIdentityFrontLayout.setBackgroundColor(getResources().getColor(R.color.white));
				// The thumbnail is a downsampled decode of the stored local file, with corners
				// rounded at mRadiusSize (30).
				Bitmap newbitmap = PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(R.id.img_identity_front));
				newbitmap =PictureUtil.toRoundCorner(newbitmap,mRadiusSize);
				mImgIdentityFront.setImageBitmap(newbitmap);
				// A restored required slot counts toward Next exactly as a fresh upload does.
				setNextBtnEnable(R.id.img_identity_front);
			}
		}else{
			// Update mode shows the server copy: the stored relative path is prefixed with
			// HttpRequestInfo.IP_ADDRESS, and ImageLoadOk with must set to true stores the cached
			// file and counts the slot only after loading finishes.
			if(MerchantInfoStatic.getIdPositivePhoto()!=null&&!"".equals(MerchantInfoStatic.getIdPositivePhoto())){
				LoadImageUtil.getImageLoader().displayImage(HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getIdPositivePhoto(),mImgIdentityFront, LoadImageUtil.getCacheOptions(),
						new ImageLoadOk(R.id.img_identity_front,mImgIdentityFrontText,mImgIdentityFrontLayout,mImgIdentityFront, HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getIdPositivePhoto(),true));
			}
		}
		//身份证反面
		mImgIdentityBack 		  = (ImageView)findViewById(R.id.img_identity_back);
		mImgIdentityBackLayout    = findViewById(R.id.img_identity_back_layout);
		mImgIdentityBack.setOnClickListener(this);
		mImgIdentityBackLayout.setOnClickListener(this);
		mImgIdentityBackText 	  = (TextView)findViewById(R.id.img_identity_back_text);
		mImgIdentityBackText.setText(Html.fromHtml(mImgIdentityBackStr));
		
		if(isUpdate==false){
			if(Screen.mImageUriMap.get(R.id.img_identity_back)!=null&&!"".equals(Screen.mImageUriMap.get(R.id.img_identity_back))){
				mImgIdentityBackLayout.setBackgroundColor(getResources().getColor(R.color.white));
				this.setHaveImageStyle(mImgIdentityBack);
				mImgIdentityBackText.setVisibility(View.GONE);
				Bitmap newbitmap = PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(R.id.img_identity_back));				
				newbitmap = PictureUtil.toRoundCorner(newbitmap,mRadiusSize);
				mImgIdentityBack.setImageBitmap(newbitmap);
				
				setNextBtnEnable(R.id.img_identity_back);
			}
		}else{
			if(MerchantInfoStatic.getIdNegativePhoto()!=null&&!"".equals(MerchantInfoStatic.getIdNegativePhoto())){
				LoadImageUtil.getImageLoader().displayImage(HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getIdNegativePhoto(),mImgIdentityBack, LoadImageUtil.getCacheOptions(),
						new ImageLoadOk(R.id.img_identity_back,mImgIdentityBackText,mImgIdentityBackLayout,mImgIdentityBack, HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getIdNegativePhoto(),true));
			}
		}
		//业务员与申请人在经营产场所合影
		mImgSalesmanAcoustic 	  = (ImageView)findViewById(R.id.img_salesman_acoustic);
		mImgSalesmanAcousticLayout= findViewById(R.id.img_salesman_acoustic_layout);
		mImgSalesmanAcoustic.setOnClickListener(this);
		mImgSalesmanAcousticLayout.setOnClickListener(this);
		mImgSalesmanAcousticText  = (TextView)findViewById(R.id.img_salesman_acoustic_text);
		mImgSalesmanAcousticText.setText(Html.fromHtml(mImgSalesmanAcousticStr));
		
		if(isUpdate==false){
			if(Screen.mImageUriMap.get(R.id.img_salesman_acoustic)!=null&&!"".equals(Screen.mImageUriMap.get(R.id.img_salesman_acoustic))){
				mImgSalesmanAcousticLayout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgSalesmanAcousticText.setVisibility(View.GONE);
				this.setHaveImageStyle(mImgSalesmanAcoustic);
				Bitmap newbitmap = PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(R.id.img_salesman_acoustic));
				newbitmap = PictureUtil.toRoundCorner(newbitmap,mRadiusSize);
				mImgSalesmanAcoustic.setImageBitmap(newbitmap);				
				setNextBtnEnable(R.id.img_salesman_acoustic);
			}
		}else{
			if(MerchantInfoStatic.getGroupPhoto()!=null&&!"".equals(MerchantInfoStatic.getGroupPhoto())){
				LoadImageUtil.getImageLoader().displayImage(HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getGroupPhoto(),mImgSalesmanAcoustic, LoadImageUtil.getCacheOptions(),
						new ImageLoadOk(R.id.img_salesman_acoustic,mImgSalesmanAcousticText,mImgSalesmanAcousticLayout,mImgSalesmanAcoustic, HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getGroupPhoto(),true));
			}
		}
		//申请人手持身份证照片
		mImgAccountAcoustic 	  = (ImageView)findViewById(R.id.img_account_acoustic);
		mImgAccountAcousticLayout = findViewById(R.id.img_account_acoustic_layout);
		mImgAccountAcoustic.setOnClickListener(this);
		mImgAccountAcousticLayout.setOnClickListener(this);
		mImgAccountAcousticText   = (TextView)findViewById(R.id.img_account_acoustic_text);
		mImgAccountAcousticText.setText(Html.fromHtml(mImgAccountAcousticStr));
		if(isUpdate==false){
			if(Screen.mImageUriMap.get(R.id.img_account_acoustic)!=null&&!"".equals(Screen.mImageUriMap.get(R.id.img_account_acoustic))){
				mImgAccountAcousticLayout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgAccountAcousticText.setVisibility(View.GONE);
				this.setHaveImageStyle(mImgAccountAcoustic);
				Bitmap newbitmap = PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(R.id.img_account_acoustic));
				newbitmap = PictureUtil.toRoundCorner(newbitmap,mRadiusSize);
				mImgAccountAcoustic.setImageBitmap(newbitmap);				
				setNextBtnEnable(R.id.img_account_acoustic);
			}
		}else{
			if(MerchantInfoStatic.getHandPhoto()!=null&&!"".equals(MerchantInfoStatic.getHandPhoto())){
				LoadImageUtil.getImageLoader().displayImage(HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getHandPhoto(),mImgAccountAcoustic, LoadImageUtil.getCacheOptions(),
						new ImageLoadOk(R.id.img_account_acoustic,mImgAccountAcousticText,mImgAccountAcousticLayout,mImgAccountAcoustic, HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getHandPhoto(),true));
			}
		}
		//银行卡正面
		mImgBankFront 		  	  = (ImageView)findViewById(R.id.img_bank_front);
		mImgBankFrontLayout       = findViewById(R.id.img_bank_front_layout);
		mImgBankFront.setOnClickListener(this);
		mImgBankFrontLayout.setOnClickListener(this);
		mImgBankFrontText 	  	  = (TextView)findViewById(R.id.img_bank_front_text);
		mImgBankFrontText.setText(Html.fromHtml(mImgBankFrontStr));
		if(isUpdate==false){
			if(Screen.mImageUriMap.get(R.id.img_bank_front)!=null&&!"".equals(Screen.mImageUriMap.get(R.id.img_bank_front))){
				mImgBankFrontLayout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgBankFrontText.setVisibility(View.GONE);
				this.setHaveImageStyle(mImgBankFront);
				Bitmap newbitmap = PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(R.id.img_bank_front));
				newbitmap = PictureUtil.toRoundCorner(newbitmap,mRadiusSize);
				mImgBankFront.setImageBitmap(newbitmap);				
				setNextBtnEnable(R.id.img_bank_front);
			}
		}else{
			if(MerchantInfoStatic.getBankCardPhoto()!=null&&!"".equals(MerchantInfoStatic.getBankCardPhoto())){
				LoadImageUtil.getImageLoader().displayImage(HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getBankCardPhoto(),mImgBankFront, LoadImageUtil.getCacheOptions(),
						new ImageLoadOk(R.id.img_bank_front,mImgBankFrontText,mImgBankFrontLayout,mImgBankFront, HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getBankCardPhoto(),true));
			}
		}
		//承诺书照片
		mImgIntegrity 		      = (ImageView)findViewById(R.id.img_signphoto);
		mImgIntegrityLayout       = findViewById(R.id.img_signphoto_layout);
		mImgIntegrity.setOnClickListener(this);
		mImgIntegrityLayout.setOnClickListener(this);
		mImgIntegrityText 	      = (TextView)findViewById(R.id.img_signphoto_text);
		mImgIntegrityText.setText(Html.fromHtml(mImgIntegrityStr));
		if(isUpdate==false){
			if(Screen.mImageUriMap.get(R.id.img_signphoto)!=null&&!"".equals(Screen.mImageUriMap.get(R.id.img_signphoto))){
				mImgIntegrityLayout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgIntegrityText.setVisibility(View.GONE);
				this.setHaveImageStyle(mImgIntegrity);
				// The commitment-letter slot uses the getSmallBitmap variant with true, matching
				// the true flag it gets when encoded in FileUploadTask and its quality of 80 in
				// save.
				Bitmap newbitmap = PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(R.id.img_signphoto),true);
				newbitmap = PictureUtil.toRoundCorner(newbitmap,mRadiusSize);
				mImgIntegrity.setImageBitmap(newbitmap);				
				setNextBtnEnable(R.id.img_signphoto);
			}
		}else{
			if(MerchantInfoStatic.getSignPhoto()!=null&&!"".equals(MerchantInfoStatic.getSignPhoto())){
				LoadImageUtil.getImageLoader().displayImage(HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getSignPhoto(),mImgIntegrity, LoadImageUtil.getCacheOptions(),
						new ImageLoadOk(R.id.img_signphoto,mImgIntegrityText,mImgIntegrityLayout,mImgIntegrity, HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getSignPhoto(),true));
			}
		}
		//营业执照
		mImgBusiness        	  = (ImageView)findViewById(R.id.img_business);
		mImgBusinessLayout    	  = findViewById(R.id.img_business_layout);
		mImgBusiness.setOnClickListener(this);
		mImgBusinessLayout.setOnClickListener(this);
		mImgBusinessText 		  = (TextView)findViewById(R.id.img_business_text);
		mImgBusinessText.setText(Html.fromHtml(mImgBusinessStr));
		// The licence slot is optional: its restore never calls setNextBtnEnable, and its
		// ImageLoadOk is built without the must flag.
		if(isUpdate==false){
			if(Screen.mImageUriMap.get(R.id.img_business)!=null&&!"".equals(Screen.mImageUriMap.get(R.id.img_business))){
				mImgBusinessLayout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgBusinessText.setVisibility(View.GONE);
				this.setHaveImageStyle(mImgBusiness);
				Bitmap newbitmap = PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(R.id.img_business));
				newbitmap = PictureUtil.toRoundCorner(newbitmap,mRadiusSize);
				mImgBusiness.setImageBitmap(newbitmap);				
			}
		}else{
			if(MerchantInfoStatic.getLicensePhoto()!=null&&!"".equals(MerchantInfoStatic.getLicensePhoto())){
				LoadImageUtil.getImageLoader().displayImage(HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getLicensePhoto(),mImgBusiness, LoadImageUtil.getCacheOptions(),
						new ImageLoadOk(R.id.img_business,mImgBusinessText,mImgBusinessLayout,mImgBusiness, HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getLicensePhoto()));
			}
		}
	}
	
	/**
	 * 其他的5张图片
	 */
	private void initPhotoOtherOptions(){
		// Sets up five extra slots, each showing the container of the next once it holds a photo.
		// Slot 1 shows row 1, slot 2 shows slot 3's frame, slot 3 shows row 2, and slot 4 shows
		// slot 5's frame.
		mImgOther		   = (ImageView)findViewById(R.id.other_img);
		mImgOtherLayout    = findViewById(R.id.other_img_layout);
		mImgOther.setOnClickListener(this);
		mImgOtherLayout.setOnClickListener(this);
		mImgOtherText      = (TextView)findViewById(R.id.img_text);
		mImgOtherText.setText(mImgOtherStr);
		mImgOtherLayout1   = findViewById(R.id.other_img_layout1);
		
		if(isUpdate == false){
			if(Screen.mImageUriMap.get(R.id.other_img)!=null&&!"".equals(Screen.mImageUriMap.get(R.id.other_img))){
				mImgOtherLayout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgOtherText.setVisibility(View.GONE);
				this.setHaveImageStyle(mImgOther);
				Bitmap newbitmap = PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(R.id.other_img));	
				newbitmap = PictureUtil.toRoundCorner(newbitmap,mRadiusSize);
				mImgOther.setImageBitmap(newbitmap);	
				// Filling extra slot 1 makes the row holding the following extra slots visible.
				mImgOtherLayout1.setVisibility(View.VISIBLE);
			}
		}else{
			if(MerchantInfoStatic.getOtherPhoto()!=null&&!"".equals(MerchantInfoStatic.getOtherPhoto())){
				LoadImageUtil.getImageLoader().displayImage(HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getOtherPhoto(),mImgOther, LoadImageUtil.getCacheOptions(),
						new ImageLoadOk(R.id.other_img,mImgOtherText,mImgOtherLayout,mImgOther, HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getOtherPhoto()));
				// Made visible at once rather than on load completion, so the row shows even if
				// the download later fails.
				mImgOtherLayout1.setVisibility(View.VISIBLE);
			}
		}
		
		// Each later slot's container is looked up before the branch of the slot that reveals it,
		// since that branch calls setVisibility on it.
		mImgOther2Layout   = findViewById(R.id.other_img_2_layout);
		mImgOther2         = (ImageView)findViewById(R.id.other_img_2);
		mImgOther2Text     = (TextView)findViewById(R.id.img_text_2);
		mImgOther2Text.setText(mImgOtherStr);
		mImgOther2.setOnClickListener(this);
		mImgOther2Layout.setOnClickListener(this);
		// Looked up here, ahead of slot 3's own setup, because slot 2's branch below reveals it.
		mImgOther3Layout   = findViewById(R.id.other_img_3_layout);
		
		if(isUpdate == false){
			if(Screen.mImageUriMap.get(R.id.other_img_2)!=null&&!"".equals(Screen.mImageUriMap.get(R.id.other_img_2))){
				// Shows the enclosing row too, so a stored slot 2 is visible even when slot 1 has
				// no entry.
				mImgOtherLayout1.setVisibility(View.VISIBLE);
				mImgOther2Layout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgOther2Text.setVisibility(View.GONE);
				this.setHaveImageStyle(mImgOther2);
				Bitmap newbitmap = PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(R.id.other_img_2));	
				newbitmap = PictureUtil.toRoundCorner(newbitmap,mRadiusSize);
				mImgOther2.setImageBitmap(newbitmap);	
				mImgOther3Layout.setVisibility(View.VISIBLE);
			}
		}else{
			if(MerchantInfoStatic.getOtherPhoto2()!=null&&!"".equals(MerchantInfoStatic.getOtherPhoto2())){
				mImgOtherLayout1.setVisibility(View.VISIBLE);
				LoadImageUtil.getImageLoader().displayImage(HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getOtherPhoto2(),mImgOther2, LoadImageUtil.getCacheOptions(),
						new ImageLoadOk(R.id.other_img_2,mImgOther2Text,mImgOther2Layout,mImgOther2, HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getOtherPhoto2()));
				mImgOther3Layout.setVisibility(View.VISIBLE);
			}
		}
		mImgOther3 		   = (ImageView)findViewById(R.id.other_img_3);
		mImgOther3Text 	   = (TextView)findViewById(R.id.img_text_3);
		mImgOther3Text.setText(mImgOtherStr);
		mImgOther3.setOnClickListener(this);
		mImgOther3Layout.setOnClickListener(this);
		// Looked up before slot 3's branch, which reveals it.
		mImgOtherLayout2   = findViewById(R.id.other_img_layout2);
		
		if(isUpdate == false){
			if(Screen.mImageUriMap.get(R.id.other_img_3)!=null&&!"".equals(Screen.mImageUriMap.get(R.id.other_img_3))){
				mImgOtherLayout1.setVisibility(View.VISIBLE);
				mImgOther3Layout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgOther3Text.setVisibility(View.GONE);
				this.setHaveImageStyle(mImgOther3);
				Bitmap newbitmap = PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(R.id.other_img_3));	
				newbitmap = PictureUtil.toRoundCorner(newbitmap,mRadiusSize);
				mImgOther3.setImageBitmap(newbitmap);				
				// Slot 3 also re-shows its own frame, which covers the case where slot 2 had no
				// entry to reveal it.
				mImgOther3Layout.setVisibility(View.VISIBLE);
				mImgOtherLayout2.setVisibility(View.VISIBLE);
			}
			
		}else{
			if(MerchantInfoStatic.getOtherPhoto3()!=null&&!"".equals(MerchantInfoStatic.getOtherPhoto3())){
				mImgOtherLayout1.setVisibility(View.VISIBLE);
				LoadImageUtil.getImageLoader().displayImage(HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getOtherPhoto3(),mImgOther3, LoadImageUtil.getCacheOptions(),
						new ImageLoadOk(R.id.other_img_3,mImgOther3Text,mImgOther3Layout,mImgOther3, HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getOtherPhoto3()));
				mImgOtherLayout2.setVisibility(View.VISIBLE);
			}
		}
		
		mImgOther4		   = (ImageView)findViewById(R.id.other_img_4);
		mImgOther4Layout   = findViewById(R.id.other_img_4_layout);
		mImgOther4Text	   = (TextView)findViewById(R.id.img_text_4);
		mImgOther4Text.setText(mImgOtherStr);
		mImgOther4.setOnClickListener(this);
		mImgOther4Layout.setOnClickListener(this);
		// Looked up before slot 4's branch, which reveals it.
		mImgOther5Layout   = findViewById(R.id.other_img_5_layout);
		
		if(isUpdate == false){
			if(Screen.mImageUriMap.get(R.id.other_img_4)!=null&&!"".equals(Screen.mImageUriMap.get(R.id.other_img_4))){
				mImgOtherLayout2.setVisibility(View.VISIBLE);
				mImgOther4Layout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgOther4Text.setVisibility(View.GONE);
				this.setHaveImageStyle(mImgOther4);
				Bitmap newbitmap = PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(R.id.other_img_4));	
				newbitmap = PictureUtil.toRoundCorner(newbitmap,mRadiusSize);
				mImgOther4.setImageBitmap(newbitmap);	
				mImgOther5Layout.setVisibility(View.VISIBLE);
			}
		}else{
			if(MerchantInfoStatic.getOtherPhoto4()!=null&&!"".equals(MerchantInfoStatic.getOtherPhoto4())){
				mImgOtherLayout2.setVisibility(View.VISIBLE);
				LoadImageUtil.getImageLoader().displayImage(HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getOtherPhoto4(),mImgOther4, LoadImageUtil.getCacheOptions(),
						new ImageLoadOk(R.id.other_img_4,mImgOther4Text,mImgOther4Layout,mImgOther4, HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getOtherPhoto4()));
				mImgOther5Layout.setVisibility(View.VISIBLE);
			}
		}
		
		mImgOther5		   = (ImageView)findViewById(R.id.other_img_5);
		mImgOther5Text     = (TextView)findViewById(R.id.img_text_5);
		mImgOther5Text.setText(mImgOtherStr);
		mImgOther5.setOnClickListener(this);
		mImgOther5Layout.setOnClickListener(this);
		
		if(isUpdate == false){
			if(Screen.mImageUriMap.get(R.id.other_img_5)!=null&&!"".equals(Screen.mImageUriMap.get(R.id.other_img_5))){
				// Shows its own frame, since nothing else reveals it when slot 4 has no entry.
				mImgOther5Layout.setVisibility(View.VISIBLE);
				mImgOther5Layout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgOther5Text.setVisibility(View.GONE);
				this.setHaveImageStyle(mImgOther5);
				Bitmap newbitmap = PictureUtil.getSmallBitmap(Screen.mImageUriMap.get(R.id.other_img_5));	
				newbitmap = PictureUtil.toRoundCorner(newbitmap,mRadiusSize);
				mImgOther5.setImageBitmap(newbitmap);	
				
			}
		}else{
			if(MerchantInfoStatic.getOtherPhoto5()!=null&&!"".equals(MerchantInfoStatic.getOtherPhoto5())){
				mImgOther5Layout.setVisibility(View.VISIBLE);
				LoadImageUtil.getImageLoader().displayImage(HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getOtherPhoto5(),mImgOther5, LoadImageUtil.getCacheOptions(),
						new ImageLoadOk(R.id.other_img_5,mImgOther5Text,mImgOther5Layout,mImgOther5, HttpRequestInfo.IP_ADDRESS+MerchantInfoStatic.getOtherPhoto5()));
			}
		}
	}
	
	/**
	 * Rotates about the origin, and createBitmap with filtering fits the result to the rotated
	 * bounds; a 300×400 bitmap turned 90 degrees comes back as 400×300.
	 */
	Bitmap rotateBitMap(Bitmap bitmap, int digree){
		Matrix matrix = new Matrix();
		matrix.reset();
		matrix.postRotate(digree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return rotated;
	}
	
	/**
	 * 按拍摄角度旋转并压缩图片后保存到相册目录
	 */
    private void save() {
        // Reads the picture at mCurrentPhotoPath downsampled, turns it upright by its EXIF angle,
        // and writes it as JPEG into the album directory under the same file name. It then points
        // mCurrentPhotoPath at that output, so the upload and the thumbnail both read the
        // recompressed file.
        String path = mCurrentPhotoPath;
        try {
            if (path != null) {
                File f = new File(path);
                Bitmap bitmap = PictureUtil.getSmallBitmap(path);
                Bitmap newbt = null;
                // The angle comes from the source file's EXIF orientation; 0 means no rotation and
                // newbt stays null.
                int tag = this.readPictureDegree(path);
                if (tag != 0) {
                    newbt = this.rotateBitMap(bitmap, tag);
                }
                // 将图片保存到SD卡中去
                FileOutputStream fos = new FileOutputStream(new File(PictureUtil.getAlbumDir(), f.getName()));
                if (newbt != null) {
                    
                    // After a rotation the downsampled original is no longer needed, so it is
                    // recycled and only the rotated copy is written.
                    if (bitmap != null) {
                    	bitmap.recycle();
                    }
                    
                    // The commitment-letter slot is saved at quality 80; every other slot uses 40.
                    if(R.id.img_signphoto==mSaveStartImgID){
                    	newbt.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    }else{
                    	newbt.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                    }
                    
                } else {
                	if(R.id.img_signphoto==mSaveStartImgID){
                		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    }else{
                    	bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                    }
                }
                fos.close();
                // From here on, upload and setImageViewBitmap read the saved copy, not the
                // original.
                mCurrentPhotoPath = new File(PictureUtil.getAlbumDir(), f.getName()).toString();
            }
        } catch (Exception e) {
            // Any failure is only logged; mCurrentPhotoPath then keeps its earlier value, and the
            // caller still uploads whatever that path holds.
            Log.e("PhotoUploadingActivity", "error", e);
        }
    }
	
	/**
     * 读取照片旋转角度
     * 
     * @param path 照片路径
     * @return 角度
     */
    public int readPictureDegree(String path) {
        // Maps the EXIF orientation to clockwise degrees: ROTATE_90 gives 90, ROTATE_180 gives 180
        // and ROTATE_270 gives 270. Every other value, a missing tag and a read error all give 0.
        int degree = 0;  
        try {  
                ExifInterface exifInterface = new ExifInterface(path);  
                int orientation = exifInterface.getAttributeInt(  
                        ExifInterface.TAG_ORIENTATION,   
                        ExifInterface.ORIENTATION_NORMAL);  
                switch (orientation) {  
                case ExifInterface.ORIENTATION_ROTATE_90:  
                        degree = 90;  
                        break;  
                case ExifInterface.ORIENTATION_ROTATE_180:  
                        degree = 180;  
                        break;  
                case ExifInterface.ORIENTATION_ROTATE_270:  
                        degree = 270;  
                        break;  
                }  
        } catch (IOException e) {  
                e.printStackTrace();  
        }  
        return degree;  
    }
	
	/**
	 * 设置按钮状态
	 */
	private void setNextBtnEnable(int resId){
		// Ids are kept as strings and checked first, so re-uploading a slot that is already
		// counted changes nothing.
		boolean tag = mImageOptionsList.contains(String.valueOf(resId));
		if(tag == false){
			mImageOptionsList.add(String.valueOf(resId));
			// Example: after the front, back, salesman, account and bank slots the list holds 5
			// and Next stays off; the commitment letter makes 6 and Next turns on. Because the
			// list only grows, Next never turns off again here.
			if(mImageOptionsList.size() < 6){
				mNextBtn.setEnabled(false);
			}else{
				mNextBtn.setEnabled(true);
			}		
		}
		
	}
	
	//将图片上传给服务器
    private void upload(){    	
    	// Nothing is sent when no path was set. The "0" type makes doInBackground encode the file.
    	if(mCurrentPhotoPath!=null){
    		mFileUploadTask = new FileUploadTask();
	    	// On Honeycomb and later, plain execute runs tasks one at a time, so the shared pool
	    	// is used to let this run alongside other tasks.
	    	if(Screen.getIsBelowHoneycomb()){
	    		mFileUploadTask.execute(mCurrentPhotoPath,"0");
	    	}else{
	    		mFileUploadTask.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, mCurrentPhotoPath,"0");
	    	}
    	}
    }
	
	/**
	 * Resolves a content Uri to a file path by reading the MediaStore DATA column of the first
	 * row.
	 */
	public String getRealPathFromURI(Uri contentUri) {        
        String[] proj = { MediaStore.Images.Media.DATA }; 
        Cursor cursor =  getContentResolver().query(contentUri, proj, null, null, null); 
        int column_index = cursor .getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
        cursor.moveToFirst(); 
        String path = cursor.getString(column_index); 
        cursor.close(); 
        return path; 
    } 
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the two photo request codes are handled; any other result is ignored.
		if(requestCode == REQUEST_TAKE_PHOTO_CAMER || requestCode == REQUEST_TAKE_PHOTO_NATIVE){
			if (resultCode == RESULT_OK) {
				 if(requestCode == REQUEST_TAKE_PHOTO_CAMER){     	
		        	 // The camera wrote to the file from createImageFile, which mCurrentPhotoPath
		        	 // still names, so save can fix its rotation and size in place before the
		        	 // gallery is told about it.
		        	 save();
		        	 PictureUtil.galleryAddPic(this, mCurrentPhotoPath);
		         }else if(requestCode == REQUEST_TAKE_PHOTO_NATIVE){
		        	 Uri uri = null;
		        	 // A gallery result without data returns early, so nothing is uploaded and no
		        	 // temp file is deleted.
		        	 if(data == null){
		        		 return;
		        	 }
		        	 uri = data.getData();    		
		  	    	try{
		  	    		String[] proj = { MediaStore.Images.Media.DATA };
		  	    		// Looks up the picked image's file path through the MediaStore DATA column
		  	    		// and replaces mCurrentPhotoPath with it; any exception abandons the pick
		  	    		// without uploading.
		  	    		Cursor cursor = managedQuery(uri, proj, null, null, null);
		  	    		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		  	    		cursor.moveToFirst();
		  	    		mCurrentPhotoPath = cursor.getString(column_index);
		  	    		System.out.println(mCurrentPhotoPath);
		  	    	    save();
		  	    	}catch(Exception ex){
		  	    		return;
		  	    	}
		         }
			     
		         //上传文件
			     upload();
		     }else{
			// On cancel or failure, the path prepared when the slot was tapped is passed to
			// deleteTempFile.
			PictureUtil.deleteTempFile(mCurrentPhotoPath);
		     }
		}
     }
	
	@Override
	public void onClick(View view) {
		// Each slot's image and frame share one case. Each case prepares a new target file, opens
		// PhotoOptionDialog with that file, the slot's stored path and its example tag, and then
		// records the slot.
		switch(view.getId()){
			case R.id.img_identity_front_layout:			
			case R.id.img_identity_front:
				File imageFile;
				try {
					// createImageFile runs first and updates mCurrentPhotoPath; if it throws,
					// neither the dialog nor mSaveStartImgID is touched, so the previous slot
					// stays recorded.
					imageFile = createImageFile();
					new PhotoOptionDialog(this, this, imageFile,Screen.mImageUriMap.get(R.id.img_identity_front),EXAMPLE_1);
					// mSaveStartImgID decides the JPEG quality in save, the encoding flag in
					// FileUploadTask and the target views in setImageViewBitmap, so it must be set
					// before the result arrives.
					mSaveStartImgID = R.id.img_identity_front;
				} catch (IOException e) {
					Log.e("PhotoUploadingActivity", e.toString());
					Log.e("PhotoUploadingActivity", "文件出错");
				}				
				break;
			case R.id.img_identity_back_layout:
			case R.id.img_identity_back:
				try {
					imageFile = createImageFile();
					new PhotoOptionDialog(this, this, imageFile,Screen.mImageUriMap.get(R.id.img_identity_back),EXAMPLE_2);
					mSaveStartImgID = R.id.img_identity_back;
				} catch (IOException e) {
					Log.e("PhotoUploadingActivity", e.toString());
					Log.e("PhotoUploadingActivity", "文件出错");
				}				
				break;
			case R.id.img_salesman_acoustic_layout:				
			case R.id.img_salesman_acoustic: 
				 try {
					imageFile = createImageFile();
					new PhotoOptionDialog(this, this, imageFile,Screen.mImageUriMap.get(R.id.img_salesman_acoustic),EXAMPLE_3);
					mSaveStartImgID = R.id.img_salesman_acoustic;
				 } catch (IOException e) {
					Log.e("PhotoUploadingActivity", e.toString());
					Log.e("PhotoUploadingActivity", "文件出错");
				 }				
				break;
			case R.id.img_account_acoustic_layout:				
			case R.id.img_account_acoustic: 
				 try {
					imageFile = createImageFile();
					new PhotoOptionDialog(this, this, imageFile,Screen.mImageUriMap.get(R.id.img_account_acoustic),EXAMPLE_4);
					mSaveStartImgID = R.id.img_account_acoustic;
				} catch (IOException e) {
					Log.e("PhotoUploadingActivity", e.toString());
					Log.e("PhotoUploadingActivity", "文件出错");
				}				
				break;
			case R.id.img_bank_front_layout:				
			case R.id.img_bank_front: 
				 try {
					imageFile = createImageFile();
					new PhotoOptionDialog(this, this, imageFile,Screen.mImageUriMap.get(R.id.img_bank_front),EXAMPLE_5);
					mSaveStartImgID = R.id.img_bank_front;
				} catch (IOException e) {
					Log.e("PhotoUploadingActivity", e.toString());
					Log.e("PhotoUploadingActivity", "文件出错");
				}				
				break;
			case R.id.img_signphoto_layout:				
			case R.id.img_signphoto: 
				 try {
					imageFile = createImageFile();
					new PhotoOptionDialog(this, this, imageFile,Screen.mImageUriMap.get(R.id.img_signphoto),EXAMPLE_6);
					mSaveStartImgID = R.id.img_signphoto;
				} catch (IOException e) {
					Log.e("PhotoUploadingActivity", e.toString());
					Log.e("PhotoUploadingActivity", "文件出错");
				}				
				break;
			case R.id.img_business_layout:				
			case R.id.img_business: 
				 try {
					imageFile = createImageFile();
					new PhotoOptionDialog(this, this, imageFile,Screen.mImageUriMap.get(R.id.img_business),EXAMPLE_7);
					mSaveStartImgID = R.id.img_business;
				} catch (IOException e) {
					Log.e("PhotoUploadingActivity", e.toString());
					Log.e("PhotoUploadingActivity", "文件出错");
				}				
				break;
			case R.id.other_img_layout:			
			case R.id.other_img: 
				 try {
					imageFile = createImageFile();
					// Extra slots pass NO_EXAMPLE in place of an example tag.
					new PhotoOptionDialog(this, this, imageFile,Screen.mImageUriMap.get(R.id.other_img),NO_EXAMPLE);
					mSaveStartImgID = R.id.other_img;
				} catch (IOException e) {
					Log.e("PhotoUploadingActivity", e.toString());
					Log.e("PhotoUploadingActivity", "文件出错");
				}				
				break;
			case R.id.other_img_2_layout:				
			case R.id.other_img_2: 
				 try {
					imageFile = createImageFile();
					new PhotoOptionDialog(this, this, imageFile,Screen.mImageUriMap.get(R.id.other_img_2),NO_EXAMPLE);
					mSaveStartImgID = R.id.other_img_2;
				} catch (IOException e) {
					Log.e("PhotoUploadingActivity", e.toString());
					Log.e("PhotoUploadingActivity", "文件出错");
				}				
				break;
			case R.id.other_img_3_layout:				
			case R.id.other_img_3: 
				 try {
					imageFile = createImageFile();
					new PhotoOptionDialog(this, this, imageFile,Screen.mImageUriMap.get(R.id.other_img_3),NO_EXAMPLE);
					mSaveStartImgID = R.id.other_img_3;
				} catch (IOException e) {
					Log.e("PhotoUploadingActivity", e.toString());
					Log.e("PhotoUploadingActivity", "文件出错");
				}				
				break;
			case R.id.other_img_4_layout:
			case R.id.other_img_4: 
				 try {
					imageFile = createImageFile();
					new PhotoOptionDialog(this, this, imageFile,Screen.mImageUriMap.get(R.id.other_img_4),NO_EXAMPLE);
					mSaveStartImgID = R.id.other_img_4;
				} catch (IOException e) {
					Log.e("PhotoUploadingActivity", e.toString());
					Log.e("PhotoUploadingActivity", "文件出错");
				}				
				break;				
			case R.id.other_img_5_layout:			
			case R.id.other_img_5: 
				 try {
					imageFile = createImageFile();
					new PhotoOptionDialog(this, this, imageFile,Screen.mImageUriMap.get(R.id.other_img_5),NO_EXAMPLE);
					mSaveStartImgID = R.id.other_img_5;
				} catch (IOException e) {
					Log.e("PhotoUploadingActivity", e.toString());
					Log.e("PhotoUploadingActivity", "文件出错");
				}				
				break;
		}
	}
	
	 @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_photo_put);
         
         // A missing extra means create mode.
         isUpdate = this.getIntent().getBooleanExtra("update", false);
		 
	  	 if(isUpdate){
			// In update mode a timed loading dialog covers the screen while the image loader
			// fetches the server photos started below.
			mUpDateTask = new UpDateTask();	
			if(Screen.getIsBelowHoneycomb()){
				mUpDateTask.execute();
			}else{
    			mUpDateTask.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR);
			}
		 }
         
		 // The order matters: initNextBtn must run before the photo setups, because their restore
		 // paths call setNextBtnEnable, which uses mNextBtn.
		 this.initActionBar();		 
		 this.initNextBtn();
		 this.initPhotoOptions();
		 this.initPhotoOtherOptions();
		 //百度地图
		 this.initBaiduMap();
         
     }
     
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu is empty.
        return true;
    }
     
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	//停止上传
    	if(mFileUploadTask!=null){
        	// A running upload is cancelled so its onPostExecute does not touch this destroyed
        	// activity.
        	if(mFileUploadTask.getStatus() == AsyncTask.Status.RUNNING){
        		mFileUploadTask.cancel(true);
        	}
    	}
    	//百度地图
    	//退出时销毁定位
    	mLocClient.stop();
    	//关闭定位图层
    	mBaiduMap.setMyLocationEnabled(false);
    	// Nulling the view makes onReceiveLocation drop any fix that arrives after destruction.
    	mMapView.onDestroy();	
        mMapView = null;
    }
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
    	// Back goes to the bank-card screen with the current mode and finishes this one;
    	// super.onKeyDown still runs and its result is returned.
    	if (keyCode == KeyEvent.KEYCODE_BACK) { 
    		Intent intent = new Intent(this, BankCardActivity.class);
			intent.putExtra("update", isUpdate);
			startActivity(intent);
			mAppManager.finishActivity();
    	}
    	return super.onKeyDown(keyCode, event); 
    }

	@Override
    protected void onPause() {
    	// The map view must get the activity's pause and resume calls.
    	super.onPause();
    	//百度地图
    	mMapView.onPause();
    }
	
	@Override
   protected void onResume() {
	   super.onResume();
		//百度地图
	   mMapView.onResume();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
     * 定位监听：更新地图上的当前位置并记录经纬度
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Skips empty fixes and any fix that arrives after onDestroy has nulled the map view.
            if (location == null || mMapView == null)
                return;
            // The marker uses the fix's radius as accuracy and a fixed direction of 0.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(0).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix moves the map centre, so the user can pan freely later.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
            
            // Every fix overwrites the stored coordinates as decimal strings, so the latest fix
            // before submission is the one kept; setLeg receives the longitude.
            MerchantInfoStatic.setLeg(Double.toString(location.getLongitude()));
            MerchantInfoStatic.setLat(Double.toString(location.getLatitude()));
            
        }
        
        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }  
    
    
    
    public void setHaveImageStyle(ImageView view){
		// The thumbnail fills its FrameLayout parent with no gravity or padding, replacing the
		// smaller placeholder layout; the parent is assumed to be a FrameLayout.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.NO_GRAVITY;
		view.setLayoutParams(layoutParams);
		view.setPadding(0, 0,0, 0);
	}
    
	 /**
	  * Uploads one picture: params[0] is the file path and params[1] the upload type.
	  */
	 private class FileUploadTask extends AsyncTask<String, Void, String>{
		@Override
		protected String doInBackground(String... params) {
				String path = params[0];
				FileBean fileBean = new FileBean();
				String uploadType = params[1];
				
				String code = null;
				// Type "1" skips encoding, which leaves code null so nothing is sent and null is
				// returned.
				if(uploadType!=null && "1".equals(uploadType)){
					 code = null;
				}else{
					 // Only the commitment-letter slot is encoded with the true flag, matching how
					 // it was decoded and saved.
					 if(R.id.img_signphoto == mSaveStartImgID){
						 code = PictureUtil.bitmapToString(path,true);
					 }else{
						 code = PictureUtil.bitmapToString(path,false);
					 }
				}
				 
				if(code != null && !"".equals(code)){
					File file = new File(path);
					String fileName = file.getName();
					// Cuts the name at its first dot: "a.b.jpg" becomes "a". A name that starts
					// with a dot has index 0 and is kept whole.
					int index_ = fileName.indexOf(".", 0);
					if(index_ > 0){
						fileName = fileName.substring(0, index_);
					}					
					//封装json
					fileBean.setFileContent(code);
					fileBean.setFileName(fileName);
					// The payload always carries type "1", whatever type was passed in params.
					fileBean.setUploadType("1");
                     
					Gson gson = new Gson();
					String json = gson.toJson(fileBean);
						 
					MessageHelper msgHelper = new MessageHelper(PhotoUploadingActivity.this);
					// A blocking post run on the worker thread; its raw reply, or null, goes to
					// onPostExecute.
					String result = msgHelper.sendPost(json);
					
					return result;
		
				}
			// Reached when encoding gave null or empty; onPostExecute shows a failure toast for
			// it.
			return null;
	    }
		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(PhotoUploadingActivity.this);
	        // Not cancelable, so the user cannot act on the screen while the upload runs.
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.setMessage(getString(R.string.txt_submit_dialog_text));
	        mProgressDialog.show();
	    }

	    /**
	     * 处理上传结果, 成功时返回图片地址
	     */ 
		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			if(result!=null && !"".equals(result)){
				try {
					JSONObject resultJson = new JSONObject(result);
					// The reply must have a "result" field; a missing field, or invalid JSON,
					// raises JSONException and gives the failure toast.
					String code = resultJson.getString("result");
					if(code.equals(HttpResultCode.RESULT_OK)){
						ToastUtils.showToast(PhotoUploadingActivity.this, "图片上传成功");
						String imageUrl = resultJson.getString("imageUrl");
						// Success without an imageUrl shows the success toast but leaves the slot
						// unchanged.
						if(imageUrl!=null && !"".equals(imageUrl)){
							setImageViewBitmap(imageUrl);
						}
					}else if(code.equals(HttpResultCode.RESULT_TIMEOUT)){
						// The timeout code opens the re-login dialog and does not touch the slot.
						new AgainLoginDialog(PhotoUploadingActivity.this);
					}else{
						// Any other code shows the server's "message" field as the toast.
						String message = resultJson.getString("message");
						ToastUtils.showToast(PhotoUploadingActivity.this, message);
					}
				} catch (JSONException e) {					
					e.printStackTrace();
					ToastUtils.showToast(PhotoUploadingActivity.this, "图片上传失败");
				}
			}else{
        		ToastUtils.showToast(PhotoUploadingActivity.this, "图片上传失败");
        		// After an empty reply the slot id is reset to NO_EXAMPLE, so a stray later call
        		// to setImageViewBitmap would fall into the default case.
        		mSaveStartImgID = NO_EXAMPLE;
			}                  	
		}	
	}
	 
    public void setImageViewBitmap(String imageUrl){
    	// Decodes the saved local file once, not the server copy, and shows it in whichever slot
    	// mSaveStartImgID names.
    	Bitmap newbitmap = PictureUtil.getSmallBitmap(mCurrentPhotoPath);
        newbitmap = PictureUtil.toRoundCorner(newbitmap, mRadiusSize);
    	
		switch(mSaveStartImgID){
			case R.id.img_identity_front:
				//身份证正面
				this.setHaveImageStyle(mImgIdentityFront);
				mImgIdentityFrontText.setVisibility(View.GONE);
				mImgIdentityFrontLayout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgIdentityFront.setImageBitmap(newbitmap);
				// The local path goes into Screen.mImageUriMap, which the Next check and the
				// slot's next PhotoOptionDialog read; the server URL goes into MerchantInfoStatic.
				Screen.mImageUriMap.put(R.id.img_identity_front, mCurrentPhotoPath);	
				setNextBtnEnable(mSaveStartImgID);
				MerchantInfoStatic.setIdPositivePhoto(imageUrl);
				
				break;
			case R.id.img_identity_back:
				//身份证反面
				this.setHaveImageStyle(mImgIdentityBack);
				mImgIdentityBackText.setVisibility(View.GONE);
				mImgIdentityBackLayout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgIdentityBack.setImageBitmap(newbitmap);
				Screen.mImageUriMap.put(R.id.img_identity_back, mCurrentPhotoPath);	
				setNextBtnEnable(mSaveStartImgID);
				MerchantInfoStatic.setIdNegativePhoto(imageUrl);
				
				break;
			case R.id.img_salesman_acoustic:
				//业务员与申请人在经营场所合照片
				this.setHaveImageStyle(mImgSalesmanAcoustic);
				mImgSalesmanAcousticText.setVisibility(View.GONE);
				mImgSalesmanAcousticLayout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgSalesmanAcoustic.setImageBitmap(newbitmap);
				Screen.mImageUriMap.put(R.id.img_salesman_acoustic, mCurrentPhotoPath);
				MerchantInfoStatic.setGroupPhoto(imageUrl);
				setNextBtnEnable(mSaveStartImgID);
				break;
			case R.id.img_account_acoustic:
				//申请人手持身份证
				this.setHaveImageStyle(mImgAccountAcoustic);
				mImgAccountAcousticText.setVisibility(View.GONE);
				mImgAccountAcousticLayout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgAccountAcoustic.setImageBitmap(newbitmap);
				Screen.mImageUriMap.put(R.id.img_account_acoustic, mCurrentPhotoPath);
				setNextBtnEnable(mSaveStartImgID);
				MerchantInfoStatic.setHandPhoto(imageUrl);
				break;
			case R.id.img_bank_front:
				//银行卡正面照片
				this.setHaveImageStyle(mImgBankFront);
				mImgBankFrontText.setVisibility(View.GONE);
				mImgBankFrontLayout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgBankFront.setImageBitmap(newbitmap);
				Screen.mImageUriMap.put(R.id.img_bank_front, mCurrentPhotoPath);
				setNextBtnEnable(mSaveStartImgID);
				MerchantInfoStatic.setBankCardPhoto(imageUrl);
				break;
			case R.id.img_signphoto:
				//申请人承诺书照片
				this.setHaveImageStyle(mImgIntegrity);
				mImgIntegrityText.setVisibility(View.GONE);
				mImgIntegrityLayout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgIntegrity.setImageBitmap(newbitmap);
				Screen.mImageUriMap.put(R.id.img_signphoto, mCurrentPhotoPath);
				setNextBtnEnable(mSaveStartImgID);	
				MerchantInfoStatic.setSignPhoto(imageUrl);
				break;
			case R.id.img_business:
				//营业执照照片
				this.setHaveImageStyle(mImgBusiness);
				mImgBusinessText.setVisibility(View.GONE);
				mImgBusinessLayout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgBusiness.setImageBitmap(newbitmap);
				Screen.mImageUriMap.put(R.id.img_business, mCurrentPhotoPath);
				MerchantInfoStatic.setLicensePhoto(imageUrl);
				// The licence slot records its URL but is not counted toward Next.
				break;
			case R.id.other_img:
				//其他照片
				mImgOtherLayout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgOtherText.setVisibility(View.GONE);
				this.setHaveImageStyle(mImgOther);
				mImgOther.setImageBitmap(newbitmap);
				Screen.mImageUriMap.put(R.id.other_img, mCurrentPhotoPath);	
				MerchantInfoStatic.setOtherPhoto(imageUrl);
				// Filling an extra slot reveals the next container in the chain, as in
				// initPhotoOtherOptions; slot 5 has no successor.
				mImgOtherLayout1.setVisibility(View.VISIBLE);
				break;
			case R.id.other_img_2:
				//其他照片
				mImgOther2Layout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgOther2Text.setVisibility(View.GONE);
				this.setHaveImageStyle(mImgOther2);
				mImgOther2.setImageBitmap(newbitmap);
				Screen.mImageUriMap.put(R.id.other_img_2, mCurrentPhotoPath);
				MerchantInfoStatic.setOtherPhoto2(imageUrl);
				mImgOther3Layout.setVisibility(View.VISIBLE);
				break;
			case R.id.other_img_3:
				//其他照片
				mImgOther3Layout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgOther3Text.setVisibility(View.GONE);
				this.setHaveImageStyle(mImgOther3);
				mImgOther3.setImageBitmap(newbitmap);
				Screen.mImageUriMap.put(R.id.other_img_3, mCurrentPhotoPath);
				MerchantInfoStatic.setOtherPhoto3(imageUrl);
				mImgOtherLayout2.setVisibility(View.VISIBLE);
				break;
			case R.id.other_img_4:
				//其他照片
				mImgOther4Layout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgOther4Text.setVisibility(View.GONE);
				this.setHaveImageStyle(mImgOther4);
				mImgOther4.setImageBitmap(newbitmap);
				Screen.mImageUriMap.put(R.id.other_img_4, mCurrentPhotoPath);
				MerchantInfoStatic.setOtherPhoto4(imageUrl);
				mImgOther5Layout.setVisibility(View.VISIBLE);
				break;
			case R.id.other_img_5:
				//其他照片				
				mImgOther5Layout.setBackgroundColor(getResources().getColor(R.color.white));
				mImgOther5Text.setVisibility(View.GONE);
				this.setHaveImageStyle(mImgOther5);
				mImgOther5.setImageBitmap(newbitmap);
				Screen.mImageUriMap.put(R.id.other_img_5, mCurrentPhotoPath);
				MerchantInfoStatic.setOtherPhoto5(imageUrl);				
				break;
			default:
				break;
			}
	}
    
    /**
     * Only waits, so that the loading dialog stays up for a fixed time in update mode.
     */
    class UpDateTask extends AsyncTask<Void, Void, String>{
  		@Override
    	protected String doInBackground(Void... params) {
        	try {
    			// Waits 4000 ms on a mobile connection and 2500 ms otherwise, then returns "ok".
    			if(ConnectiveUtils.isMobile(PhotoUploadingActivity.this)){
    				Thread.sleep(4000);
    			}else{
    				Thread.sleep(2500);
    			}
    			return "ok";
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
    		// Null is returned only when the sleep is interrupted, which makes onPostExecute show
    		// the error toast.
    		return null;
    	}

    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		mProgressDialog = new ProgressDialog(PhotoUploadingActivity.this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage("正在加载...");
            mProgressDialog.show();
    	}

    	@Override
    	protected void onPostExecute(String result) {
    		super.onPostExecute(result);
    		mProgressDialog.dismiss();
    		if(result == null || "".equals(result)){
    			ToastUtils.showToast(PhotoUploadingActivity.this, getResources().getString(R.string.exception_info));
    		}
    	}
    }
    
    /**
     * 数据加载成功
     */
    class ImageLoadOk  implements ImageLoadingListener{
    	  /**
    	   * Listener for one server photo: it holds the slot's views and id, the full URL used as
    	   * the cache key, and whether the slot counts toward Next.
    	   */
    	  private ImageView mImgOK;
    	  private TextView  mTextOK;
    	  private View mViewOk;
    	  private String mImgUrL;
    	  private int mImgResId;
    	  private boolean isMust;
    	  
    	  public ImageLoadOk(int id, TextView text, View layout, ImageView image, String imgUrl){
    		  this.mTextOK = text;
    		  this.mViewOk = layout;
    		  this.mImgOK = image;
    		  this.mImgUrL = imgUrl;
    		  this.mImgResId = id;
    		  // This constructor is used for the licence and extra slots, which never count toward
    		  // Next.
    		  this.isMust = false;
    		  
    	  }
    	  
    	  public ImageLoadOk(int id, TextView text, View layout, ImageView image, String imgUrl,boolean must){
    		  this.mTextOK   = text;
    		  this.mViewOk   = layout;
    		  this.mImgOK    = image;
    		  this.mImgUrL   = imgUrl;
    		  this.mImgResId = id;
    		  this.isMust    = must;
    		  
    	  }
    	  
    	  @Override
    	  public void onLoadingStarted(String imageUri, View view) {}

    	  /** 加载失败 */
    	  @Override
    	  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
    		        
    	  /** 加载成功 */
    	  @Override
    	  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    		 // A 500 ms fade from 0.8 to full opacity on the view the loader filled.
    		 AlphaAnimation aa = new AlphaAnimation(0.8f,1.0f);
    		 aa.setDuration(500);
    		 view.startAnimation(aa);
    		 setHaveImageStyle(mImgOK);
    		 mViewOk.setBackgroundColor(getResources().getColor(R.color.white));
    		 mTextOK.setVisibility(View.GONE);
    		 
    		 // The cached copy on disk stands in for a local photo, so the Next check and later
    		 // dialogs behave as if it had been captured here.
    		 String imageUrl = LoadImageUtil.getImageLoader().getDiscCache().get(mImgUrL).getPath();
    		 if(imageUrl!=null && !"".equals(imageUrl)){
    			 Screen.mImageUriMap.put(mImgResId, imageUrl);   			
    			 // The cached file is decoded at full size, not downsampled as local photos are,
    			 // and then given the same rounded corners.
    			 Bitmap newbitmap = BitmapFactory.decodeFile(imageUrl);
    			 newbitmap = PictureUtil.toRoundCorner(newbitmap, mRadiusSize);
    			 mImgOK.setImageBitmap(newbitmap);
    			 // Only required slots, built with must set to true, count toward Next.
    			 if(isMust == true){
    				 setNextBtnEnable(mImgResId);
    			 }
    		 }else{
    			 // An empty cache path shows the error drawable and stores nothing, so the slot
    			 // stays unfilled.
    			 mImgOK.setImageResource(R.drawable.ic_error);
    		 }
    	  }

    	  /** 加载取消 */
    	  @Override
    	  public void onLoadingCancelled(String imageUri, View view) {}
    }
}

/*
 * Mixes device and display queries, small input checks and the registration draft held in static
 * holders. The form's values live in AccountStatic, MerchantInfoStatic, MerchantStatic,
 * UsersStatic and MerchantJsonEntityStatic plus the shared mImageUriMap of picked image URIs;
 * doPreferences copies all of that into the app's private SharedPreferences and
 * cleanRegistStaticInfo wipes it. Because cleanRegistStaticInfo resets the same fields
 * doPreferences reads, saving after clearing stores empty strings. Each display helper queries the
 * default display's metrics afresh on every call.
 */
package com.evsarel.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;

import com.evsarel.R;
import com.evsarel.pojo.AccountStatic;
import com.evsarel.pojo.MerchantInfoStatic;
import com.evsarel.pojo.MerchantJsonEntityStatic;
import com.evsarel.pojo.MerchantStatic;
import com.evsarel.pojo.UsersStatic;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;

public class Screen {
	/**
	 * 系统版本低于3.0(HONEYCOMB)时返回true: 调用方此时用execute, 3.0及以上用executeOnExecutor线程池
	 */
	public static boolean getIsBelowHoneycomb(){
		boolean is = false ;
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB){
			is=true ;
		}
		return is ;
	}
	
	/**
	 * Returns densityDpi, the same value getScreenDensityDpi returns, e.g. 480 on an xxhdpi
	 * screen.
	 */
	public static int getScreenDensity(Activity mActivity){
		//屏幕的密度
		DisplayMetrics displayMetrics = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics.densityDpi ;
	}
	
	public static int getScreenDensityDpi(Activity mActivity){
		//屏幕的密度
		DisplayMetrics displayMetrics = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics.densityDpi ;
	}
	
	/**
	 * 获得屏幕的高度
	 * @param mActivity
	 * @return
	 */
	public static int getScreenHeight(Activity mActivity){
		//屏幕的高度
		DisplayMetrics metrics = new DisplayMetrics();
		// heightPixels is measured for the current orientation, so height and width swap when the
		// device rotates.
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * 获得屏幕的宽度
	 * @param mActivity
	 * @return
	 */
	public static int getScreenWidth(Activity mActivity){
		//屏幕的宽度
		DisplayMetrics metrics = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
	
	public static String getSystemTime(){
		Calendar c=Calendar.getInstance();
	    int year = c.get(Calendar.YEAR);
	    // Calendar.MONTH is zero-based, hence month+1 below; no field is zero-padded, so month
	    // index 2, day 7, hour 9 and minute 5 give "-3-7 9:5" after the year.
	    int month = c.get(Calendar.MONTH);
	    int day=c.get(Calendar.DAY_OF_MONTH);
	    int hour = c.get(Calendar.HOUR_OF_DAY);
	    int minute = c.get(Calendar.MINUTE);
	    
	    return year+"-"+ (month+1) + "-"+day+" "+hour+":"+minute;
	}
	
	/**
	 * uri转码
	 * @param uriStr
	 * @return
	 */
	public static String getUriStr(String uriStr) {
		String uri = "";
		try {
			// Percent-encodes in UTF-8 for use as a query value, so a space becomes '+' and '/'
			// becomes %2F; if encoding fails the empty string is returned.
			uri = URLEncoder.encode(uriStr, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return uri;
	}
	
	/**
	 * 身份证号码为十八位
	 * @param idCard
	 * @return
	 */
	public static boolean isIdentityId(String idCard){
		boolean isAllowUpload = false ;
		// Only the length is checked after trimming surrounding spaces, so any 18 characters pass;
		// a null idCard throws NullPointerException.
		if(idCard.trim().length()==18){
			isAllowUpload = true ;
		}
		return isAllowUpload ;
	}
	
	/**
	 * 手机号码为十一位
	 * @param mobileNO
	 * @return
	 */
	public static boolean isMobileNO(String mobileNO){
		boolean isMobileNO = false ;
		// Unlike isIdentityId there is no trim, so 11 digits with a trailing space (12 characters)
		// fail; the characters themselves are not checked.
		if(mobileNO.length()==11){
			isMobileNO = true ;
		}
		return isMobileNO ;
	}

	/**
	 * Image URIs chosen for the registration form, keyed by the view id of each image slot; the
	 * annotation silences lint's suggestion to use SparseArray for these Integer keys.
	 */
	@SuppressLint("UseSparseArrays")
	public static HashMap<Integer,String> mImageUriMap = new HashMap<Integer,String>();
	/**
	 * 清除填写的静态注册信息
	 */
	public static void cleanRegistStaticInfo(){
		// Clears the picked image URIs first; a later doPreferences then writes "" for every image
		// key.
		mImageUriMap.clear();
		
		AccountStatic.setBankName("");
		AccountStatic.setBankAccount("");
		AccountStatic.setProvince("");
		AccountStatic.setCity("");
		AccountStatic.setSubBankName("");

		// The merchant id alone is reset to null rather than "", so code reading it must handle
		// null.
		MerchantInfoStatic.setMerchantId(null);
		MerchantInfoStatic.setIdCard("");
		MerchantInfoStatic.setProvince("");
		MerchantInfoStatic.setCity("");
		MerchantInfoStatic.setArea("");
		MerchantInfoStatic.setFirstClass("");
		MerchantInfoStatic.setSecondClass("");
		MerchantInfoStatic.setLeg("");
		MerchantInfoStatic.setLat("");
		MerchantInfoStatic.setIdPositivePhoto("");
		MerchantInfoStatic.setIdNegativePhoto("");
		MerchantInfoStatic.setBankCardPhoto("");
		MerchantInfoStatic.setLicensePhoto("");
		MerchantInfoStatic.setGroupPhoto("");
		MerchantInfoStatic.setHandPhoto("");
		MerchantInfoStatic.setSignPhoto("");
		MerchantInfoStatic.setOtherPhoto("");
		MerchantInfoStatic.setOtherPhoto2("");
		MerchantInfoStatic.setOtherPhoto3("");
		MerchantInfoStatic.setOtherPhoto4("");
		MerchantInfoStatic.setOtherPhoto5("");
		MerchantInfoStatic.setAuditMessage("");
		
		MerchantStatic.setMerchantName("");
		MerchantStatic.setRateLevel("");
		
		UsersStatic.setUserName("");
		UsersStatic.setTrueName("");
		UsersStatic.setAddress("");
		
		MerchantJsonEntityStatic.setPhoneCode("");
	}

	/**
	 * 保存用户填写的注册信息和上传的图片
	 * @param mContext
	 */
	public static void doPreferences(Context mContext){
		// Uses a private preferences file named after the package; the keys below are fixed
		// strings that any reader of this file must match exactly.
		SharedPreferences mSharedPreferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mSharedPreferences.edit() ;

		mEditor.putString("BankName", AccountStatic.getBankName());
		mEditor.putString("BankAccount", AccountStatic.getBankAccount());
		// Account and merchant fields share names, so they are kept apart by key: the account
		// province goes to "AccountProvince" and the account city to "City", while the merchant's
		// are "Province" and "MerchantInfoCity".
		mEditor.putString("AccountProvince",AccountStatic.getProvince());
		mEditor.putString("City",AccountStatic.getCity());
		mEditor.putString("SubBankName", AccountStatic.getSubBankName());

		mEditor.putString("IdCard", MerchantInfoStatic.getIdCard());
		mEditor.putString("Province", MerchantInfoStatic.getProvince());
		mEditor.putString("MerchantInfoCity", MerchantInfoStatic.getCity());
		mEditor.putString("Area", MerchantInfoStatic.getArea());
		mEditor.putString("FirstClass", MerchantInfoStatic.getFirstClass());
		mEditor.putString("SecondClass", MerchantInfoStatic.getSecondClass());
		mEditor.putString("Leg", MerchantInfoStatic.getLeg());
		mEditor.putString("Lat", MerchantInfoStatic.getLat());
		mEditor.putString("IdPositivePhoto", MerchantInfoStatic.getIdPositivePhoto());
		mEditor.putString("IdNegativePhoto", MerchantInfoStatic.getIdNegativePhoto());
		mEditor.putString("BankCardPhoto", MerchantInfoStatic.getBankCardPhoto());
		mEditor.putString("LicensePhoto", MerchantInfoStatic.getLicensePhoto());
		mEditor.putString("GroupPhoto", MerchantInfoStatic.getGroupPhoto());
		mEditor.putString("HandPhoto", MerchantInfoStatic.getHandPhoto());
		mEditor.putString("SignPhoto", MerchantInfoStatic.getSignPhoto());
		mEditor.putString("OtherPhoto", MerchantInfoStatic.getOtherPhoto());
		mEditor.putString("OtherPhoto2", MerchantInfoStatic.getOtherPhoto2());
		mEditor.putString("OtherPhoto3", MerchantInfoStatic.getOtherPhoto3());
		mEditor.putString("OtherPhoto4", MerchantInfoStatic.getOtherPhoto4());
		mEditor.putString("OtherPhoto5", MerchantInfoStatic.getOtherPhoto5());
		mEditor.putString("AuditMessage", MerchantInfoStatic.getAuditMessage());

		mEditor.putString("MerchantName", MerchantStatic.getMerchantName());
		mEditor.putString("RateLevel", MerchantStatic.getRateLevel());

		mEditor.putString("UserName", UsersStatic.getUserName());
		mEditor.putString("TrueName", UsersStatic.getTrueName());
		mEditor.putString("Address", UsersStatic.getAddress());

		mEditor.putString("PhoneCode", MerchantJsonEntityStatic.getPhoneCode());
		
		// A slot with no picked image stores "" instead of null, so every image key is present
		// after a save.
		mEditor.putString("img_identity_front", mImageUriMap.get(R.id.img_identity_front)==null?"":mImageUriMap.get(R.id.img_identity_front));
		mEditor.putString("img_identity_back",mImageUriMap.get(R.id.img_identity_back)==null?"":mImageUriMap.get(R.id.img_identity_back));
		mEditor.putString("img_account_acoustic",mImageUriMap.get(R.id.img_account_acoustic)==null?"":mImageUriMap.get(R.id.img_account_acoustic));
		mEditor.putString("img_bank_front",mImageUriMap.get(R.id.img_bank_front)==null?"":mImageUriMap.get(R.id.img_bank_front));
		mEditor.putString("img_signphoto",mImageUriMap.get(R.id.img_signphoto)==null?"":mImageUriMap.get(R.id.img_signphoto));
		mEditor.putString("img_salesman_acoustic",mImageUriMap.get(R.id.img_salesman_acoustic)==null?"":mImageUriMap.get(R.id.img_salesman_acoustic));
		mEditor.putString("img_business", mImageUriMap.get(R.id.img_business)==null?"":mImageUriMap.get(R.id.img_business));

		mEditor.putString("other_img",mImageUriMap.get(R.id.other_img)==null?"":mImageUriMap.get(R.id.other_img));
		mEditor.putString("other_img_2",mImageUriMap.get(R.id.other_img_2)==null?"":mImageUriMap.get(R.id.other_img_2));
		mEditor.putString("other_img_3",mImageUriMap.get(R.id.other_img_3)==null?"":mImageUriMap.get(R.id.other_img_3));
		mEditor.putString("other_img_4",mImageUriMap.get(R.id.other_img_4)==null?"":mImageUriMap.get(R.id.other_img_4));
		mEditor.putString("other_img_5",mImageUriMap.get(R.id.other_img_5)==null?"":mImageUriMap.get(R.id.other_img_5));
		// commit writes synchronously on the calling thread and returns whether it succeeded; that
		// result is ignored here.
		mEditor.commit() ;
	}
}

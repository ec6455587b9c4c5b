/*
 * Restores a registration draft: initSp copies every saved field from the app's private
 * preferences into the static holders and Screen.mImageUriMap, so each registration screen starts
 * from earlier input. onPause hands off to Screen.doPreferences. onResume reloads only when the
 * static phone code is empty.
 */
package com.evsarel.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;

import com.evsarel.R;
import com.evsarel.pojo.AccountStatic;
import com.evsarel.pojo.MerchantInfoStatic;
import com.evsarel.pojo.MerchantJsonEntityStatic;
import com.evsarel.pojo.MerchantStatic;
import com.evsarel.pojo.UsersStatic;
import com.evsarel.util.Screen;

/**
 * 注冊Activity父类
 */
public class RegisterBaseActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs inside a subclass's super.onCreate, so the static holders are already filled when
		// the subclass continues its own onCreate.
		this.initSp();
	}

	private void initSp() {
		// The preferences file is named after the package, and every missing key reads as an empty
		// string rather than null.
		SharedPreferences sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		/*读取相应数据*/
		AccountStatic.setBankName(sp.getString("BankName",""));
		AccountStatic.setBankAccount(sp.getString("BankAccount",""));
		// The account location uses the keys AccountProvince and City, while the merchant location
		// below uses Province and MerchantInfoCity, so both sets live in one file without
		// clashing.
		AccountStatic.setProvince(sp.getString("AccountProvince",""));
		AccountStatic.setCity(sp.getString("City",""));
		AccountStatic.setSubBankName(sp.getString("SubBankName",""));
		
		/*商户基本信息*/
		MerchantInfoStatic.setIdCard(sp.getString("IdCard",""));
		MerchantInfoStatic.setProvince(sp.getString("Province",""));
		MerchantInfoStatic.setCity(sp.getString("MerchantInfoCity",""));
		MerchantInfoStatic.setArea(sp.getString("Area",""));
		MerchantInfoStatic.setFirstClass(sp.getString("FirstClass",""));
		MerchantInfoStatic.setSecondClass(sp.getString("SecondClass",""));
		MerchantInfoStatic.setLeg(sp.getString("Leg",""));
		MerchantInfoStatic.setLat(sp.getString("Lat",""));
		
		MerchantInfoStatic.setIdPositivePhoto(sp.getString("IdPositivePhoto",""));
		MerchantInfoStatic.setIdNegativePhoto(sp.getString("IdNegativePhoto",""));
		MerchantInfoStatic.setBankCardPhoto(sp.getString("BankCardPhoto",""));
		MerchantInfoStatic.setLicensePhoto(sp.getString("LicensePhoto",""));
		MerchantInfoStatic.setGroupPhoto(sp.getString("GroupPhoto",""));
		MerchantInfoStatic.setHandPhoto(sp.getString("HandPhoto",""));
		MerchantInfoStatic.setSignPhoto(sp.getString("SignPhoto",""));
		MerchantInfoStatic.setOtherPhoto(sp.getString("OtherPhoto",""));
		MerchantInfoStatic.setOtherPhoto2(sp.getString("OtherPhoto2",""));
		MerchantInfoStatic.setOtherPhoto3(sp.getString("OtherPhoto3",""));
		MerchantInfoStatic.setOtherPhoto4(sp.getString("OtherPhoto4",""));
		MerchantInfoStatic.setOtherPhoto5(sp.getString("OtherPhoto5",""));
		
		MerchantInfoStatic.setAuditMessage(sp.getString("AuditMessage", ""));
		
		/*商户费率信息*/
		MerchantStatic.setMerchantName(sp.getString("MerchantName",""));
		MerchantStatic.setRateLevel(sp.getString("RateLevel",""));
		
		UsersStatic.setUserName(sp.getString("UserName", ""));
		UsersStatic.setTrueName(sp.getString("TrueName", ""));
		UsersStatic.setAddress(sp.getString("Address", ""));
		MerchantJsonEntityStatic.setPhoneCode(sp.getString("PhoneCode", ""));
		
		// Keys are image view ids and values are the stored strings, so a screen can find what
		// belongs in each image slot by its view id; absent entries become empty strings.
		Screen.mImageUriMap.put(R.id.img_identity_front, sp.getString("img_identity_front",""));
		Screen.mImageUriMap.put(R.id.img_identity_back, sp.getString("img_identity_back",""));
		Screen.mImageUriMap.put(R.id.img_account_acoustic, sp.getString("img_account_acoustic",""));
		Screen.mImageUriMap.put(R.id.img_bank_front, sp.getString("img_bank_front",""));
		Screen.mImageUriMap.put(R.id.img_signphoto, sp.getString("img_signphoto",""));
		Screen.mImageUriMap.put(R.id.img_salesman_acoustic, sp.getString("img_salesman_acoustic",""));
		Screen.mImageUriMap.put(R.id.img_business, sp.getString("img_business",""));
		Screen.mImageUriMap.put(R.id.other_img, sp.getString("other_img",""));
		Screen.mImageUriMap.put(R.id.other_img_2, sp.getString("other_img_2",""));
		Screen.mImageUriMap.put(R.id.other_img_3, sp.getString("other_img_3",""));
		Screen.mImageUriMap.put(R.id.other_img_4, sp.getString("other_img_4",""));
		Screen.mImageUriMap.put(R.id.other_img_5, sp.getString("other_img_5",""));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Runs on every pause, including when another screen opens on top of this one.
		Screen.doPreferences(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A null or empty phone code is taken to mean the static holders are empty, so they are
		// reloaded from preferences; when it is set, the in-memory values are kept rather than
		// replaced by stored ones.
		if (MerchantJsonEntityStatic.getPhoneCode()==null || "".equals(MerchantJsonEntityStatic.getPhoneCode())) {
			initSp();
		}
	}

}

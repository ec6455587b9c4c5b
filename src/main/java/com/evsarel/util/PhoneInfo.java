/*
 * Reads the device identifier from the system TelephonyManager; the result can be null, for
 * example on devices without telephony.
 */
package com.evsarel.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * @category 获取手机设备信息
 * 
 */
public class PhoneInfo {
	/**
	 * 获取手机唯一Id
	 * 
	 * @param mContext
	 * @return (手机唯一识别码)
	 */
	public String getDeviceId(Context mContext) {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
}

/*
 * Static network queries built on the system ConnectivityManager: isConnected checks whether an
 * active network exists and is available, and isMobile and isWIFI use it as a guard before reading
 * that network's type.
 */
package com.evsarel.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */
public final class ConnectiveUtils {
	
	/**
	 * 当前网络为移动网络
	 * @return
	 */
	public static boolean isMobile(Context context) {
		boolean mobile = false;
		ConnectivityManager connMgr = null;
		NetworkInfo nwInfo = null;
		int type;

		// The guard matters because getActiveNetworkInfo returns null when there is no active
		// network, and isConnected has already turned that case into false, so nwInfo.getType() is
		// reached only with a network present.
		if (ConnectiveUtils.isConnected(context)) {
			connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			nwInfo = connMgr.getActiveNetworkInfo();
			type = nwInfo.getType();
			if (ConnectivityManager.TYPE_MOBILE == type) {
				mobile = true;
			}
		}
		return mobile;
	}

	/**
	 * 当前网络为WIFI网络
	 * @return
	 */
	public static boolean isWIFI(Context context) {
		boolean wifi = false;
		ConnectivityManager connMgr = null;
		NetworkInfo nwInfo = null;
		int type;

		if (ConnectiveUtils.isConnected(context)) {
			connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			nwInfo = connMgr.getActiveNetworkInfo();
			type = nwInfo.getType();
			if (ConnectivityManager.TYPE_WIFI == type) {
				wifi = true;
			}
		}
		return wifi;
	}

	/**
	 * 当前网络为连接状态
	 * @return
	 */
	public static boolean isConnected(Context context) {
		boolean isAvailable = false;
		ConnectivityManager connMgr = null;
		connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// No active network gives false rather than an exception.
		isAvailable = networkInfo == null ? false : networkInfo.isAvailable();
		return isAvailable;
	}
}

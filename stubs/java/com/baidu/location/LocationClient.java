/*
 * Stand-in for the Baidu location SDK (a location device, not served by any registry):
 * just what the app calls; positions come from Android's own LocationManager.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each registered listener the newest last-known fix of Android's LocationManager
 * (GPS first when the option opens it), at start and then every scan span.
 */
public class LocationClient {

	private final LocationManager mLocationManager;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private LocationClientOption mOption = new LocationClientOption();

	private final Runnable mScan = new Runnable() {
		@Override
		public void run() {
			// Only a cached last-known fix is read, with no new positioning request as the real
			// SDK makes, and listeners get nothing while no fix exists.
			Location fix = lastKnownFix();
			if (fix != null) {
				BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy());
				for (BDLocationListener listener : mListeners) {
					listener.onReceiveLocation(location);
				}
			}
			if (mOption.scanSpan >= 1000) {
				mHandler.postDelayed(this, mOption.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public void start() {
		mHandler.removeCallbacks(mScan);
		mHandler.post(mScan);
	}

	public void stop() {
		mHandler.removeCallbacks(mScan);
	}

	private Location lastKnownFix() {
		Location best = null;
		for (String provider : mLocationManager.getProviders(true)) {
			if (!mOption.openGps && LocationManager.GPS_PROVIDER.equals(provider)) {
				continue;
			}
			Location fix = mLocationManager.getLastKnownLocation(provider);
			if (fix != null && (best == null || fix.getTime() > best.getTime())) {
				best = fix;
			}
		}
		return best;
	}
}

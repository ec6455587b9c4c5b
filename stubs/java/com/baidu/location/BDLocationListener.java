/*
 * Stand-in for the Baidu location SDK (a location device, not served by any registry):
 * just what the app calls; positions come from Android's own LocationManager.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}

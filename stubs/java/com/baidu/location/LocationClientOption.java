/*
 * Stand-in for the Baidu location SDK (a location device, not served by any registry):
 * just what the app calls; positions come from Android's own LocationManager.
 */
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/**
	 * Ignored; the real SDK converts fixes to it.
	 */
	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}

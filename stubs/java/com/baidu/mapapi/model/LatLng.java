/*
 * Stand-in for the Baidu map SDK (a map renderer, not served by any registry):
 * just what the app calls, so its screens run without the real SDK.
 */
package com.baidu.mapapi.model;

public class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}

/*
 * Stand-in for the Baidu map SDK (a map renderer, not served by any registry):
 * just what the app calls, so its screens run without the real SDK.
 */
package com.baidu.mapapi.map;

/**
 * Keeps the shown position and zoom; the MapView prints them instead of drawing tiles.
 */
public class BaiduMap {

	private final MapView mMapView;
	private boolean mLocationEnabled;
	private MyLocationData mLocation;
	private float mZoom;

	BaiduMap(MapView mapView) {
		this.mMapView = mapView;
	}

	public void setMyLocationEnabled(boolean enabled) {
		mLocationEnabled = enabled;
		show();
	}

	public void setMyLocationData(MyLocationData data) {
		mLocation = data;
		show();
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	/**
	 * Ignores the target, so newLatLng never recenters here as the real map does.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		if (update.zoom > 0) {
			mZoom = update.zoom;
		}
		show();
	}

	private void show() {
		if (mLocationEnabled && mLocation != null) {
			mMapView.setText(String.format("地图 %.0f级: %.6f, %.6f", mZoom, mLocation.latitude, mLocation.longitude));
		} else {
			mMapView.setText(String.format("地图 %.0f级", mZoom));
		}
	}
}

/*
 * Stand-in for the Baidu map SDK (a map renderer, not served by any registry):
 * just what the app calls, so its screens run without the real SDK.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the map's position as text in place of the rendered map.
 */
public class MapView extends TextView {

	private final BaiduMap mMap = new BaiduMap(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return mMap;
	}

	public void showZoomControls(boolean show) {
	}

	/**
	 * Empty; the real MapView pauses its map rendering here.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}

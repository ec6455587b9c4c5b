/*
 * Stand-in for the gesture image view library (not served by any registry):
 * a plain ImageView, without pinch zoom.
 */
package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureImageView extends ImageView {

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * Image-loader callback that fades each successfully loaded image into view; the start, failure
 * and cancel callbacks do nothing.
 */
package com.evsarel.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载监听器
 */
public class  AlphaImageLoadingListenerImpl implements ImageLoadingListener{

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Runs alpha from fully transparent to fully opaque over 500 ms on the target view, so the
		// bitmap appears gradually.
		final AlphaAnimation anim = new AlphaAnimation(0f,1f);
		anim.setDuration(500);
		view.startAnimation(anim);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
	
}

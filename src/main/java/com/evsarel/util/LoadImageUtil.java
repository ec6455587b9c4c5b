/*
 * Hands out the ImageLoader singleton set up in AgentApplication, plus two sets of display options
 * that both show ic_error on failure.
 */
package com.evsarel.util;

import com.evsarel.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络图片加载工具类
 */
public class LoadImageUtil {

	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/**
	 * 只缓存在内存中
	 */
	public static DisplayImageOptions getOptions() {
		// Builds a new options object on every call; nothing is cached here.
		return new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.ic_error)
				.cacheInMemory(true)
				.build();
	}

	/**
	 * 同时缓存到SD卡, 补件时从SD卡缓存读取图片路径
	 */
	public static DisplayImageOptions getCacheOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.ic_error)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
}

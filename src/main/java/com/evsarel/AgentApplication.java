/*
 * Runs at process start: configures the shared ImageLoader singleton with defaults before any
 * screen uses it, then sends the com.evsarel.alarm broadcast.
 */
package com.evsarel;

import android.app.Application;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口: 初始化图片加载器, 并启动商户审核状态的定时检查
 */
public class AgentApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		sendBroadcast(new Intent("com.evsarel.alarm"));
	}
}

/*
 * Keeps a process-wide stack of activities so any screen can finish one activity, all activities
 * of one class, or all of them. Activities enter through addActivity. Every finish path goes
 * through finishActivity(Activity), which removes the entry from the stack before calling finish.
 */
package com.evsarel.activity;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用程序Activity管理类: 用于Activity管理和应用程序退出
 */
public class AppManager {

	/**
	 * Static, so the stack is shared by every caller whatever the singleton instance is.
	 */
	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance;

	private AppManager() {
	}

	/**
	 * 单一实例
	 */
	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 结束当前Activity(堆栈中最后一个压入的)
	 */
	public void finishActivity() {
		if (!activityStack.isEmpty()) {
			finishActivity(activityStack.lastElement());
		}
	}

	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
			activity.finish();
		}
	}

	/**
	 * 结束指定类名的Activity
	 */
	public void finishActivity(Class<?> cls) {
		// Iterates over a copy because finishActivity removes entries from activityStack, which
		// would break iteration over the stack itself.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	/**
	 * 退出应用程序: 结束所有Activity
	 */
	public void AppExit(Context context) {
		while (!activityStack.isEmpty()) {
			finishActivity(activityStack.lastElement());
		}
	}
}

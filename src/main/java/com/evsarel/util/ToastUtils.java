/*
 * Shows short, centred toasts built from a custom layout, keeping one shared Toast so each new
 * message first cancels the one still on screen.
 */
package com.evsarel.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evsarel.R;

/**
 * 土司工具类
 */
public final class ToastUtils {

	/**
	 * Last toast shown, read and replaced by both methods.
	 */
	private static Toast toast;

	/**
	 * 取消Toast土司
	 */
	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	/**
	 * 显示Toast土司
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showToast(Context context, String msg) {
		ToastUtils.showToast(context, msg, R.layout.transient_notification, R.id.message);
	}

	/**
	 * 显示Toast土司
	 * 
	 * @param context
	 * @param msg
	 * @param layoutId
	 *            布局文件
	 * @param messageId
	 *            内容文本id
	 */
	public static void showToast(Context context, String msg, int layoutId, int messageId) {
		if (toast != null) {
			toast.cancel();
		}
		toast = new Toast(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; the layout must contain a TextView with messageId, otherwise
		// the cast or setText fails.
		View view = inflater.inflate(layoutId, null);
		((TextView) view.findViewById(messageId)).setText(msg);

		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}

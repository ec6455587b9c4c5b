/*
 * Wraps a focusable, full-width PopupWindow for the support-phone prompt. The constructor inflates
 * the layout and sends clicks from both its buttons to the one listener the caller passes, which
 * tells them apart by view id. The show and dismiss methods pass straight through to the window.
 */
package com.evsarel.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evsarel.R;

/**
 * 客服电话弹出框: 拨打 / 取消
 */
public class PhonePopupWindow {

	private PopupWindow mPopupWindow;

	public PhonePopupWindow(Context context, View.OnClickListener itemsOnClick) {
		View view = LayoutInflater.from(context).inflate(R.layout.phone_popup_window, null);
		view.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.btn_cancel).setOnClickListener(itemsOnClick);
		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 0xb0000000 is black with alpha 0xb0, so the area behind the buttons is dimmed but still
		// visible.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		mPopupWindow.showAtLocation(parent, gravity, x, y);
	}

	public void dismiss() {
		mPopupWindow.dismiss();
	}
}

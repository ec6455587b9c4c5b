/*
 * Builds item lists for a single-choice dialog. Every variant goes through show, which writes the
 * chosen string into the given TextView.
 */
package com.evsarel.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.evsarel.pojo.ParamDict;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户信息选择对话框(费率等级, 经营类目, 银行)
 * 关闭时重新启用打开它的控件
 */
public class MerchantInfoDialog {

	/**
	 * 选择费率等级: 显示并填入其描述
	 */
	public static void showMerchantInfoDialog(Context context, final TextView textView, final List<ParamDict> list) {
		final String[] items = new String[list.size()];
		for (int i = 0; i < items.length; i++) {
			// Each ParamDict's remark is both the text shown in the list and the text written into
			// the view.
			items[i] = list.get(i).getRemark();
		}
		show(context, textView, items, null);
	}

	/**
	 * 选择一项文字
	 */
	public static void showMerchantInfoDialog(Context context, TextView textView, ArrayList<String> list, boolean isCancel) {
		show(context, textView, list.toArray(new String[list.size()]), null);
	}

	/**
	 * 选择一级类目, 一级类目改变时清空二级类目
	 */
	public static void showMerchantInfoDialog(Context context, TextView firstView, TextView secondView, ArrayList<String> list, boolean isCancel) {
		show(context, firstView, list.toArray(new String[list.size()]), secondView);
	}

	private static void show(Context context, final TextView textView, final String[] items, final TextView clearView) {
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// When there is a second view, it is cleared only if the pick differs from
						// the current first-level text, so picking the same category again keeps
						// the second-level choice.
						if (clearView != null && !items[which].equals(textView.getText().toString())) {
							clearView.setText("");
						}
						textView.setText(items[which]);
					}
				})
				.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Runs on every dismissal, whether after a pick or a cancel.
				textView.setEnabled(true);
			}
		});
		dialog.show();
	}
}

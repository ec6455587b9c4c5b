/*
 * Modal prompt that sends the user to LoginAgentActivity. Each constructor records where the
 * timeout happened and shows the dialog at once. The OK handler forwards those flags and the id as
 * extras, then finishes the current activity.
 */
package com.evsarel.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.activity.LoginAgentActivity;

/**
 * 重新登录对话框: 登录超时或修改密码后提示重新登录,
 * 登录成功后回到发起请求的界面
 */
public class AgainLoginDialog {

	private Context mContext;
	private AlertDialog mDialog;
	/**
	 * The flags default to false and mId to 0, which are the values the title/message constructors
	 * forward.
	 */
	private boolean isSumbit = false;
	private boolean isMessage = false;
	private boolean isMerchantQuery = false;
	private long mId = 0;

	public AgainLoginDialog(Context context) {
		this(context, context.getString(R.string.txt_again_login), context.getString(R.string.txt_timeout));
	}

	public AgainLoginDialog(Context context, String title, String message) {
		this.mContext = context;
		show(title, message);
	}

	/** 提交商户信息时超时 */
	public AgainLoginDialog(Context context, boolean sumbit) {
		this.mContext = context;
		this.isSumbit = sumbit;
		showTimeout();
	}

	/** 查看系统消息时超时 */
	public AgainLoginDialog(Context context, boolean message, long id) {
		this(context, message, false, id);
	}

	/** 查看系统消息或商户详情时超时 */
	public AgainLoginDialog(Context context, boolean message, boolean merchantQuery, long id) {
		this.mContext = context;
		this.isMessage = message;
		this.isMerchantQuery = merchantQuery;
		this.mId = id;
		showTimeout();
	}

	private void showTimeout() {
		show(mContext.getString(R.string.txt_again_login), mContext.getString(R.string.txt_timeout));
	}

	private void show(String title, String message) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.alert_dialog, null);
		((TextView) view.findViewById(R.id.dialog_title)).setText(title);
		((TextView) view.findViewById(R.id.dialog_message)).setText(message);
		// Hides the cancel button and its divider, so OK is the only button.
		view.findViewById(R.id.dialog_btn_canel).setVisibility(View.GONE);
		view.findViewById(R.id.dialog_line).setVisibility(View.GONE);
		Button okBtn = (Button) view.findViewById(R.id.dialog_btn_ok);
		okBtn.setText(mContext.getString(R.string.btn_ok));
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				Intent intent = new Intent(mContext, LoginAgentActivity.class);
				intent.putExtra("sumbit", isSumbit);
				intent.putExtra("message", isMessage);
				intent.putExtra("isMerchantQuery", isMerchantQuery);
				// These extra keys, including the spelling meassageId, must match what
				// LoginAgentActivity reads.
				intent.putExtra("meassageId", mId);
				mContext.startActivity(intent);
				// When the caller is an Activity, finishing it removes it from the back stack, so
				// pressing back after login does not return to it.
				if (mContext instanceof Activity) {
					((Activity) mContext).finish();
				}
			}
		});
		mDialog = new AlertDialog.Builder(mContext).setView(view).create();
		// Not cancelable, so neither back nor a tap outside can dismiss it.
		mDialog.setCancelable(false);
		mDialog.show();
	}
}

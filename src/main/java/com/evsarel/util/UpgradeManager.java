/*
 * Checks for a newer release. autoUpgrade fetches a text description on the shared pool, parses it
 * on the main thread and compares its versionCode with the installed one. It then either offers
 * the download through showUpgradeDialog or shows a toast.
 */
package com.evsarel.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import com.evsarel.R;
import com.evsarel.json.HTTPUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/**
 * 版本检查与升级
 * 升级描述文件为 key=value 文本: versionCode, versionName, apkUrl
 */
public class UpgradeManager {

	/**
	 * 当前版本名称
	 */
	public static String getCurrVersionName(Context context) {
		try {
			return getPackageInfo(context).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package yields an empty name instead of an exception.
			return "";
		}
	}

	private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	}

	/**
	 * 后台读取升级描述, 有新版本时询问后打开下载地址, 否则提示已是最新版本
	 */
	public static void autoUpgrade(final Context context, String url) {
		new AsyncTask<String, Void, String>() {
			@Override
			protected String doInBackground(String... params) {
				// params holds the url passed to executeOnExecutor; a null reply is handled as a
				// network error below.
				return HTTPUtils.HTTPGet(null, false, false, params);
			}

			@Override
			protected void onPostExecute(String result) {
				if (result == null) {
					ToastUtils.showToast(context, context.getString(R.string.toast_network_error));
					return;
				}
				Properties upgrade = new Properties();
				try {
					upgrade.load(new StringReader(result));
					// A missing versionCode defaults to 0, so it never counts as newer. For
					// example, versionCode=12 against an installed 11 opens the dialog, while 11
					// shows the up-to-date toast.
					int newCode = Integer.parseInt(upgrade.getProperty("versionCode", "0").trim());
					if (newCode > getPackageInfo(context).versionCode) {
						showUpgradeDialog(context, upgrade.getProperty("versionName", ""), upgrade.getProperty("apkUrl", ""));
					} else {
						ToastUtils.showToast(context, context.getString(R.string.txt_examine_latest));
					}
				} catch (IOException | NumberFormatException | PackageManager.NameNotFoundException e) {
					// A malformed number, a read error or a missing package all end in the same
					// generic toast.
					ToastUtils.showToast(context, context.getString(R.string.exception_info));
				}
			}
		}.executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR, url);
	}

	private static void showUpgradeDialog(final Context context, String versionName, final String apkUrl) {
		// The context must be able to show a dialog, which in practice means an Activity. OK opens
		// apkUrl with ACTION_VIEW; cancel only closes the dialog.
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.txt_examine))
				.setMessage(versionName)
				.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
					}
				})
				.setNegativeButton(R.string.btn_canel, null)
				.show();
	}
}

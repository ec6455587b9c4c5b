/*
 * Turns a merchant-registration count reply into either UI text or a notification, depending on
 * the constructor. The TextView form writes this month's count and the total into two labels and
 * shows the failed-registration count as a badge. The flag form has no views. With the flag true,
 * it compares the failed count with the value saved in the "registFail" preferences and posts a
 * notification for any increase. It then saves the new value, and all dialogs and toasts are
 * suppressed in that mode.
 */
package com.evsarel.json;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.activity.MainActivity;
import com.evsarel.https.HttpResultCode;
import com.evsarel.pojo.LoginInfo;
import com.evsarel.pojo.RegistCount;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户统计
 *
 */
public class JsonStatInfo extends JsonAsyncTask implements HttpResultCode {

	private Context mContext;
	private TextView mMonthStat;
	private TextView mTotalStat;
	private TextView mManageHintTxt;
	private boolean isNotify = false;

	public JsonStatInfo(Context context, TextView monthStat, TextView totalStat, TextView managerHintTxt) {
		super(false, LoginInfo.getAuthToken());
		this.mContext = context;
		this.mMonthStat = monthStat;
		this.mTotalStat = totalStat;
		this.mManageHintTxt = managerHintTxt;
	}
	
	public JsonStatInfo(Context context, boolean flag) {
		super(LoginInfo.getAuthToken());
		this.mContext = context;
		// With flag false this form has no views and no notify step, so success changes nothing
		// visible, while failures still show dialogs or toasts.
		this.isNotify = flag;
	}

	@Override
	protected void onPostExecute(String result) {
		if (result != null && !"".equals(result)) {
			JSONObject json = null;
			String resultCode = null;
			String message = null;
			try {
				json = new JSONObject(result);
				resultCode = json.getString("result");
				if (RESULT_OK.equals(resultCode)) {
					String jsonString = json.getString("registCount");
					Gson gson=new Gson();
					RegistCount registCount = gson.fromJson(jsonString, RegistCount.class);
					if (mMonthStat != null) {
						// Writes the number, a newline, then the label; for example, a count of 12
						// shows 12 above the label on a second line.
						mMonthStat.setText(new StringBuilder().append(registCount.getCurrentMonthCount()).append("\n本月新入").toString());
					}

					if (mTotalStat != null) {
						mTotalStat.setText(new StringBuilder().append(registCount.getTotalCount()).append("\n累计入网").toString());
					}

					if (mManageHintTxt != null) {
						// Zero hides the badge rather than showing 0.
						if (registCount.getRegistFailCount() > 0) {
							mManageHintTxt.setText(""+registCount.getRegistFailCount());
							mManageHintTxt.setVisibility(View.VISIBLE);
						}else{
							mManageHintTxt.setVisibility(View.GONE);
						}
					}
					
					if (isNotify) {
						long registFailCount = registCount.getRegistFailCount();
						SharedPreferences sharedPreferences = mContext.getSharedPreferences("registFail", Context.MODE_PRIVATE);
						// With the default of 0, the first run notifies for every failure. For
						// example, saved 3 and current 5 gives a notification for 5 - 3 = 2
						// merchants.
						long count = sharedPreferences.getLong("registFailCount", 0);
						if (count < registFailCount) {
							Intent intent = new Intent(mContext, MainActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
							RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.notification_layout);
							remoteViews.setTextViewText(R.id.textView1, new StringBuilder().append(registFailCount - count).append("位商户审核不通过\n请注意跟进").toString());
							NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext).setContent(remoteViews)
																														.setSmallIcon(R.drawable.app_icon)
																														.setWhen(System.currentTimeMillis())
																														.setContentIntent(pendingIntent);
							Notification notification = builder.build();
							// Plain assignment replaces whatever flags and defaults build()
							// produced, leaving only auto-cancel and sound.
							notification.flags = Notification.FLAG_AUTO_CANCEL;
							notification.defaults = Notification.DEFAULT_SOUND;
							NotificationManager manager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
							// The fixed id 0 makes each new notification replace the previous one
							// instead of stacking.
							manager.notify(0, notification);
						}
						// The count is saved on every successful notify-mode run, even when it
						// fell. A drop from 5 to 2 followed by a rise to 3 therefore notifies 1.
						SharedPreferences.Editor edit = sharedPreferences.edit();
						edit.putLong("registFailCount", registFailCount);
						edit.commit();
					}
				}else if (RESULT_TIMEOUT.equals(resultCode)){
					if (!isNotify) {
						new AgainLoginDialog(mContext);
					}
				}else {
					if (!isNotify) {
						message = json.getString("message");
						ToastUtils.showToast(mContext, message);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (!isNotify) {
					ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.exception_info));
				}
			}
		} else {
			if (!isNotify) {
				ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.toast_network_error));
			}
		}
	}
}

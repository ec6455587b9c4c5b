/*
 * Checks the agent statistics screen and the background failed-audit check. The list test waits
 * for the adapter to fill asynchronously and reads rows built by its own getView. The alarm test
 * fires the PendingIntent found scheduled after login instead of advancing the clock, and counts
 * notifications through the Robolectric shadow.
 */
package com.evsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.evsarel.activity.AgentStatDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

public class StatTest extends AppTestBase {

	/** Month counts per rate level and pay channel; F rows show the channel logo. */
	@Test
	public void showsMonthCountsPerLevelAndChannel() throws Exception {
		login();
		AgentStatDetailsActivity stat = start(AgentStatDetailsActivity.class);
		ListView list = (ListView) stat.findViewById(R.id.listView);
		// Five rows once the data has arrived; getView with a null convertView builds a fresh row
		// to read.
		waitFor(() -> list.getAdapter().getCount() == 5);
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("B级商户", text(first, R.id.item_text1));
		assertEquals("1", text(first, R.id.item_text2));
		assertEquals("128.5", text(first, R.id.item_text3));
		View wx = list.getAdapter().getView(3, null, list);
		assertEquals("F级商户", text(wx, R.id.item_text1));
		assertEquals("2", text(wx, R.id.item_text2));
		assertEquals("345.5", text(wx, R.id.item_text3));
		// item_text4 is the channel logo ImageView; its drawable is set later, hence the wait.
		ImageView logo = (ImageView) wx.findViewById(R.id.item_text4);
		waitFor(() -> logo.getDrawable() != null);
	}

	private static Notification[] notifications() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications().toArray(new Notification[0]);
	}

	/** Every 15 minutes the failed-audit count is checked; more failures give a notification. */
	@Test
	public void checksInBackgroundAndNotifiesNewFailures() throws Exception {
		login();
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// 900 * 1000 ms is fifteen minutes; the trigger time must fall within one minute of now
		// plus that.
		long inFifteenMinutes = System.currentTimeMillis() + 900 * 1000;
		assertTrue(Math.abs(alarm.getTriggerAtMs() - inFifteenMinutes) < 60 * 1000);
		alarm.operation.send();
		waitFor(() -> notifications().length == 1);
		// contentView is RemoteViews; applying it into a throwaway FrameLayout inflates real views
		// whose text can be read.
		View content = notifications()[0].contentView.apply(RuntimeEnvironment.getApplication(),
				new FrameLayout(RuntimeEnvironment.getApplication()));
		assertEquals("1位商户审核不通过\n请注意跟进", text(content, R.id.textView1));

		// The alarm being re-armed marks the end of each check. The second check finds no new
		// failures, so the count stays at one.
		waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
		assertEquals(1, notifications().length);
	}
}

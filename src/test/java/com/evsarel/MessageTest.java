/*
 * Message tests. The list draws urgent messages in red and opens one. When a restarted AgentServer
 * no longer knows the session, a message or merchant detail screen shows the login-timeout dialog.
 * It then sends the agent to login with an intent that returns them there, where the data loads.
 */
package com.evsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evsarel.activity.LoginAgentActivity;
import com.evsarel.activity.MerchantQueryInfoActivity;
import com.evsarel.activity.MessageInfoActivity;
import com.evsarel.activity.MessageShowInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MessageTest extends AppTestBase {

	/** The message list, urgent ones in red, and one opened. */
	@Test
	public void listsAndOpensMessages() throws Exception {
		login();
		MessageInfoActivity list = start(MessageInfoActivity.class);
		ListView view = (ListView) list.findViewById(R.id.message_list);
		waitFor(() -> view.getAdapter().getCount() == 5);
		// Position 1 holds an urgent message, drawn in the red colour resource.
		TextView urgent = (TextView) view.getAdapter().getView(1, null, view).findViewById(R.id.message_title);
		assertEquals("系统升级通知", urgent.getText().toString());
		assertEquals(list.getResources().getColor(R.color.red), urgent.getCurrentTextColor());
		view.performItemClick(null, 2, 0);
		MessageShowInfoActivity show = follow(list, MessageShowInfoActivity.class);
		assertEquals("十二月拓展活动", text(show, R.id.message_title));
		assertEquals("2026-12-01 10:30:00", text(show, R.id.message_date));
		// Once the list and one message are opened, the count 3 is stored as message_count in the
		// messageCount preferences.
		assertEquals(3, list.getSharedPreferences("messageCount", 0).getLong("message_count", 0));
	}

	/** A stale session asks to log in again and lands on the screen that asked. */
	@Test
	public void staleSessionLogsInAgainAndReturns() throws Exception {
		login();
		// The new server does not know the session login() created, so the screen's first request
		// is refused.
		restartServer();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageShowInfoActivity.class);
		intent.putExtra("isNotify", true);
		// These extras mark a start from a notification; meassageId is the key exactly as it is
		// written.
		intent.putExtra("meassageId", 3L);
		MessageShowInfoActivity show = start(MessageShowInfoActivity.class, intent);
		AlertDialog dialog = dialog(R.id.dialog_message);
		assertEquals("登录已超时，请重新登录", text(dialog.findViewById(R.id.dialog_message), R.id.dialog_message));
		dialog.findViewById(R.id.dialog_btn_ok).performClick();
		Intent relogin = org.robolectric.Shadows.shadowOf(show).getNextStartedActivity();
		// OK starts the login intent and finishes the timed-out screen. Logging in with that
		// intent lands on a new instance of the same screen, which then loads message 3.
		assertTrue(show.isFinishing());
		MessageShowInfoActivity back = (MessageShowInfoActivity) login(relogin, MessageShowInfoActivity.class);
		waitFor(() -> text(back, R.id.message_title).length() > 0);
		assertEquals("补件材料说明", text(back, R.id.message_title));
	}

	@Test
	public void staleSessionOnMerchantDetailReturnsToIt() throws Exception {
		login();
		restartServer();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantQueryInfoActivity.class);
		intent.putExtra("merchantId", 2L);
		MerchantQueryInfoActivity detail = start(MerchantQueryInfoActivity.class, intent);
		// dialog(R.id.dialog_btn_ok) waits for the timeout dialog by its OK button, which is then
		// pressed.
		dialog(R.id.dialog_btn_ok).findViewById(R.id.dialog_btn_ok).performClick();
		Intent relogin = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(LoginAgentActivity.class.getName(), relogin.getComponent().getClassName());
		MerchantQueryInfoActivity back = (MerchantQueryInfoActivity) login(relogin, MerchantQueryInfoActivity.class);
		waitFor(() -> text(back.findViewById(R.id.submit_merchant_name), R.id.submit_info).length() > 0);
		assertEquals("阳光便利店", text(back.findViewById(R.id.submit_merchant_name), R.id.submit_info));
	}
}

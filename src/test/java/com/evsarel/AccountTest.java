/*
 * Robolectric tests of the account screens against the AgentServer that AppTestBase starts. Each
 * test logs in as agent01, opens a screen directly and drives it through the base helpers. It then
 * checks texts, dialogs, toasts and the next started activity.
 */
package com.evsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.evsarel.activity.AccountManageActivity;
import com.evsarel.activity.AgentInfoActivity;
import com.evsarel.activity.BackFeedActivity;
import com.evsarel.activity.ChangePwdActivity;
import com.evsarel.activity.LoginAgentActivity;
import com.evsarel.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AccountTest extends AppTestBase {

	/** Login name, version, update check offering the newer apk, log out. */
	@Test
	public void showsAccountChecksUpdateAndLogsOut() throws Exception {
		login();
		AccountManageActivity account = start(AccountManageActivity.class);
		assertEquals("当前登录账号: agent01", text(account, R.id.account_info));
		assertEquals("1.0", text(account.findViewById(R.id.account_update), R.id.input_info_edit));
		// The update dialog is found by identity: the later wait passes only once some dialog
		// other than this earlier one is the latest.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// The tap goes through the window's touch dispatch rather than performClick, so whichever
		// view handles a touch at that point reacts.
		tap(account.findViewById(R.id.account_update).findViewById(R.id.input_info_edit));
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's message carries the newer version, 1.1, against the installed 1.0 read just
		// above.
		assertEquals("1.1", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The download launch comes asynchronously, so the wait uses peek, which leaves the intent
		// for getNextStartedActivity to take.
		waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
		Intent apk = shadowOf(account).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, apk.getAction());
		assertEquals(server.getBaseUrl() + "/ws/apk/agent.apk", apk.getDataString());
		click(account, R.id.btn_next);
		follow(account, LoginAgentActivity.class);
		assertTrue(account.isFinishing());
	}

	/** Agent info, then a new password that is the one to log in with. */
	@Test
	public void showsAgentInfoAndChangesPassword() throws Exception {
		login();
		AgentInfoActivity info = start(AgentInfoActivity.class);
		// Agent info comes from the server, so the fields stay empty until its answer has been
		// handled on the main looper.
		waitFor(() -> text(info.findViewById(R.id.agent_team), R.id.submit_info).length() > 0);
		assertEquals("华南一级代理有限公司", text(info.findViewById(R.id.agent_team), R.id.submit_info));
		assertEquals("广东省广州市天河区体育西路101号", text(info.findViewById(R.id.agent_address), R.id.submit_info));
		click(info, R.id.btn_next);
		ChangePwdActivity change = follow(info, ChangePwdActivity.class);
		type(change, R.id.edit_pwd_original, "123456");
		type(change, R.id.edit_pwd_new, "abcdef");
		type(change, R.id.edit_pwd_sure, "abcdef");
		click(change, R.id.btn_next);
		AlertDialog dialog = dialog(R.id.dialog_message);
		assertEquals("密码修改成功，请用新密码重新登录", text(dialog.findViewById(R.id.dialog_message), R.id.dialog_message));
		dialog.findViewById(R.id.dialog_btn_ok).performClick();
		LoginAgentActivity login = follow(change, LoginAgentActivity.class);
		type(login, R.id.edit_user, "agent01");
		type(login, R.id.edit_pwd, "123456");
		click(login, R.id.login);
		// The old password must now fail with the wrong-credentials toast. The check is a server
		// round trip, hence waitFor instead of a direct read.
		waitFor(() -> "用户名或密码错误".equals(toast()));
		type(login, R.id.edit_pwd, "abcdef");
		click(login, R.id.login);
		await(login, MainActivity.class);
	}

	@Test
	public void passwordChangeChecksItsFields() throws Exception {
		login();
		ChangePwdActivity change = start(ChangePwdActivity.class);
		// The checks run in a fixed order, one toast per click: original missing, new missing, new
		// shorter than six characters, the two new entries differing, and only then the server's
		// check of the original.
		click(change, R.id.btn_next);
		assertEquals("请输入原密码", toast());
		type(change, R.id.edit_pwd_original, "123456");
		click(change, R.id.btn_next);
		assertEquals("请输入新密码", toast());
		type(change, R.id.edit_pwd_new, "abc");
		click(change, R.id.btn_next);
		assertEquals("新密码不能少于6位", toast());
		type(change, R.id.edit_pwd_new, "abcdef");
		type(change, R.id.edit_pwd_sure, "abcdeg");
		click(change, R.id.btn_next);
		assertEquals("两次输入的新密码不一致", toast());
		type(change, R.id.edit_pwd_original, "000000");
		// The confirmation matches again, so the wrong original 000000 is the only fault left for
		// the server to reject. After that the button must be usable again.
		type(change, R.id.edit_pwd_sure, "abcdef");
		click(change, R.id.btn_next);
		waitFor(() -> "原密码错误".equals(toast()));
		assertTrue(change.findViewById(R.id.btn_next).isEnabled());
	}

	/** Feedback is sent and the screen closes; empty feedback is refused. */
	@Test
	public void sendsFeedback() throws Exception {
		login();
		BackFeedActivity feed = start(BackFeedActivity.class);
		// Empty feedback is refused locally by toast. Sent feedback shows the thanks toast and
		// closes the screen.
		click(feed, R.id.btn_next);
		assertEquals("请输入意见和建议", toast());
		type(feed, R.id.back_feed_info, "希望增加批量上传照片");
		type(feed, R.id.back_feed_link, "13700000000");
		click(feed, R.id.btn_next);
		waitFor(() -> "感谢您的反馈".equals(toast()));
		assertTrue(feed.isFinishing());
	}
}

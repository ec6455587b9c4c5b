/*
 * Login screen tests. A correct login lands on the home screen, and validation refuses bad input
 * in a fixed order. The keep-password box decides whether the next login screen is filled from
 * saved preferences.
 */
package com.evsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.CheckBox;

import org.robolectric.RuntimeEnvironment;

import com.evsarel.activity.LoginAgentActivity;
import com.evsarel.activity.MainActivity;

import org.junit.Test;

public class LoginTest extends AppTestBase {

	/** The agent logs in, lands on the home screen and the kept password is offered next time. */
	@Test
	public void logsInAndKeepsPassword() throws Exception {
		LoginAgentActivity login = start(LoginAgentActivity.class);
		type(login, R.id.edit_user, "agent01");
		type(login, R.id.edit_pwd, "123456");
		((CheckBox) login.findViewById(R.id.company_keep_pwd)).setChecked(true);
		click(login, R.id.login);
		MainActivity main = await(login, MainActivity.class);
		assertEquals("王建国", text(main, R.id.action_bar_title));
		// A new login screen instance reads the saved name and password, as it would on the next
		// launch.
		LoginAgentActivity again = start(LoginAgentActivity.class);
		assertEquals("agent01", text(again, R.id.edit_user));
		assertEquals("123456", text(again, R.id.edit_pwd));
	}

	@Test
	public void refusesEmptyNameShortPasswordAndWrongPassword() throws Exception {
		LoginAgentActivity login = start(LoginAgentActivity.class);
		// Empty name, empty password and a five-character password are refused by toast before any
		// request. The wrong six-character one reaches the server, so its toast is awaited.
		click(login, R.id.login);
		assertEquals("用户名不能为空", toast());
		type(login, R.id.edit_user, "agent01");
		click(login, R.id.login);
		assertEquals("密码不能为空", toast());
		type(login, R.id.edit_pwd, "12345");
		click(login, R.id.login);
		assertEquals("密码不能少于6位", toast());
		type(login, R.id.edit_pwd, "654321");
		click(login, R.id.login);
		waitFor(() -> "用户名或密码错误".equals(toast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		// After the failed request no screen has been started and the login button is usable
		// again.
		assertTrue(login.findViewById(R.id.login).isEnabled());
	}

	@Test
	public void uncheckedBoxForgetsPassword() throws Exception {
		login();
		// login() never checks the box, so the password kept under LoginInfo is empty.
		String kept = RuntimeEnvironment.getApplication()
				.getSharedPreferences("LoginInfo", Context.MODE_PRIVATE).getString("password", "");
		assertEquals("", kept);
		assertFalse(((CheckBox) start(LoginAgentActivity.class).findViewById(R.id.company_keep_pwd)).isChecked());
	}
}

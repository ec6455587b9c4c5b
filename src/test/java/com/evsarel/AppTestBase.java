package com.evsarel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.evsarel.activity.LoginAgentActivity;
import com.evsarel.util.Screen;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.AgentServer;

/**
 * Starts a fresh server stand-in on the port that evsarel.server names, before the app reads it,
 * and drives the app's screens the way a user and the system would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected AgentServer server;

	@Before
	public void startServer() throws Exception {
		if (System.getProperty("evsarel.server") == null) {
			try (ServerSocket socket = new ServerSocket(0)) {
				System.setProperty("evsarel.server", "http://127.0.0.1:" + socket.getLocalPort());
			}
		}
		server = new AgentServer(Integer.parseInt(System.getProperty("evsarel.server").replaceAll(".*:", "")));
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Screen.cleanRegistStaticInfo();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds or 15 s pass. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** Follows the next intent the activity started, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + " but got " + next);
		}
		return start(cls, next);
	}

	/** Waits until the activity starts the given screen, then opens it. */
	protected static <T extends Activity> T await(Activity from, Class<T> cls) throws Exception {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return follow(from, cls);
	}

	protected static String toast() {
		shadowOf(Looper.getMainLooper()).idle();
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void type(View row, String text) {
		((EditText) row.findViewById(R.id.input_info_edit)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Picks the named item of the list dialog shown last. */
	protected static void pick(String item) throws InterruptedException {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = dialog.getListView();
		for (int i = 0; i < list.getCount(); i++) {
			if (item.equals(list.getItemAtPosition(i))) {
				shadowOf(list).performItemClick(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError(item + " not offered");
	}

	/** Logs in through the login screen and returns the screen it lands on. */
	protected static Activity login(Intent intent, Class<? extends Activity> landing) throws Exception {
		LoginAgentActivity login = start(LoginAgentActivity.class, intent);
		type(login, R.id.edit_user, "agent01");
		type(login, R.id.edit_pwd, "123456");
		click(login, R.id.login);
		return await(login, landing);
	}

	protected static Activity login() throws Exception {
		return login(new Intent(RuntimeEnvironment.getApplication(), LoginAgentActivity.class),
				com.evsarel.activity.MainActivity.class);
	}
}

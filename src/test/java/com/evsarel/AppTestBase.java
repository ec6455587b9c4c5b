/*
 * Shared Robolectric harness for the app tests. A static block fixes the server URL property once
 * per JVM, and each test gets a new AgentServer on that port. Static helpers act as the user and
 * the system would: typing, clicking, tapping, following started intents, reading toasts and
 * dialogs, catching printed SMS codes, and delivering picker results and GPS fixes. Activities
 * opened here are kept with their controllers so follow can pause one and back can resume it. Most
 * helpers idle the main looper so posted work has run before anything is checked.
 */
package com.evsarel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.evsarel.activity.LoginAgentActivity;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.json.HTTPUtils;
import com.evsarel.pojo.LoginInfo;
import com.evsarel.selectcity.CitySelectActivity;
import com.evsarel.util.Screen;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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

	static {
		if (System.getProperty("evsarel.server") == null) {
			try (ServerSocket socket = new ServerSocket(0)) {
				System.setProperty("evsarel.server", "https://127.0.0.1:" + socket.getLocalPort());
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
		try {
			// Any failure here aborts class initialization as an IllegalStateException, so no test
			// of the class can run.
			AgentServer.trustThisServer();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Before
	public void startServer() throws Exception {
		restartServer();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Headless AWT lets jpeg draw and encode an image without a display.
		System.setProperty("java.awt.headless", "true");
		Screen.cleanRegistStaticInfo();
	}

	/** A server stand-in with its seed state on the port of the setting; earlier sessions are gone. */
	protected void restartServer() throws Exception {
		if (server != null) {
			server.stop();
		}
		server = new AgentServer(Integer.parseInt(System.getProperty("evsarel.server").replaceAll(".*:", "")));
	}

	@After
	public void stopServer() {
		// The map is static, so clearing it keeps one test's activities out of later follow and
		// back calls.
		controllers.clear();
		server.stop();
	}

	/** Runs the main looper until the condition holds or 15 s pass. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Each round idles the main looper first, so results that background work has posted are
		// handled before the condition is read. The 20 ms sleep gives those threads time between
		// rounds.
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

	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup drives the new activity through create, start and resume to visible, as the user
		// would first see it.
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		controllers.put(controller.get(), controller);
		return controller.get();
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** Follows the next intent the activity started, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
		ActivityController<?> controller = controllers.get(from);
		if (controller != null) {
			// Pausing the old screen first mirrors the system, so its onPause work runs before the
			// next screen is created. Activities not opened through start have no controller and
			// are not paused.
			controller.pause();
		}
		// This consumes the intent, and it must name exactly cls; otherwise the assertion reports
		// what was started instead, or null.
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + " but got " + next);
		}
		return start(cls, next);
	}

	/** Returns to an activity that an earlier follow left. */
	protected static void back(Activity to) {
		controllers.get(to).resume();
	}

	/** Waits until the activity starts the given screen, then opens it. */
	protected static <T extends Activity> T await(Activity from, Class<T> cls) throws Exception {
		// peek leaves the intent in place so that follow can consume it.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return follow(from, cls);
	}

	protected static String toast() {
		shadowOf(Looper.getMainLooper()).idle();
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		// The text is read from the view with the app's R.id.message, so this reads only toasts
		// whose view holds that id.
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

	/** A finger's tap in the middle of the view, through the window that shows it. */
	protected static void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// These are the view's middle in window coordinates: at (100, 200) with size 80 by 40 the
		// touch lands at (140, 220).
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Dispatching from the root view lets hit-testing choose the receiver, as a real finger
		// would.
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Waits for a shown dialog that holds the view, and returns it. */
	protected static AlertDialog dialog(int viewId) throws InterruptedException {
		// Only a showing dialog that contains viewId counts, so an older or different dialog is
		// never returned.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& ShadowAlertDialog.getLatestAlertDialog().findViewById(viewId) != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Picks the named item of the list dialog shown last. */
	protected static void pick(String item) throws InterruptedException {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
		ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
		for (int i = 0; i < list.getCount(); i++) {
			if (item.equals(list.getItemAtPosition(i))) {
				shadowOf(list).performItemClick(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError(item + " not offered");
	}

	public interface Action {
		void run() throws Exception;
	}

	/** Runs the action and returns the SMS code the server stand-in printed for the telephone. */
	protected static String sms(String telephone, Action action) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Everything printed during the action and the wait is captured as UTF-8. The finally
		// block restores System.out even when the wait times out.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		// The telephone goes into the pattern unquoted, which suits digit strings. The group takes
		// exactly six digits.
		Pattern code = Pattern.compile("\\[sms\\] " + telephone + " code (\\d{6})");
		try {
			action.run();
			waitFor(() -> code.matcher(printed.toString()).find());
		} finally {
			System.setOut(out);
		}
		Matcher found = code.matcher(printed.toString());
		found.find();
		return found.group(1);
	}

	/** Asks for an SMS code the way the register screen does. */
	protected static String sms(String telephone) throws Exception {
		return sms(telephone, () -> HTTPUtils.HTTPGet(LoginInfo.getAuthToken(), false, false,
				HttpRequestInfo.GET_SECCODE + telephone + "&type=1"));
	}

	/** Chooses the named places in the city picker the activity opened, and hands the result back. */
	protected static void chooseCity(Activity from, String... names) throws Exception {
		// The picker gets the very intent the activity started for result, so receiveResult can
		// match it as the request.
		Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
		CitySelectActivity picker = start(CitySelectActivity.class, request);
		ListView list = (ListView) picker.findViewById(R.id.lv_city);
		for (String name : names) {
			int position = 0;
			// Each name is searched from the top of the list, and names are chosen in the order
			// given.
			while (!name.equals(list.getItemAtPosition(position))) {
				position++;
			}
			shadowOf(list).performItemClick(position);
		}
		// The picker must have set result code 8, and its result intent is handed back to from as
		// the system would deliver it.
		assertEquals(8, shadowOf(picker).getResultCode());
		shadowOf(from).receiveResult(request, 8, shadowOf(picker).getResultIntent());
	}

	/** A position fix of the device's GPS. */
	protected static void locate(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
	}

	/** A real JPEG file, as a camera would write it. */
	protected static File jpeg(File file) throws Exception {
		// The parent directories are created first because ImageIO cannot write into a missing
		// folder.
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.ORANGE);
		g.fillRect(0, 0, 640, 480);
		g.dispose();
		ImageIO.write(image, "jpg", file);
		return file;
	}

	/** Logs in through the login screen and returns the screen it lands on. */
	protected static Activity login(Intent intent, Class<? extends Activity> landing) throws Exception {
		LoginAgentActivity login = start(LoginAgentActivity.class, intent);
		type(login, R.id.edit_user, "agent01");
		type(login, R.id.edit_pwd, "123456");
		// The credentials are always agent01 and 123456, and the keep-password box is left
		// untouched.
		click(login, R.id.login);
		return await(login, landing);
	}

	protected static Activity login() throws Exception {
		return login(new Intent(RuntimeEnvironment.getApplication(), LoginAgentActivity.class),
				com.evsarel.activity.MainActivity.class);
	}
}

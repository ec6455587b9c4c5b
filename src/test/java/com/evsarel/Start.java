/*
 * Launches the app as a device would. It starts AgentServer on a free loopback port, points the
 * app at it through a system property and grants the manifest's permissions. It then builds the
 * launcher activity named by the package manager, prints the visible texts of that first screen
 * and stops the server.
 */
package com.evsarel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.AgentServer;

/**
 * The start: runs the server stand-in on a loopback port, does the host's part (the launch
 * intent, the install-time grant of the manifest's permissions) and prints the first screen.
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void launch() throws Exception {
		int port;
		// Port 0 asks the OS for a free port; the probe socket is closed at once so AgentServer
		// can bind that number.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty("evsarel.server", "https://127.0.0.1:" + port);
		AgentServer.trustThisServer();
		AgentServer server = new AgentServer(port);
		System.out.println("server stand-in: " + server.getBaseUrl());
		Application app = RuntimeEnvironment.getApplication();
		String[] permissions = app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
		shadowOf(app).grantPermissions(permissions);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The activity class comes from the launch intent's component. setup() takes the activity
		// through create, start and resume, so its views exist before printing.
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("first screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
		server.stop();
	}

	/**
	 * Walks the view tree depth first, skipping any view that is not visible together with its
	 * whole subtree. A TextView (buttons included) prints its text, or an empty EditText prints
	 * its hint in brackets. Only ViewGroups are descended into.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (text.getText().length() > 0) {
				System.out.println("  " + text.getText());
			} else if (view instanceof EditText && text.getHint() != null) {
				System.out.println("  [" + text.getHint() + "]");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

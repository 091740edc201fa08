/*
 * Drives the app for the tests and AppStart. It starts the app with chosen preferences, delivers
 * broadcasts and runs the main looper, and polls for background results. It also reads back
 * preferences, t_msg rows and posted notifications. One module server instance is shared by the
 * whole run.
 */
package com.evdazo.f3.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.evdazo.f3.android.corea.manager.App;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.util.DataBaseHelper;
import com.evdazo.f3.android.util.PreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import moduleserver.ModuleServer;

import org.robolectric.RuntimeEnvironment;

/** What Android and the user do for the tests and the start: start the app, deliver, wait, look. */
public final class Host {

	public static final String USER = "13800000000";
	public static final String GETUI_ACTION = "com.igexin.sdk.action.GETUI_APP_ID";
	private static ModuleServer server;

	/** The module server stand-in on a free port, one for the whole run. */
	public static synchronized ModuleServer server() throws Exception {
		// Created once; later calls return the same instance, and synchronized keeps two threads
		// from creating two.
		if (server == null) {
			server = new ModuleServer(0, ModuleServer.DEFAULT_DATA);
		}
		return server;
	}

	/** Starts the app as a new process would, with these preferences (key, value, ...) stored. */
	public static App start(String... prefs) {
		App app = (App) RuntimeEnvironment.getApplication();
		PreferencesManager manager = new PreferencesManager(app);
		// prefs alternates key then value; an odd count throws ArrayIndexOutOfBoundsException on
		// the last key.
		for (int i = 0; i < prefs.length; i += 2) {
			manager.savePreference(prefs[i], prefs[i + 1]);
		}
		// Cleared because Constants caches both addresses in these static fields, so a previous
		// start's server would otherwise still be used.
		Constants.MODULE_INTERFACE_SERVER = "";
		Constants.MAIN_INTERFACE_SERVER = "";
		// onCreate runs again on the same Application and reloads Constants from what was just
		// stored.
		app.onCreate();
		return app;
	}

	/** The app started with a signed-in user and the module server set to moduleServer. */
	public static App signedIn(String moduleServer) {
		return start(PreferencesManager.USER_ID, USER, PreferencesManager.USER_PASSWORD, "secret",
				PreferencesManager.HTTP_MAIN_SERVER, moduleServer);
	}

	public static void deliver(Intent intent) {
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// Runs the main looper so receivers have handled the broadcast before this returns; work
		// they move to other threads may still be running.
		idle();
	}

	public static Intent getui(int action, String key, String value) {
		return new Intent(GETUI_ACTION).putExtra("action", action).putExtra(key, value);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper run until done holds, for ten seconds at the most. */
	public static void await(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Background results such as onPostExecute wait on the main looper, so each poll runs
			// the looper first.
			idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				// fail throws AssertionError, which ends the loop.
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static String pref(String key) {
		return new PreferencesManager(RuntimeEnvironment.getApplication()).getString(key);
	}

	/** The rows of t_msg, each "from_user|content|status|is_received". */
	public static List<String> messages() {
		DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
		// A null where and null args select every row, received or not.
		Cursor cursor = db.selectByConditions("t_msg", null, null);
		List<String> rows = new ArrayList<String>();
		while (cursor.moveToNext()) {
			// A null content shows as null, as in admin|null|60|1.
			rows.add(cursor.getString(cursor.getColumnIndex("from_user")) + "|"
					+ cursor.getString(cursor.getColumnIndex("content")) + "|"
					+ cursor.getInt(cursor.getColumnIndex("status")) + "|"
					+ cursor.getInt(cursor.getColumnIndex("is_received")));
		}
		cursor.close();
		db.close();
		return rows;
	}

	/** The notifications posted, each "title / text". */
	public static List<Notification> notifications() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Returns the notifications posted through the app's NotificationManager, as Robolectric
		// records them.
		return shadowOf(nm).getAllNotifications();
	}

	public static String text(Notification n) {
		// A missing title or text prints as null.
		return n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
				+ n.extras.getCharSequence(Notification.EXTRA_TEXT);
	}
}

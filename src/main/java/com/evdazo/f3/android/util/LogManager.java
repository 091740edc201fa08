/*
 * Writes to the Android log under three fixed tags; the tests read the GeTui and SysInfo tags back
 * from the log.
 */
package com.evdazo.f3.android.util;

import android.util.Log;

/** The app's log lines, each kind under its own tag. */
public class LogManager {

	public static final String TAG_GETUI = "PushGeTui";
	public static final String TAG_SYSINFO = "SysInfo";
	public static final String TAG_DEBUG = "F3";

	public static void logPushForGeiTui(String msg) {
		Log.i(TAG_GETUI, msg);
	}

	public static void logSysInfo(String msg) {
		Log.i(TAG_SYSINFO, msg);
	}

	public static void d(String msg) {
		Log.d(TAG_DEBUG, msg);
	}

	public static void logEx(Exception e) {
		// The message is e.toString(), and the stack trace follows it.
		Log.e(TAG_DEBUG, e.toString(), e);
	}
}

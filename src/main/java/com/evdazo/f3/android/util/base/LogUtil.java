/*
 * Logs at error level, tagged with the simple name of the class passed in.
 */
package com.evdazo.f3.android.util.base;

import android.util.Log;

public class LogUtil {

	public static void e(Class<?> cls, String msg) {
		Log.e(cls.getSimpleName(), msg);
	}
}

/*
 * Process-wide singleton that reads the SIM subscriber id through TelephonyManager.
 */
package com.evdazo.f3.android.corea.manager;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Engine {

	private static Engine me;
	private final Context context;

	private Engine(Context context) {
		// Keeps the application context, so the singleton never holds on to an Activity passed in
		// by its first caller.
		this.context = context.getApplicationContext();
	}

	public static synchronized Engine getMe(Context context) {
		if (me == null) {
			me = new Engine(context);
		}
		return me;
	}

	/** The SIM's subscriber id as the device reports it; null where it reports none. */
	public String getImsi() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}
}

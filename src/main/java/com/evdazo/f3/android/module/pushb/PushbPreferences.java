/*
 * Reads the sound and vibrate switches from the default shared preferences, the same store
 * PreferencesManager uses; a key never written reads as true.
 */
package com.evdazo.f3.android.module.pushb;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The user's PushB alert settings, each on unless set off. */
public class PushbPreferences {

	/**
	 * Stored as booleans; the tests write SETTING_SOUND_ALERT straight into the default
	 * preferences.
	 */
	public static final String SETTING_SOUND_ALERT = "pushb_setting_sound_alert";
	public static final String SETTING_VIBRATE_ALERT = "pushb_setting_vibrate_alert";

	private final SharedPreferences preferences;

	public PushbPreferences(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean getSettingSoundAlert() {
		return preferences.getBoolean(SETTING_SOUND_ALERT, true);
	}

	public boolean getSettingVibrateAlert() {
		return preferences.getBoolean(SETTING_VIBRATE_ALERT, true);
	}
}

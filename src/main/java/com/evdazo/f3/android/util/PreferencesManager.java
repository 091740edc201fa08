/*
 * Thin wrapper over the default shared preferences: typed getters for fixed keys, getString for
 * any key, and savePreference for string writes. A missing string reads as "" or the caller's
 * default, and a missing port reads as 0.
 */
package com.evdazo.f3.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences. The login and the server sync write the user and server keys; the push
 * receivers write theirs through savePreference.
 */
public class PreferencesManager {

	public static final String USER_ID = "user_id";
	public static final String USER_PASSWORD = "user_password";
	/**
	 * The tests show Constants.imei is loaded from this key at app start.
	 */
	public static final String SIM_ID = "sim_id";
	public static final String UDP_MAIN_SERVER = "udp_main_server";
	public static final String UDP_MAIN_SERVER_PORT = "udp_main_server_port";
	public static final String REG_TOICP_CMCC = "reg_toicp_cmcc";
	public static final String REG_TOICP_UNICOM = "reg_toicp_unicom";
	public static final String REG_TOICP_TELECOM = "reg_toicp_telecom";
	public static final String CENTRAL_SERVER = "central_server";
	public static final String HTTP_MAIN_SERVER = "http_main_server";

	private final SharedPreferences preferences;

	public PreferencesManager(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public String getUserId(String def) {
		return preferences.getString(USER_ID, def);
	}

	public String getUserPassword(String def) {
		return preferences.getString(USER_PASSWORD, def);
	}

	public String getSIMId(String def) {
		return preferences.getString(SIM_ID, def);
	}

	public String getUDPMainServer() {
		return getString(UDP_MAIN_SERVER);
	}

	/**
	 * Read with getInt, so a port stored as a string throws ClassCastException; savePreference
	 * cannot write it, and the tests use putInt.
	 */
	public int getUDPMainServerPort() {
		return preferences.getInt(UDP_MAIN_SERVER_PORT, 0);
	}

	public String getRegToicpCMCC() {
		return getString(REG_TOICP_CMCC);
	}

	public String getRegToicpUNICOM() {
		return getString(REG_TOICP_UNICOM);
	}

	public String getRegToicpTELECOM() {
		return getString(REG_TOICP_TELECOM);
	}

	public String getCentralServer() {
		return getString(CENTRAL_SERVER);
	}

	public String getHttpMainServer() {
		return getString(HTTP_MAIN_SERVER);
	}

	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public void savePreference(String key, String value) {
		// commit writes before returning, so a read right after sees the value; its success flag
		// is dropped.
		preferences.edit().putString(key, value).commit();
	}
}

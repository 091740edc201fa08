/*
 * Stand-in for Baidu's push SDK (com.baidu.android.pushservice), which is not served here.
 * It only keeps what the app hands it, where a run can read it: no push service is started.
 */
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.List;

public class PushManager {

	/** The API key of the last startWork call. */
	public static String apiKey;
	/** The tags of the last setTags call. */
	public static List<String> tags;

	public static void startWork(Context context, int loginType, String apiKey) {
		PushManager.apiKey = apiKey;
	}

	public static void setTags(Context context, List<String> tags) {
		PushManager.tags = tags;
	}
}

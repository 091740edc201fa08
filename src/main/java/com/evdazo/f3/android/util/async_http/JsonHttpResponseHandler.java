/*
 * Subclasses override only the callbacks they need; ResponseJsonClient never calls onCache.
 */
package com.evdazo.f3.android.util.async_http;

import org.json.JSONObject;

/** The callbacks of ResponseJsonClient.post; each does nothing unless overridden. */
public class JsonHttpResponseHandler {

	public void onStart() {
	}

	public void onCache(String content) {
	}

	public void onSuccess(JSONObject json) {
	}

	public void onFinish() {
	}
}

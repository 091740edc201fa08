/*
 * Starts a new thread per call that runs the handler's onStart, then onSuccess with the reply
 * parsed as a JSON object, and always onFinish. The callbacks run on that thread, and a failed
 * post or parse is only logged, so onSuccess is skipped.
 */
package com.evdazo.f3.android.util;

import android.content.ContentValues;

import com.evdazo.f3.android.util.async_http.JsonHttpResponseHandler;

import org.json.JSONObject;

/** Posts a form to a server that answers in JSON, off the calling thread. */
public class ResponseJsonClient {

	/** useCache is accepted for the callers' form; no reply is cached. */
	public static void post(final String url, final ContentValues values, boolean useCache,
			final JsonHttpResponseHandler handler) {
		new Thread() {
			@Override
			public void run() {
				handler.onStart();
				try {
					handler.onSuccess(new JSONObject(Response.post(url, values)));
				} catch (Exception e) {
					LogManager.logEx(e);
				} finally {
					handler.onFinish();
				}
			}
		}.start();
	}
}

/*
 * On process start, onCreate loads the stored preferences into Constants; notify_State lives here
 * so it lasts as long as the process.
 */
package com.evdazo.f3.android.corea.manager;

import android.app.Application;

public class App extends Application {

	/** 0 until a new-message notification has been shown, then 1. */
	private int notify_State = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		Constants.InitValue(this);
	}

	public int getNotify_State() {
		return notify_State;
	}

	public void setNotify_State(int notify_State) {
		this.notify_State = notify_State;
	}
}

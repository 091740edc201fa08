/*
 * Walks the app through one session under Robolectric and prints what each step left behind: a
 * GeTui client id, the Baidu start and bind, a pushed message and an opened PushB. Each step
 * delivers a broadcast and, where work runs off the main thread, waits on a condition before
 * printing.
 */
package com.evdazo.f3.android;

import android.content.Intent;
import android.util.Base64;

import com.baidu.android.pushservice.PushManager;
import com.evdazo.f3.android.corea.manager.App;
import com.evdazo.f3.android.corea.manager.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric, standing for Android, runs the app and delivers what the push SDKs and
 * the app broadcast, against the module server stand-in named by -Dmodule.server. Not part of the
 * test run; the README starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void run() {
		// The module server comes from -Dmodule.server and defaults to port 8090 on localhost.
		App app = Host.signedIn(System.getProperty("module.server", "http://127.0.0.1:8090"));
		System.out.println("module server: " + Constants.getModuleInterfaceServer(app) + ", user: " + Constants.userId);

		// Action 10002 carries the client id, which the app stores under getui_push_clientid.
		Host.deliver(Host.getui(10002, "clientid", "getui-client-1"));
		System.out.println("GeTui client id -> getui_push_clientid=" + Host.pref("getui_push_clientid"));

		Host.deliver(new Intent(Constants.BROADCAST_OPEN_CLIENT));
		// The start is not finished when deliver returns, so the run waits until PushManager.tags
		// is set.
		Host.await("Baidu's startWork", () -> PushManager.tags != null);
		System.out.println("open client -> baidu_push_apikey=" + Host.pref("baidu_push_apikey")
				+ ", Baidu started with key " + PushManager.apiKey + " and tags " + PushManager.tags);

		String bind = "{\"response_params\":{\"appid\":\"app-1\",\"channel_id\":\"channel-1\",\"user_id\":\"user-1\"}}";
		// A bind reply with error_msg 0 whose content is the JSON above; the app stores its
		// channel, user and app ids.
		Host.deliver(new Intent("com.baidu.android.pushservice.action.RECEIVE").putExtra("method", "method_bind")
				.putExtra("error_msg", 0).putExtra("content", bind.getBytes()));
		System.out.println("Baidu bind -> baidu_push_channelid=" + Host.pref("baidu_push_channelid")
				+ ", baidu_push_userid=" + Host.pref("baidu_push_userid") + ", baidu_push_appid="
				+ Host.pref("baidu_push_appid"));

		String notice = "{\"fromuser\":\"service\",\"message\":\"m1001\"}";
		// Action 10001 with a null client id carries the Base64 notice, whose message field m1001
		// is the id that gets fetched.
		Host.deliver(Host.getui(10001, "clientid", null)
				.putExtra("payload", Base64.encode(notice.getBytes(), Base64.NO_WRAP)));
		Host.await("the pushed message", () -> !Host.notifications().isEmpty());
		System.out.println("GeTui payload -> t_msg " + Host.messages() + ", notification: "
				+ Host.text(Host.notifications().get(0)));

		Host.deliver(new Intent(Constants.BROADCAST_OPEN_PUSHB));
		// A count of 3 means the two waiting messages were added to the one stored above.
		Host.await("the two waiting messages", () -> Host.messages().size() == 3
				&& Host.text(Host.notifications().get(0)).contains("3 "));
		System.out.println("open pushb -> t_msg " + Host.messages() + ", notification: "
				+ Host.text(Host.notifications().get(0)));
	}
}

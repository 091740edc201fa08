/*
 * Exercises the app's push registration under Robolectric by sending broadcasts through Host and
 * checking their effects. Those effects are the devices recorded by a local ModuleServer, the
 * preferences the app saved, the values kept by the PushManager stub, and the lines written to
 * ShadowLog. setUp resets the server's device map and the stub's static fields before each test,
 * so every assertion sees only what that test's own broadcasts caused.
 */
package com.evdazo.f3.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.android.pushservice.PushManager;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.SecurityUtil;

import java.util.Arrays;
import java.util.Map;

import moduleserver.ModuleServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

	/**
	 * A Baidu bind reply whose appid, channel id and user id are a1, ch1 and u1;
	 * bindReplyIsRecordedOrRegistersAgain expects exactly these values back.
	 */
	private static final String BIND = "{\"response_params\":{\"appid\":\"a1\",\"channel_id\":\"ch1\",\"user_id\":\"u1\"}}";
	private ModuleServer server;
	private String serverUrl;

	@Before
	public void setUp() throws Exception {
		server = Host.server();
		// Clearing lets getuiClientIdRefusedWithoutUserIsNotSaved expect an empty map.
		server.devices.clear();
		// The port is read back from the server, so the address the app uses always matches the
		// port it is actually listening on.
		serverUrl = "http://127.0.0.1:" + server.port();
		// These static fields outlive a test; nulling them lets the awaits below treat tags !=
		// null as a fresh registration.
		PushManager.apiKey = null;
		PushManager.tags = null;
	}

	@Test
	public void getuiClientIdIsRecordedAndSaved() {
		Host.signedIn(serverUrl);
		Host.deliver(Host.getui(10002, "clientid", "cid-1"));
		assertEquals("cid-1", server.devices.get(Host.USER).get("getui_clientid"));
		assertEquals("cid-1", Host.pref("getui_push_clientid"));
	}

	/** Robolectric keeps one receiver for a test, whose flag lets one client id through. */
	@Test
	public void getuiClientIdRefusedWithoutUserIsNotSaved() {
		// The server address is set but no user is signed in.
		Host.start(PreferencesManager.HTTP_MAIN_SERVER, serverUrl);
		Host.deliver(Host.getui(10005, "clientid", "cid-0"));
		assertTrue(server.devices.isEmpty());
		assertEquals("", Host.pref("getui_push_clientid"));
	}

	@Test
	public void openClientStartsBaiduWithDecryptedKeyOnlyForSignedInUser() throws Exception {
		Host.start(PreferencesManager.HTTP_MAIN_SERVER, serverUrl);
		Host.deliver(new Intent(Constants.BROADCAST_ASYNC_USER_SUCCESS));
		// Nothing can be awaited when proving that something did not happen, so a fixed pause
		// gives background work time to act before the negative checks.
		Thread.sleep(300);
		assertNull(PushManager.apiKey);
		assertEquals("", Host.pref("baidu_push_apikey"));

		Host.signedIn(serverUrl);
		Host.deliver(new Intent(Constants.BROADCAST_OPEN_CLIENT));
		// The test waits for setTags, then checks the key passed to startWork.
		Host.await("Baidu's startWork", () -> PushManager.tags != null);
		assertEquals("sandboxBaiduApiKey609797", PushManager.apiKey);
		assertEquals(Arrays.asList("609797"), PushManager.tags);
		String sent = Host.pref("baidu_push_apikey");
		// The saved key must be the encrypted form: it must not contain the plain text, yet
		// decrypting it must give back the key handed to Baidu.
		assertFalse(sent.contains("sandbox"));
		assertEquals(PushManager.apiKey, SecurityUtil.desDecrypt(sent, "YOUR_DES_KEY"));
	}

	@Test
	public void bindReplyIsRecordedOrRegistersAgain() {
		Host.signedIn(serverUrl);
		Host.deliver(bind(0, BIND));
		Map<String, String> device = server.devices.get(Host.USER);
		assertEquals("ch1", device.get("baidu_channelid"));
		assertEquals("u1", device.get("baidu_userid"));
		assertEquals("ch1", Host.pref("baidu_push_channelid"));
		assertEquals("u1", Host.pref("baidu_push_userid"));
		assertEquals("a1", Host.pref("baidu_push_appid"));

		// Unparsable content must cause a new registration, which is seen as a new setTags call.
		Host.deliver(bind(0, "not json"));
		Host.await("registration after a bad bind reply", () -> PushManager.tags != null);
		// The tags are reset so the next await can only pass on another registration.
		PushManager.tags = null;
		Host.deliver(bind(30607, BIND));
		Host.await("registration after error 30607", () -> PushManager.tags != null);
	}

	@Test
	public void loggedBranchesWriteTheirLines() {
		Host.start();
		Host.deliver(Host.getui(10006, "appid", "app-9"));
		Host.deliver(Host.getui(1002, "clientid", ""));
		Host.deliver(new Intent("com.baidu.android.pushservice.action.notification.CLICK"));
		assertTrue(logged(LogManager.TAG_GETUI, "GexinSdkDemo---appid:app-9"));
		assertTrue(logged(LogManager.TAG_GETUI, "GexinSdkDemo--NOTIFY_MSG"));
		assertTrue(logged(LogManager.TAG_SYSINFO, "通知用户点击事件处理="));
	}

	/**
	 * The error code is added as an int extra under error_msg, and the content as bytes in the
	 * platform's default charset.
	 */
	private static Intent bind(int errorCode, String content) {
		return new Intent("com.baidu.android.pushservice.action.RECEIVE").putExtra("method", "method_bind")
				.putExtra("error_msg", errorCode).putExtra("content", content.getBytes());
	}

	/**
	 * Matches by prefix because the logged lines carry values after the fixed text; an empty tag
	 * gives false.
	 */
	private static boolean logged(String tag, String start) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(start)) {
				return true;
			}
		}
		return false;
	}
}

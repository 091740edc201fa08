/*
 * Runs the push pipeline end to end against the shared module server. GeTui and Baidu notices
 * become fetches, fetches become t_msg rows with a status, and new rows raise one unread-count
 * notification that opens the inbox. Bad payloads, failed fetches, toasts and alert settings are
 * covered too.
 */
package com.evdazo.f3.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ContentValues;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.ListView;
import android.widget.TextView;

import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.module.pushb.InboxIconUI;
import com.evdazo.f3.android.module.pushb.PushbPreferences;
import com.evdazo.f3.android.module.pushb.TTMessage;
import com.evdazo.f3.android.util.DataBaseHelper;
import com.evdazo.f3.android.util.LogManager;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagePipelineTest {

	private String serverUrl;

	@Before
	public void setUp() throws Exception {
		serverUrl = "http://127.0.0.1:" + Host.server().port();
	}

	@Test
	public void pushedMessagesFromGeTuiAndBaiduAreFetchedStoredAndNotified() {
		Host.signedIn(serverUrl);
		Host.deliver(Host.getui(10001, "x", null).putExtra("payload", payload("m1001").getBytes()));
		// Waiting for the first row before the Baidu push fixes the row order that the final
		// assertion expects.
		Host.await("the GeTui message", () -> Host.messages().size() == 1);
		Host.deliver(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string",
				payload("m1002")));
		// Two fetched messages leave a single notification whose text gives the count 2.
		Host.await("the Baidu message", () -> Host.notifications().size() == 1
				&& Host.text(Host.notifications().get(0)).equals("新消息 / 2 条未读信息。"));
		// Status 80 is what a successful fetch writes as DOWNLOAD_DONE; is_received is 1 on every
		// fetched row.
		assertEquals(Arrays.asList("service|欢迎使用 F3 推送消息|80|1", "admin|Your order has shipped.|80|1"),
				Host.messages());
	}

	@Test
	public void payloadThatIsNotTheNoticeIsLoggedAndNothingStored() throws Exception {
		Host.signedIn(serverUrl);
		String notJson = Base64.encodeToString("hello".getBytes(), Base64.NO_WRAP);
		Host.deliver(Host.getui(10001, "x", null).putExtra("payload", notJson.getBytes()));
		Host.deliver(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string", notJson));
		// Nothing should happen, so there is no condition to wait for; the pause gives any
		// background work time to run first.
		Thread.sleep(300);
		Host.idle();
		assertTrue(Host.messages().isEmpty());
		// Each receiver logs JSONException joined to the payload it could not read, under its own
		// tag.
		assertEquals("JSONException" + notJson, last(LogManager.TAG_GETUI));
		assertEquals("JSONException" + notJson, last(LogManager.TAG_SYSINFO));
	}

	@Test
	public void openPushbFetchesEveryWaitingMessage() {
		Host.signedIn(serverUrl);
		Host.deliver(new Intent(Constants.BROADCAST_OPEN_PUSHB));
		Host.await("both messages", () -> Host.messages().size() == 2 && Host.notifications().size() == 1
				&& Host.text(Host.notifications().get(0)).endsWith("2 条未读信息。"));
		assertTrue(Host.messages().contains("admin|Your order has shipped.|80|1"));
	}

	@Test
	public void fetchStatusTellsRefusedUnreadableAndUnreachable() throws Exception {
		HttpServer garbled = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Answers every request with 200 and the three bytes <a>, an unclosed element, so the
		// parse fails after a good HTTP answer.
		garbled.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 3);
			exchange.getResponseBody().write("<a>".getBytes());
			exchange.close();
		});
		garbled.start();
		String garbledUrl = "http://127.0.0.1:" + garbled.getAddress().getPort();

		Host.signedIn(serverUrl);
		// m2001 is the refused case; its row is expected to keep the starting status 60.
		Host.deliver(fetch("m2001"));
		Host.await("refused", () -> Host.messages().size() == 1);
		// Signing in again restarts the app, so the cached module address switches to the garbled
		// server.
		Host.signedIn(garbledUrl);
		Host.deliver(fetch("m1001"));
		Host.await("unreadable", () -> Host.messages().size() == 2);
		garbled.stop(0);
		// The app still points at the stopped server, so the post fails to connect and GetMsgTask
		// leaves status 60.
		Host.deliver(fetch("m1001"));
		Host.await("unreachable", () -> Host.messages().size() == 3);
		// Refused and unreachable both give 60 (DOWNLOAD_FAIL) and the unreadable reply gives 70
		// (DOWNLOAD_DONE_ERROR); content stays null in all three.
		assertEquals(Arrays.asList("admin|null|60|1", "admin|null|70|1", "admin|null|60|1"), Host.messages());
	}

	@Test
	public void sendResultsAreToasted() {
		Host.start();
		Host.deliver(new Intent(Constants.TT_BROADCAST_ACTION_SEND_MSG_FAIL).putExtra("errercode", "E42"));
		assertEquals("E42", ShadowToast.getTextOfLatestToast());
		Host.deliver(new Intent(Constants.TT_BROADCAST_ACTION_SEND_MSG_DONE));
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unreadCountNotifiesWithTheUsersAlertsAndOpensInbox() {
		Host.start();
		Intent newMessage = new Intent(Constants.BROADCAST_PUSHB_RECEIVED_NEW_MESSAGE);
		Host.deliver(newMessage);
		assertTrue(Host.notifications().isEmpty());

		// A READED row is not counted, so only the DOWNLOAD_DONE row makes the count 1.
		store("service", "read", Constants.MSG_STATUS_READED);
		store("admin", "hello", Constants.MSG_STATUS_DOWNLOAD_DONE);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean(PushbPreferences.SETTING_SOUND_ALERT, false).commit();
		Host.deliver(newMessage);
		Notification n = Host.notifications().get(0);
		assertEquals("新消息 / 1 条未读信息。", Host.text(n));
		// Sound is off and vibrate is unset, which PushbPreferences reads as true, so the test
		// expects only DEFAULT_VIBRATE.
		assertEquals(Notification.DEFAULT_VIBRATE, n.defaults);

		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals("inbox", open.getStringExtra("showtab"));
		InboxIconUI inbox = Robolectric.buildActivity(InboxIconUI.class, open).setup().get();
		ListView list = inbox.getListView();
		list.measure(0, 0);
		// Measuring and laying out the list makes it create the child views that getChildAt
		// returns.
		list.layout(0, 0, 480, 800);
		assertEquals(2, list.getAdapter().getCount());
		TextView sender = list.getChildAt(1).findViewById(android.R.id.text1);
		TextView content = list.getChildAt(1).findViewById(android.R.id.text2);
		// Child 1 is the second stored row, so the test relies on rows coming back in insertion
		// order.
		assertEquals("admin hello", sender.getText() + " " + content.getText());
	}

	private static String payload(String message) {
		String json = "{\"fromuser\":\"" + (message.equals("m1001") ? "service" : "admin") + "\",\"message\":\""
				+ message + "\"}";
		// DEFAULT ends the Base64 with a line break, unlike the NO_WRAP payloads elsewhere, so
		// wrapped input is covered too.
		return Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
	}

	private static Intent fetch(String msgId) {
		TTMessage msg = new TTMessage();
		msg.setFromUserId("admin");
		msg.setMsgId(msgId);
		// This is the same broadcast TTMsgManager.receiveMessage sends, with the id set directly.
		return new Intent(Constants.BROADCAST_PUSHB_ACTION_RECEIVENMS).putExtra("TTMessage", msg);
	}

	private static void store(String from, String content, int status) {
		ContentValues row = new ContentValues();
		row.put("from_user", from);
		row.put("content", content);
		row.put("status", status);
		row.put("is_received", 1);
		DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
		db.getWritableDatabase().insert("t_msg", null, row);
		db.close();
	}

	private static String last(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.get(logs.size() - 1).msg;
	}
}

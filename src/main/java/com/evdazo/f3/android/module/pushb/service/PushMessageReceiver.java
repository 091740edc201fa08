/*
 * Handles push-service and app broadcasts by intent action. MESSAGE broadcasts carry Base64 JSON,
 * which becomes a TTMessageNotify for TTMsgManager. RECEIVE broadcasts for the bind method carry
 * app, channel and user ids, which are synced to the module server and saved to preferences after
 * a successful reply. The app's open-client and user-sync broadcasts fetch an encrypted API key
 * from the server, decrypt it and start the push service with a fixed tag, which later produces
 * the bind broadcast handled here. Any exception in onReceive is logged and the broadcast is
 * dropped.
 */
package com.evdazo.f3.android.module.pushb.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.evdazo.f3.android.corea.manager.App;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.corea.manager.Engine;
import com.evdazo.f3.android.module.pushb.GetMsgNotifyThread;
import com.evdazo.f3.android.module.pushb.InboxIconUI;
import com.evdazo.f3.android.module.pushb.PushbPreferences;
import com.evdazo.f3.android.module.pushb.TTMessageNotify;
import com.evdazo.f3.android.module.pushb.TTMsgManager;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.Response;
import com.evdazo.f3.android.util.ResponseJsonClient;
import com.evdazo.f3.android.util.SecurityUtil;
import com.evdazo.f3.android.util.async_http.JsonHttpResponseHandler;
import com.evdazo.f3.android.util.base.Base64;
import com.evdazo.f3.android.util.base.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;

public class PushMessageReceiver extends BroadcastReceiver {
	public static final String TAG = PushMessageReceiver.class.getSimpleName();
	private PushbPreferences manager;
	AlertDialog.Builder builder;
	private PreferencesManager appPreferenceManager;
	private Context context;// 应用的上下文
	App mApp = null;
	/**
	 * Counts bind retries for this receiver instance. The check of <= 5 runs before the increment,
	 * so retries happen at counts 0 through 5, allowing up to six regBaiduApi calls.
	 */
	private int reRegCount = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {

			// These fields must be set before dispatch because regBaiduApi, SyncPushNotification
			// and showNotification read them later.
			this.context = context;
			appPreferenceManager = new PreferencesManager(context);
			manager = new PushbPreferences(context);
			mApp = (App) context.getApplicationContext();
			if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
				String msg = intent.getExtras().getString("message_string");
				LogManager.logSysInfo("message--" + msg);

				TTMessageNotify notify = new TTMessageNotify();
				try {
					// Same decoding as the payload path elsewhere: Base64 to bytes, bytes to text
					// with the default charset, then JSON with "fromuser" and "message".
					byte[] pull = Base64.decode(msg);
					String de = new String(pull);
					JSONObject json = new JSONObject(de);

					String from = json.getString("fromuser");
					String content = json.getString("message");

					notify.setFromUserId(from);
					notify.setMsgContent(content);

					LogManager.logSysInfo("msg--" + notify);
					TTMsgManager.receiveMessage(context, notify);

				} catch (JSONException e) {
					Log.d(TAG, "PushB 收到内容非法" + msg);
					LogManager.logSysInfo("JSONException" + msg);
				}
			} else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
				String method = intent.getStringExtra("method");
				LogManager.logSysInfo("处理绑定等方法的返回数据" + method);
				if ("method_bind".equals(method)) {
					// The error code comes from the "error_msg" extra and defaults to 0 when the
					// extra is absent, so a missing extra takes the success branch.
					int errorCode = intent.getIntExtra("error_msg", 0);
					String content = new String(intent.getByteArrayExtra("content"));
					LogManager.logSysInfo("绑定成功-返回内容" + content);
					if (errorCode == 0) {
						try {
							// Expects {"response_params":{"appid","channel_id","user_id"}}. Any
							// missing key counts as a failed bind and starts re-registration.
							JSONObject contentJson = new JSONObject(content);

							JSONObject params = contentJson.getJSONObject("response_params");

							String appId = params.getString("appid");
							String channelId = params.getString("channel_id");
							String userId = params.getString("user_id");

							SyncPushNotification(appId, channelId, userId);

						} catch (JSONException e) {
							LogManager.logSysInfo("JSONException 绑定失败，重新绑定");
							if (reRegCount <= 5) {
								reRegCount++;
								regBaiduApi();
							}
						}

					} else if (errorCode == 30607) {

						// Error code 30607 retries the same way as a malformed reply. Any other
						// nonzero code reaches only the log line below.
						LogManager.logSysInfo("pushb 绑定失败，重新绑定");
						if (reRegCount <= 5) {
							reRegCount++;
							regBaiduApi();
						}
					}

					LogManager.logSysInfo("baidu Bind  errorCode=" + errorCode + " " + content);

				}
			} else if (intent.getAction().equals("com.evdazo.tt.ec609797.android.braodcast_action_open_client")
					|| "com.evdazo.tt.ec609797.ASYNC_USER_SUCCESS".equalsIgnoreCase(intent.getAction())) {
				LogManager.logSysInfo("收到广播------：" + intent.getAction());
				// Registration stops here only when both the user id and the password are empty.
				// Either one alone is enough to continue.
				if ("".equals(appPreferenceManager.getUserId("")) && "".equals(appPreferenceManager.getUserPassword(""))) {
					LogManager.logSysInfo("收到广播--用户信息为空，无法注册PushB----");
					return;
				}
				// This check only logs. regBaiduApi runs whether or not channel and user ids are
				// already stored.
				if ("".equals(appPreferenceManager.getString("baidu_push_channelid"))
						&& "".equals(appPreferenceManager.getString("baidu_push_userid"))) {
					LogManager.logSysInfo("需要注册PushB信息-------");
				}
				regBaiduApi();

			} else if (intent.getAction().equals("com.baidu.android.pushservice.action.notification.CLICK")) {
				Log.d(TAG, "intent=" + intent.toUri(0));
				LogManager.logSysInfo("通知用户点击事件处理=" + intent.toUri(0));
			} else if (intent.getAction().equals("com.evdazo.tt.ec609797.android.braodcast_action_open_pushb")) {
				new GetMsgNotifyThread(context, "0", false, false).start();
			}

		} catch (Exception e) {
			LogManager.logSysInfo("pushb" + e.toString());

		}
	}

	/**
	 * Asks the GetECParams endpoint for the push API key, using the fixed ecid, the stored user id
	 * and the device IMEI. The reply arrives asynchronously in onSuccess, where the key is
	 * decrypted and passed to startWork, which later leads to the bind RECEIVE broadcast handled
	 * in onReceive.
	 */
	private void regBaiduApi() {

		ContentValues args = new ContentValues();
		args.put("ecid", "609797");
		args.put("msisdn", appPreferenceManager.getUserId(""));
		args.put("imei", Constants.imei);
		final String interfaceUrl = Constants.getModuleInterfaceServer(context) + Constants.PUSHB_INTERFACE_GetECParams;
		ResponseJsonClient.post(interfaceUrl, args, false, new JsonHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onCache(String content) {
				super.onCache(content);
			}

			@Override
			public void onSuccess(JSONObject json) {
				try {
					LogManager.d("onSuccess:" + json.toString());
					String apikey = json.getString("baiduapikey");
					// The key is saved before decryption and even when it is empty. An empty key
					// skips startWork and setTags.
					appPreferenceManager.savePreference("baidu_push_apikey", apikey);
					LogManager.logSysInfo(interfaceUrl + " baiduapikey=" + "========" + "609797");
					if (!"".equals(apikey)) {

						apikey = SecurityUtil.desDecrypt(apikey, "YOUR_DES_KEY");
						//注册百度推送用户
						PushManager.startWork(PushMessageReceiver.this.context, 0, apikey);
						// Push: 设置自己的标签. 标签多为某个类别，同一类别的用户可以接收相同的推送消息，用户可有多个标签。
						List<String> tags = new ArrayList<String>();
						tags.add("609797");
						PushManager.setTags(PushMessageReceiver.this.context, tags);
					}

				} catch (Exception e) {
					// A missing "baiduapikey" field or a decryption failure ends up here and is
					// only logged. super.onSuccess still runs afterwards.
					LogManager.logEx(e);
					LogManager.logSysInfo("Exception==" + e.toString());
				}
				super.onSuccess(json);
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	/**
	 * Posts notification id 0, so each call replaces the previous one, and a tap opens InboxIconUI
	 * on the inbox tab with CLEAR_TOP. Sound, and vibration nested inside it, apply only while
	 * App's notify state is 0. The state is set to 1 at the end, so later calls stay silent until
	 * something else resets it.
	 */
	private void showNotification(int iconId, String message) {

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
		CharSequence tickerText = message;

		// 当用户点击通知后到指定页面
		Intent intent = new Intent(context, InboxIconUI.class);
		Bundle b = new Bundle();
		b.putString("showtab", "inbox");
		intent.putExtras(b);

		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, 0);

		Notification notification = new Notification();
		notification.icon = iconId;
		notification.tickerText = tickerText;
		if (mApp.getNotify_State() == 0 && manager.getSettingSoundAlert()) {
			notification.defaults |= Notification.DEFAULT_SOUND;
			if (manager.getSettingVibrateAlert()) {
				Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				// Times are in milliseconds: wait 10, vibrate 100, wait 20, vibrate 200. A repeat
				// index of -1 plays the pattern once.
				long[] pattern = { 10, 100, 20, 200 }; // OFF/ON/OFF/ON...

				vibrator.vibrate(pattern, -1);
			}

		}

		notification.setLatestEventInfo(context, "新消息", tickerText,
				contentIntent);

		mNotificationManager.notify(0, notification);
		mApp.setNotify_State(1);
	}

	/**
	 * Sends the device identity and bind ids to the sync endpoint. The tag packs the ids as
	 * "channelId,userId,appId" so that parseXML can split them back into three preferences after a
	 * successful reply.
	 */
	private void SyncPushNotification(String appId, String channelId, String userId) {
		if (!channelId.equals(appPreferenceManager.getString("baidu_push_channelid"))) {
		}
		String url = Constants.getModuleInterfaceServer(context) + Constants.PUSHB_INTERFACE_SyncPushNotification;
		ContentValues args = new ContentValues();
		args.put("platform", "a");
		args.put("Imsi", Engine.getMe(context).getImsi());
		args.put("ECECCID", "609797");
		args.put("LoginMsisdn", appPreferenceManager.getUserId(""));
		args.put("baidu_channelid", channelId);
		args.put("baidu_userid", userId);

		Response rs = new Response() {

			@Override
			public Response parseXML(Document doc) {
				Response result = new Response();
				try {
					getDefaultNode(doc, result);
					if (result.isResult() && getTag() != null && !"".equals(getTag().toString())) {
						// Indexes 0, 1 and 2 follow the channelId,userId,appId order built in
						// setTag below. If the split gives fewer parts, the array access throws,
						// and the exception is caught and logged.
						String[] params = getTag().toString().split(",");
						appPreferenceManager.savePreference("baidu_push_channelid", params[0]);
						appPreferenceManager.savePreference("baidu_push_userid", params[1]);
						appPreferenceManager.savePreference("baidu_push_appid", params[2]);
					}
				} catch (Exception ex) {
					LogManager.logEx(ex);
					LogManager.logSysInfo("Exception===" + ex.toString());
					LogUtil.e(getClass(), ex.toString());
				}
				return result;
			}
		};
		try {
			// The tag must be set before execute, because parseXML reads it when the server reply
			// is parsed.
			rs.setTag(channelId + "," + userId + "," + appId);
			rs.execute(url, args);
		} catch (Exception ex) {
			LogManager.logEx(ex);
			LogManager.logSysInfo("Exception===" + ex.toString());
			LogUtil.e(getClass(), ex.toString());
		}
	}

}

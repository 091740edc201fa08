/*
 * Receives broadcasts from a push SDK and branches on the integer "action" extra. Payload
 * broadcasts are Base64-decoded into JSON and passed to TTMsgManager as a TTMessageNotify.
 * Client-id broadcasts trigger one registration call to the module server per receiver instance,
 * and the id is stored in preferences only after the server's XML reply reports success. Other
 * action codes are only logged. onReceive must run first on each instance, because it sets the
 * context and preference manager that the helper methods read.
 */
package com.evdazo.f3.android.module.pushb.service;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.corea.manager.Engine;
import com.evdazo.f3.android.module.pushb.InboxListUI;
import com.evdazo.f3.android.module.pushb.TTMessageNotify;
import com.evdazo.f3.android.module.pushb.TTMsgManager;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.Response;
import com.evdazo.f3.android.util.base.Base64;
import com.evdazo.f3.android.util.base.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;

public class GeTuiReceiver extends BroadcastReceiver {

	public static final String TAG = "openClient";
	private Context context;
	/**
	 * Guards regGeTui so that one receiver instance sends the sync at most once, even if both
	 * client-id actions arrive.
	 */
	private boolean flag = false;
	private PreferencesManager appPreferenceManager;
	public final static String CLIENTID_SAVE = "getui_push_clientid";

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		appPreferenceManager = new PreferencesManager(context);
		Bundle bundle = intent.getExtras();
		LogManager.logPushForGeiTui("GexinSdkDemo---onReceive() action="
				+ bundle.getInt("action"));

		// Cases 10002 and 10005 both read "clientid" and both go through regGeTui, while 10006 and
		// 1002 only log.
		switch (bundle.getInt("action")) {
		case 10001:
			LogManager.logPushForGeiTui("GexinSdkDemo---GET_MSG_DATA");
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");
			if (payload != null) {
				// The bytes are turned into text with the platform default charset, and that text
				// is then treated as Base64 in sendMsgBroadCast.
				String data = new String(payload);
				LogManager.logPushForGeiTui("GexinSdkDemo----Got Payload:"+ data);
				sendMsgBroadCast(data);
			}
			break;
		case 10002:
			String clientid = bundle.getString("clientid");
			LogManager.logPushForGeiTui("GexinSdkDemo---GET_CLIENTID------->" + clientid);
			// 得到clientid之后上传服务器保存，用于消息的推送
			regGeTui(clientid);
			
			break;
		case 10006:
			String appid = bundle.getString("appid");
			String taskid = bundle.getString("taskid");
			String actionid = bundle.getString("actionid");
			String result = bundle.getString("result");
			long timestamp = bundle.getLong("timestamp");
			LogManager.logPushForGeiTui("GexinSdkDemo---appid:" + appid);
			LogManager.logPushForGeiTui("GexinSdkDemo---taskid:" + taskid);
			LogManager.logPushForGeiTui("GexinSdkDemo--actionid:" + actionid);
			LogManager.logPushForGeiTui("GexinSdkDemo--result:" + result);
			LogManager.logPushForGeiTui("GexinSdkDemo-timestamp:" + timestamp);
			break;
		case 10005:
			String clientid1 =bundle.getString("clientid");
			regGeTui(clientid1);
			LogManager.logPushForGeiTui("GexinSdkDemo---CHECK_CLIENTID------->" + clientid1);
			break;
		case 1002:
			LogManager.logPushForGeiTui("GexinSdkDemo--NOTIFY_MSG");
			break;		
		}
	}
	/**
	 * flag is set after SyncPushNotification returns, including when that call logged and
	 * swallowed an exception, so this instance does not try again.
	 */
	private void regGeTui(String clientid){
		if(!flag){
			SyncPushNotification(clientid);
			flag = true;
		}	
	}
	/**
	 * Expects record to be Base64 text that decodes to a JSON object with string fields "fromuser"
	 * and "message". A missing field or non-JSON text raises JSONException, which is logged with
	 * the raw record, and no message is delivered.
	 */
	private void sendMsgBroadCast(String record) {

		TTMessageNotify msg = new TTMessageNotify();
		try {
			byte[] pull = Base64.decode(record);
			String de = new String(pull);
			JSONObject json = new JSONObject(de);

			String from = json.getString("fromuser");
			String content = json.getString("message");

			msg.setFromUserId(from);
			msg.setMsgContent(content);

			LogManager.logPushForGeiTui("msg--" + msg);
			TTMsgManager.receiveMessage(context, msg);

		} catch (JSONException e) {
			LogManager.logPushForGeiTui("JSONException" + record);
		}
	}

	/**
	 * Starts InboxListUI with data under the TAG extra key. FLAG_ACTIVITY_NEW_TASK is needed
	 * because a receiver's context is not an Activity.
	 */
	private void openClient(Context context, String data) {

		Intent launchIntent = new Intent(context, InboxListUI.class);
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launchIntent.putExtra(TAG, data);
		context.startActivity(launchIntent);

	}
	/**
	 * Posts platform "a", the IMSI, the fixed ECECCID value, the stored user id and the client id
	 * to the sync endpoint.
	 */
	private void SyncPushNotification(String clientId) {
		String url = Constants.getModuleInterfaceServer(context)
				+ Constants.PUSHB_INTERFACE_SyncPushNotification;
		ContentValues args = new ContentValues();
		args.put("platform", "a");
		args.put("Imsi", Engine.getMe(context).getImsi());
		args.put("ECECCID", "609797");
		args.put("LoginMsisdn", appPreferenceManager.getUserId(""));
		args.put("getui_clientid", clientId);

		Response rs = new Response() {

			@Override
			public Response parseXML(Document doc) {
				Response result = new Response();
				try {
					getDefaultNode(doc, result);
					// getTag reads the tag of the enclosing anonymous Response, which was set to
					// clientId before execute, and not the tag of the new result object. A null or
					// empty client id skips the save.
					if (result.isResult() && getTag()!=null && !"".equals(getTag().toString())) {
						String clientid=(String)getTag();
						appPreferenceManager.savePreference(CLIENTID_SAVE, clientid);//保存clientid
					}
				} catch (Exception ex) {
					LogManager.logEx(ex);
					LogManager.logPushForGeiTui("Exception===" + ex.toString());
					LogUtil.e(getClass(), ex.toString());
				}
				return result;
			}
		};
		try {
			// setTag must come before execute so that parseXML can read the client id back when
			// the reply is parsed.
			rs.setTag(clientId);
			rs.execute(url, args);
		} catch (Exception ex) {
			LogManager.logEx(ex);
			LogManager.logPushForGeiTui("Exception===" + ex.toString());
			LogUtil.e(getClass(), ex.toString());
		}
	}
	
}

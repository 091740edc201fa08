/*
 * Reacts to the app's own pushb broadcasts, matching action names without regard to case. A
 * receive-message broadcast passes its serialized TTMessage to GetMsgTask, send-fail and send-done
 * broadcasts show a toast, and a new-message broadcast counts matching rows in t_msg and posts one
 * inbox notification with that count. onReceive stores the context and PushbPreferences that
 * showNotification reads, so it must run first.
 */
package com.evdazo.f3.android.module.pushb.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import com.evdazo.f3.android.corea.manager.App;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.module.pushb.GetMsgTask;
import com.evdazo.f3.android.module.pushb.InboxIconUI;
import com.evdazo.f3.android.module.pushb.PushbPreferences;
import com.evdazo.f3.android.module.pushb.TTMessage;
import com.evdazo.f3.android.util.DataBaseHelper;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.ec609797.android.R;

public class TTBroadcastReceiver extends BroadcastReceiver {

	private Context context;
	private PushbPreferences appPreferenceManager;	
	App mApp = null;
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		String action = intent.getAction();
		LogManager.d("action:" + action);
		LogManager.logPushForGeiTui("receiver download message command");
		appPreferenceManager = new PushbPreferences(context);
		mApp = (App) context.getApplicationContext();
		if ("com.evdazo.tt.ec609797.android.braodcast_pushb_action_receive_msg"
				.equalsIgnoreCase(action)) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// getSerializable returns null when the "TTMessage" key is missing, and that null
				// is still passed to GetMsgTask.
				TTMessage msg = (TTMessage) extras
						.getSerializable("TTMessage");
				new GetMsgTask(context).execute(msg);
			}

		} else if ("com.evdazo.tt.ec609797.android.braodcast_action_send_msg_fail"
				.equalsIgnoreCase(action)) {
			Bundle extras = intent.getExtras();

			try {

				// The toast text comes from the "errercode" extra. Null extras or a value that is
				// not a String throws, and the exception is only logged.
				Toast.makeText(context, (String) extras.get("errercode"),
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				LogManager.logEx(e);
			}

		} else if ("com.evdazo.tt.ec609797.android.braodcast_action_send_msg_done"
				.equalsIgnoreCase(action)) {
			try {
				Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				LogManager.logEx(e);
			}
		} else if ("com.evdazo.tt.ec609797.android.braodcast_pushb_action_received_new_message".equalsIgnoreCase(action)) {

			Cursor cursor = null;
			DataBaseHelper db = null;
			try {
				int count;
				try {
					db = new DataBaseHelper(context);
					// Counts received rows (is_received = 1) whose status is download done, done
					// with error, or failed. The three status placeholders are bound in that
					// order.
					cursor = db.selectByConditions("t_msg",
							"is_received= ? and (status = ?  or status = ?  or status= ? )"
							,
							new String[] { String.valueOf(1),
									String.valueOf(Constants.MSG_STATUS_DOWNLOAD_DONE),
									String.valueOf(Constants.MSG_STATUS_DOWNLOAD_DONE_ERROR),
									String.valueOf(Constants.MSG_STATUS_DOWNLOAD_FAIL)});
					count = cursor.getCount();
				} catch (Exception e) {
					LogManager.logEx(e);
					// A failed query counts as zero, so no notification appears. The finally block
					// closes the cursor before the helper in both cases.
					count = 0;
				} finally {
					if (cursor != null) {
						cursor.close();
					}
					if (db != null) {
						db.close();
					}
				}
				// For example, 3 matching rows give the text "3 条未读信息。".
				if (count > 0) {
					showNotification(R.drawable.icon, count + " 条未读信息。");
				}
			} catch (Exception e) {
				LogManager.logEx(e);
			}
		}

	}

	/**
	 * Sound and vibration come from the two PushbPreferences settings: both on gives sound plus
	 * vibrate, one on gives only that one, and neither leaves defaults at 0. The fixed id 0 means
	 * each new count replaces the earlier notification instead of adding another.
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

		boolean isVibrately = appPreferenceManager.getSettingVibrateAlert();
		if (appPreferenceManager.getSettingSoundAlert() && isVibrately) {
			notification.defaults = Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE;
		} else if (appPreferenceManager.getSettingSoundAlert()) {
			notification.defaults = Notification.DEFAULT_SOUND;
		} else if (isVibrately) {
			notification.defaults = Notification.DEFAULT_VIBRATE;
		}
		

		// 同一通知只提醒一次
		notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;

		notification.setLatestEventInfo(context, "新消息", tickerText,
				contentIntent);

		mNotificationManager.notify(0, notification);
	}
}

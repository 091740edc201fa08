/*
 * Turns a pushed notice into a fetch request, sent as a broadcast rather than fetched in place.
 */
package com.evdazo.f3.android.module.pushb;

import android.content.Context;
import android.content.Intent;

import com.evdazo.f3.android.corea.manager.Constants;

public class TTMsgManager {

	/** Hands a pushed notice to TTBroadcastReceiver, which fetches its message. */
	public static void receiveMessage(Context context, TTMessageNotify notify) {
		TTMessage msg = new TTMessage();
		msg.setFromUserId(notify.getFromUserId());
		// The notice's message field is the id to fetch, not the message text.
		msg.setMsgId(notify.getMsgContent());
		Intent intent = new Intent(Constants.BROADCAST_PUSHB_ACTION_RECEIVENMS);
		intent.putExtra("TTMessage", msg);
		context.sendBroadcast(intent);
	}
}

/*
 * Runs on its own thread: posts the signed-in user id and the message type to the module server's
 * notify interface, then turns each Push element of a reply flagged Result 1 into a
 * TTMessageNotify and hands it to TTMsgManager.receiveMessage, which broadcasts it for fetching. A
 * failed post or parse is logged and the run ends; nothing is retried.
 */
package com.evdazo.f3.android.module.pushb;

import android.content.ContentValues;
import android.content.Context;

import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.Response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Asks the module server for the notices waiting for the signed-in user and hands each on. */
public class GetMsgNotifyThread extends Thread {

	private final Context context;
	private final String msgType;

	/** The two flags are taken for the callers' form; nothing asks for their behaviour. */
	public GetMsgNotifyThread(Context context, String msgType, boolean flag1, boolean flag2) {
		this.context = context;
		this.msgType = msgType;
	}

	@Override
	public void run() {
		ContentValues args = new ContentValues();
		// With nobody signed in, the id is the empty string and the request is still sent.
		args.put("LoginMsisdn", new PreferencesManager(context).getUserId(""));
		args.put("MsgType", msgType);
		try {
			new Response() {
				@Override
				public Response parseXML(Document doc) {
					Response result = new Response();
					getDefaultNode(doc, result);
					NodeList pushs = doc.getElementsByTagName("Push");
					// result never changes inside the loop, so a reply with Result 0 skips every
					// Push.
					for (int i = 0; result.isResult() && i < pushs.getLength(); i++) {
						Element push = (Element) pushs.item(i);
						TTMessageNotify notify = new TTMessageNotify();
						notify.setFromUserId(push.getAttribute("fromuser"));
						notify.setMsgContent(push.getAttribute("message"));
						TTMsgManager.receiveMessage(context, notify);
					}
					return result;
				}
			}.execute(Constants.getModuleInterfaceServer(context) + Constants.PUSHB_INTERFACE_GETMSGNOTIFY, args);
		} catch (Exception e) {
			LogManager.logEx(e);
		}
	}
}

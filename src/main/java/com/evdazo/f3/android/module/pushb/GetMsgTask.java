/*
 * Runs in the background once per batch: for each TTMessage it posts the user id and message id to
 * the module server, reads the first Content element, and inserts one t_msg row whatever the
 * outcome, with status recording that outcome. After the batch, onPostExecute broadcasts
 * BROADCAST_PUSHB_RECEIVED_NEW_MESSAGE on the main thread.
 */
package com.evdazo.f3.android.module.pushb;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.util.DataBaseHelper;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.Response;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/** Fetches each message from the module server, stores it in t_msg, then tells the app. */
public class GetMsgTask extends AsyncTask<TTMessage, Void, Void> {

	private final Context context;

	public GetMsgTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(TTMessage... msgs) {
		String url = Constants.getModuleInterfaceServer(context) + Constants.PUSHB_INTERFACE_RECEIVENMS;
		String userId = new PreferencesManager(context).getUserId("");
		DataBaseHelper db = new DataBaseHelper(context);
		try {
			for (TTMessage msg : msgs) {
				ContentValues args = new ContentValues();
				args.put("LoginMsisdn", userId);
				args.put("MsgID", msg.getMsgId());
				ContentValues row = new ContentValues();
				row.put("from_user", msg.getFromUserId());
				row.put("msg_id", msg.getMsgId());
				row.put("is_received", 1);
				// Rows start as DOWNLOAD_FAIL, which stays when the reply has Result 0 or the post
				// throws IOException, as on a non-200 answer or an unreachable server.
				row.put("status", Constants.MSG_STATUS_DOWNLOAD_FAIL);
				try {
					Response rs = new Response() {
						@Override
						public Response parseXML(Document doc) {
							Response result = new Response();
							getDefaultNode(doc, result);
							NodeList content = doc.getElementsByTagName("Content");
							if (content.getLength() > 0) {
								result.setTag(content.item(0).getTextContent());
							}
							return result;
						}
					}.execute(url, args);
					// Result 1 with a Content element stores its text as DOWNLOAD_DONE; Result 1
					// without one gives DOWNLOAD_DONE_ERROR.
					if (rs.isResult() && rs.getTag() != null) {
						row.put("content", rs.getTag().toString());
						row.put("status", Constants.MSG_STATUS_DOWNLOAD_DONE);
					} else if (rs.isResult()) {
						row.put("status", Constants.MSG_STATUS_DOWNLOAD_DONE_ERROR);
					}
				} catch (IOException e) {
					LogManager.logEx(e);
				} catch (Exception e) {
					LogManager.logEx(e);
					row.put("status", Constants.MSG_STATUS_DOWNLOAD_DONE_ERROR);
				}
				// This sits outside the inner try, so a failed fetch still leaves a row, with
				// content null.
				db.getWritableDatabase().insert("t_msg", null, row);
			}
		} finally {
			db.close();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		context.sendBroadcast(new Intent(Constants.BROADCAST_PUSHB_RECEIVED_NEW_MESSAGE));
	}
}

/*
 * Carries a sender and a server message id from TTMsgManager to the fetch; it is Serializable so
 * it can travel as the Intent extra named TTMessage.
 */
package com.evdazo.f3.android.module.pushb;

import java.io.Serializable;

/** A message to fetch from the module server, handed on in a broadcast. */
public class TTMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fromUserId;
	private String msgId;

	public String getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
}

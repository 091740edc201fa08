/*
 * Holds one parsed push notice; msgContent carries the id of a message on the module server, which
 * TTMsgManager copies into TTMessage.msgId.
 */
package com.evdazo.f3.android.module.pushb;

/** The notice that a push carries: who sent it and the message it names on the module server. */
public class TTMessageNotify {

	private String fromUserId;
	private String msgContent;

	public String getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	/**
	 * Prints both fields, for log lines.
	 */
	@Override
	public String toString() {
		return "TTMessageNotify[fromUserId=" + fromUserId + ", msgContent=" + msgContent + "]";
	}
}

package com.evdazo.f3.android.module.pushb;

/** The inbox as GeTuiReceiver opens it: the same screen as InboxIconUI. */
public class InboxListUI extends InboxIconUI {
}

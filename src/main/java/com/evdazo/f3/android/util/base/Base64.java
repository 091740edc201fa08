/*
 * Decodes with Android's DEFAULT flags, which accept line breaks; malformed input throws
 * IllegalArgumentException.
 */
package com.evdazo.f3.android.util.base;

/** Standard Base64, as the push payloads carry it. */
public class Base64 {

	public static byte[] decode(String s) {
		return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
	}
}

/*
 * Decrypts Base64 DES text in ECB mode with PKCS5 padding, so no IV is involved.
 */
package com.evdazo.f3.android.util;

import com.evdazo.f3.android.util.base.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class SecurityUtil {

	/** Decrypts Base64 text that was DES-encrypted under the first 8 bytes of key. */
	public static String desDecrypt(String text, String key) throws Exception {
		// DESKeySpec throws InvalidKeyException when the key's UTF-8 bytes are fewer than 8, and
		// ignores any bytes after the eighth.
		DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
		return new String(cipher.doFinal(Base64.decode(text)), StandardCharsets.UTF_8);
	}
}

/*
 * Signs a payment order string with RSA: the Base64 PKCS#8 key is decoded and turned into a
 * private key, and that key signs the content's UTF-8 bytes. The class keeps no state, so calls do
 * not depend on one another.
 */
package com.jalvinor.shen.sht.util;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs the order string handed to Alipay (sign_type "RSA": SHA1 with RSA).
 */
public class SignUtils {

	/**
	 * Key algorithm for KeyFactory. If the PKCS#8 bytes hold another kind of key, generatePrivate
	 * throws and sign returns "".
	 */
	private static final String ALGORITHM = "RSA";

	private static final String SIGN_ALGORITHM = "SHA1WithRSA";

	private static final String CHARSET = "UTF-8";

	/**
	 * The signature of content's UTF-8 bytes, in Base64 on one line. privateKey is the merchant's
	 * RSA private key, PKCS#8 in Base64 (line breaks allowed). When the key cannot be read or the
	 * signing fails it returns "": the caller URL-encodes the answer unchecked, and Alipay then
	 * refuses the unsigned order, so the payment reports failure.
	 */
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance(ALGORITHM).generatePrivate(keySpec);
			Signature signature = Signature.getInstance(SIGN_ALGORITHM);
			signature.initSign(key);
			signature.update(content.getBytes(CHARSET));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			// Every exception ends here, including a null content failing at getBytes, so the
			// caller gets "" and never null.
			Log.e("SignUtils", "sign failed: " + e);
			return "";
		}
	}
}

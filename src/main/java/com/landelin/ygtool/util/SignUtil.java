package com.landelin.ygtool.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 接口签名
 * <p>
 * The token that ProtocolBill.getPublicData sends: Base64 (no line breaks) of the UTF-8 bytes of
 * the signed string. The server side undoes it with a plain Base64 decode.
 */
public class SignUtil {

	/**
	 * Base64 of the string's UTF-8 bytes, without line breaks; null gives null.
	 */
	public static String sign(String content) {
		if (content == null) {
			return null;
		}
		try {
			return Base64.encodeToString(content.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

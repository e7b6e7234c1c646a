/*
 * Returns the MD5 digest of a byte array as hex text, two digits per byte with optional uppercase,
 * wrapping the checked missing-algorithm exception in a RuntimeException.
 */
package com.zendalia.wanka.app.base.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class  Md5Util {

	private static String toHex(byte[] src, String seperator, boolean uppercase) {
		StringBuilder sb = new StringBuilder();
		for (byte b : src) {
			String hex = Integer.toHexString(b & 0xFF);
			if (uppercase) {
				hex = hex.toUpperCase();
			}
			// Integer.toHexString drops leading zeros, so bytes below 16 get a 0 prepended; the
			// separator follows every byte, the last included.
			if (hex.length() == 1) {
				sb.append("0");
			}
			sb.append(hex).append(seperator);
		}
		return sb.toString();
	}

	public static String md5Hex(byte[] bytes, boolean uppercase) {
		try {
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			algorithm.reset();
			algorithm.update(bytes);
			byte[] digest = algorithm.digest();
			return toHex(digest, "", uppercase);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}

	}
}

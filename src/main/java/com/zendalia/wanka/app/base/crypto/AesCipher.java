/*
 * Derives an AES key from a salt, encrypts a string with AES in CBC mode with PKCS5 padding under
 * a fixed IV, and returns the result as Base64 text through Base64Codec. encrypt feeds the private
 * md5Hex into aesEncrypt. aesDecrypt reverses aesEncrypt for callers holding the same IV and key
 * strings.
 */
package com.zendalia.wanka.app.base.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

	/**
	 * Uppercase hex digits indexed by a 4-bit value, so md5Hex always yields uppercase text.
	 */
	private static final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Hashes the platform-default bytes of src and writes each digest byte as two hex digits, high
	 * nibble first, giving 32 characters for the 16-byte MD5 digest.
	 */
	private static String md5Hex(String src) throws NoSuchAlgorithmException {
		MessageDigest messageDigestAlgorithm = MessageDigest
				.getInstance("MD5");
		messageDigestAlgorithm.update(src.getBytes());
		byte messageDigest[] = messageDigestAlgorithm.digest();

		StringBuilder hexString = new StringBuilder(2 * messageDigest.length);
		for (int i = 0; i < messageDigest.length; i++) {
			hexString.append(hexDigits[(messageDigest[i] & 0xf0) >>> 4]);
			hexString.append(hexDigits[messageDigest[i] & 0xf]);
		}
		return hexString.toString();
	}

	public static String encrypt(String salt, String src)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// The IV bytes must number 16, the AES block size, or cipher init throws
		// InvalidAlgorithmParameterException.
		String iv = "IV_PLACEHOLDER00";
		// the key is the second half of the MD5 hex of the salted input
		String key = md5Hex("SALT_PLACEHOLDER" + salt);
		// substring(16) of the 32-character hex keeps 16 characters, which getBytes turns into a
		// 16-byte AES-128 key; the null encoding makes Base64Codec use the default charset.
		return Base64Codec.encode(
				aesEncrypt(iv, key.substring(key.length() / 2), src.getBytes()),
				null);
	}

	public static byte[] aesEncrypt(String iv, String key,
			byte[] encryptContentKey) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		// The key's byte length picks the AES variant; lengths other than 16, 24 or 32 make init
		// throw InvalidKeyException.
		SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec,
				new IvParameterSpec(iv.getBytes()));
		// PKCS5 padding rounds the output up to the next multiple of 16 bytes, so a 16-byte input
		// gives 32 bytes.
		byte[] result = cipher.doFinal(encryptContentKey);

		return result;
	}

	public static byte[] aesDecrypt(String iv, String key,
			byte[] encryptContentKey) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec,
				new IvParameterSpec(iv.getBytes()));
		// Decryption needs the same IV and key strings used to encrypt; a wrong key usually
		// surfaces as BadPaddingException when the padding is stripped.
		byte[] result = cipher.doFinal(encryptContentKey);

		return result;
	}
}

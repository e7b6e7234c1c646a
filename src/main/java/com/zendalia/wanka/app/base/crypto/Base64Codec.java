/*
 * Encodes bytes to Base64-style text and decodes it back. encode maps every 3 input bytes to 4
 * table symbols, breaks lines after each 76 symbols and pads a short final group. decode strips
 * trailing whitespace and padding, maps symbols back to 6-bit values by range, packs each 4 into 3
 * bytes, and returns null on any byte outside its accepted set.
 */
package com.zendalia.wanka.app.base.crypto;

import java.io.UnsupportedEncodingException;

public final class Base64Codec {
	private static final byte[] encodeTable = {(byte) 65, (byte) 66,
			(byte) 67, (byte) 68, (byte) 69, (byte) 70, (byte) 71, (byte) 72,
			(byte) 73, (byte) 74, (byte) 75, (byte) 76, (byte) 77, (byte) 78,
			(byte) 79, (byte) 80, (byte) 81, (byte) 82, (byte) 83, (byte) 84,
			(byte) 85, (byte) 86, (byte) 87, (byte) 88, (byte) 89, (byte) 90,
			(byte) 97, (byte) 98, (byte) 99, (byte) 100, (byte) 101,
			(byte) 102, (byte) 103, (byte) 104, (byte) 105, (byte) 106,
			(byte) 107, (byte) 108, (byte) 109, (byte) 110, (byte) 111,
			(byte) 112, (byte) 113, (byte) 114, (byte) 115, (byte) 116,
			(byte) 117, (byte) 118, (byte) 119, (byte) 120, (byte) 121,
			(byte) 122, (byte) 48, (byte) 49, (byte) 50, (byte) 51, (byte) 52,
			(byte) 53, (byte) 54, (byte) 55, (byte) 56, (byte) 57, (byte) 43,
			(byte) 47};

	public static String encode(byte[] binaryData, String encoding)
			throws UnsupportedEncodingException {

		// Sizes the buffer as n*4/3 symbols plus one slot per 76 symbols and 3 spare; for 57 bytes
		// that is 76 + 1 + 3 = 80 slots, of which 77 are used.
		int lengthDataBits = binaryData.length * 4 / 3;
		byte[] encodedData = new byte[lengthDataBits + (lengthDataBits / 76 + 3)];
		int encodedIndex = 0;
		int sixtyFourCharCount = 0;

		int i = 0;

		// Covers whole 3-byte groups only; i stops at n - n % 3, so the switch below reads the
		// remaining 1 or 2 bytes from there.
		for (i = 0; i < binaryData.length - binaryData.length % 3; i += 3) {

			// Splits 24 bits into four 6-bit indices: the top 6 bits of byte 0, its low 2 with the
			// top 4 of byte 1, the low 4 of byte 1 with the top 2 of byte 2, then the low 6 of
			// byte 2.
			encodedData[(encodedIndex++)] = encodeTable[((binaryData[i] & 0xFF) >> 2)];
			encodedData[(encodedIndex++)] = encodeTable[((binaryData[i] & 0x3) << 4 | (binaryData[(i + 1)] & 0xFF) >> 4)];
			encodedData[(encodedIndex++)] = encodeTable[((binaryData[(i + 1)] & 0xF) << 2 | (binaryData[(i + 2)] & 0xFF) >> 6)];
			encodedData[(encodedIndex++)] = encodeTable[(binaryData[(i + 2)] & 0x3F)];
			// Subtracting the newline count makes the test count only symbols, so byte 10 follows
			// symbols 76, 152 and so on; decode skips it as whitespace.
			char isLineBreak = (encodedIndex - sixtyFourCharCount) % 76 == 0 ? '\001'
					: '\000';
			if ((isLineBreak != 0) && (encodedIndex != 0)) {
				encodedData[(encodedIndex++)] = 10;
				sixtyFourCharCount++;
			}
		}

		// One leftover byte gives two symbols and two padding bytes (61), two leftover bytes give
		// three symbols and one, so symbols always come in fours.
		switch (binaryData.length % 3) {
			case 1 :
				encodedData[(encodedIndex++)] = encodeTable[((binaryData[(i)] & 0xFF) >> 2)];
				encodedData[(encodedIndex++)] = encodeTable[((binaryData[(i)] & 0x3) << 4)];
				encodedData[(encodedIndex++)] = 61;
				encodedData[(encodedIndex++)] = 61;
				break;
			case 2 :
				encodedData[(encodedIndex++)] = encodeTable[((binaryData[(i)] & 0xFF) >> 2)];
				encodedData[(encodedIndex++)] = encodeTable[((binaryData[(i)] & 0x3) << 4 | (binaryData[(i + 1)] & 0xFF) >> 4)];

				encodedData[(encodedIndex++)] = encodeTable[((binaryData[(i + 1)] & 0xF) << 2)];
				encodedData[(encodedIndex++)] = 61;
		}

		// Only encodedIndex bytes are turned into text because the buffer can be larger; a null
		// encoding uses the platform default charset.
		return encoding != null ? new String(encodedData, 0, encodedIndex,
				encoding) : new String(encodedData, 0, encodedIndex);

	}

	public static String encode(byte[] binaryData)
			throws UnsupportedEncodingException {
		return encode(binaryData, null);
	}

	public static byte[] decode(byte[] encodedData) {
		return decode(encodedData, encodedData.length);
	}

	public static byte[] decode(byte[] encodedData, int length) {
		// Capacity is 3 bytes per 4 input bytes, newlines included; fewer than 4 bytes returns an
		// empty array without reading the input.
		int lengthInBits = length / 4 * 3;
		if (lengthInBits == 0) {
			return new byte[0];
		}

		byte[] decodedData = new byte[lengthInBits];
		int paddingFirstUnit = 0;
		// skip trailing whitespace and count '=' padding
		while (true) {
			// Works backwards: whitespace bytes are dropped, each 61 is counted and dropped, and
			// the first other byte ends the loop with length just past it.
			byte lastByte = encodedData[(length - 1)];
			if ((lastByte != 10) && (lastByte != 13) && (lastByte != 32)
					&& (lastByte != 9)) {
				if (lastByte != 61) {
					break;
				}
				paddingFirstUnit++;
			}
			length--;
		}

		int numBitUnit = 0;
		int reminder = 0;
		int decodedIndex = 0;
		// Whitespace is skipped anywhere in the body, so the newlines encode inserts do not
		// disturb grouping.
		for (int i = 0; i < length; i++) {
			int unsignedByteValue = encodedData[i];
			if ((unsignedByteValue == 10) || (unsignedByteValue == 13)
					|| (unsignedByteValue == 32) || (unsignedByteValue == 9)) {
				continue;
			}
			// Maps by range: 65–90 to 0–25, 97–122 to 26–51, 48–57 to 52–61, 43 to 62, 47 to 63;
			// any other byte, including a 61 before the end, makes the call return null.
			if ((unsignedByteValue >= 65) && (unsignedByteValue <= 90)) {
				unsignedByteValue -= 65;
			} else if ((unsignedByteValue >= 97) && (unsignedByteValue <= 122)) {
				unsignedByteValue -= 71;
			} else if ((unsignedByteValue >= 48) && (unsignedByteValue <= 57)) {
				unsignedByteValue += 4;
			} else if (unsignedByteValue == 43) {
				unsignedByteValue = 62;
			} else if (unsignedByteValue == 47) {
				unsignedByteValue = 63;
			} else {
				return null;
			}

			// Each symbol adds 6 bits; only the low 24 bits are read, so bits shifted above them
			// by earlier groups are ignored.
			reminder <<= 6;
			reminder |= (byte) unsignedByteValue;
			// numBitUnit counts symbols, so every fourth symbol emits a full 3 bytes.
			if (numBitUnit % 4 == 3) {
				decodedData[(decodedIndex++)] = ((byte) ((0xFF0000 & reminder) >> 16));
				decodedData[(decodedIndex++)] = ((byte) ((0xFF00 & reminder) >> 8));
				decodedData[(decodedIndex++)] = ((byte) (0xFF & reminder));
			}
			numBitUnit++;
		}

		// A short tail is shifted by 6 bits per padding byte so its bits sit as in a full group:
		// one pad (three symbols, 18 bits) yields 2 bytes, two pads (two symbols, 12 bits) yield
		// 1.
		if (paddingFirstUnit > 0) {
			reminder <<= 6 * paddingFirstUnit;
			decodedData[(decodedIndex++)] = ((byte) ((0xFF0000 & reminder) >> 16));
			if (paddingFirstUnit == 1) {
				decodedData[(decodedIndex++)] = ((byte) ((0xFF00 & reminder) >> 8));
			}
		}

		// Trims to the bytes actually written, since whitespace and padding leave fewer than the
		// capacity.
		byte[] result = new byte[decodedIndex];
		System.arraycopy(decodedData, 0, result, 0, decodedIndex);
		return result;
	}
}

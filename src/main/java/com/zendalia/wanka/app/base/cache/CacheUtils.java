package com.zendalia.wanka.app.base.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Cached data, one file per key in the app's cache directory.
 */
public final class CacheUtils {

	/**
	 * Returns the bytes cached under key, or null when there are none.
	 */
	public static byte[] read(Context context, String key) {
		File file = new File(context.getCacheDir(), key);
		if (!file.isFile()) {
			return null;
		}
		byte[] bytes = new byte[(int) file.length()];
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			int n = 0;
			while (n < bytes.length) {
				int r = in.read(bytes, n, bytes.length - n);
				if (r < 0) {
					break;
				}
				n += r;
			}
			return bytes;
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}

package com.zendalia.wanka.app.base.log;

import android.content.Context;
import android.util.Log;

/**
 * Writes to android.util.Log under the tag it was created with.
 */
public final class Logger {
	private final String tag;

	private Logger(String tag) {
		this.tag = tag;
	}

	public static Logger getLogger(String tag) {
		return new Logger(tag);
	}

	public static Logger create(String tag) {
		return getLogger(tag);
	}

	/** Nothing to set up: android.util.Log needs no context. */
	public static void init(Context context) {
	}

	public void log(String msg) {
		Log.v(tag, msg);
	}

	public void log(String msg, Throwable t) {
		Log.v(tag, msg, t);
	}

	public void debug(String msg) {
		Log.d(tag, msg);
	}

	public void info(String msg) {
		Log.i(tag, msg);
	}

	public void warn(String msg) {
		Log.w(tag, msg);
	}

	public void warn(String msg, Throwable t) {
		Log.w(tag, msg, t);
	}

	public void error(String msg) {
		Log.e(tag, msg);
	}
}

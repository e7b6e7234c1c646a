package com.zendalia.wanka.app.channel;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Channel id of this build and the device name sent in the user agent.
 */
public class DeviceInfo {
	/** 渠道号 */
	private static final String CHANNEL_ID = "1000";

	public String getChannelId(Context context) {
		return CHANNEL_ID;
	}

	/**
	 * Manufacturer and model joined by "_", with "_" inside either replaced by "-", e.g. "ACME_X-1".
	 */
	public String getDeviceInfo(Context context) {
		return part(Build.MANUFACTURER) + "_" + part(Build.MODEL);
	}

	private static String part(String s) {
		return TextUtils.isEmpty(s) ? "NUL" : s.replace("_", "-");
	}
}

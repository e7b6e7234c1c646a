/*
 * Builds the User-Agent once from a fixed client token and DeviceInfo, then returns the cached
 * string for every request.
 */
package com.zendalia.wanka.app.request;

import android.content.Context;

import com.zendalia.wanka.app.channel.DeviceInfo;

public class UserAgent {
	private static String userAgent = null;

	public static String buildUserAgent(Context context) {
		if (userAgent == null) {
			// The first caller's context determines the device part; contexts passed on later
			// calls are ignored.
			userAgent = String.format("Sample_Client_%s_%s", "h9999j", new DeviceInfo().getDeviceInfo(context));
		}
		return userAgent;
	}
}

/*
 * Static getters and setters for two boolean settings, auto update and sending the app list, kept
 * under separate keys in one private SharedPreferences file.
 */
package com.zendalia.wanka.app.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {
	public static void setAutoUpdate(Context context, boolean isAuto) {
		SharedPreferences preferences = context.getSharedPreferences(
				"wanka_settings_preference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("wanka_key_auto_update", isAuto);
		// commit writes synchronously on the calling thread before returning.
		editor.commit();
	}
	
	public static boolean isAutoUpdate(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"wanka_settings_preference", Context.MODE_PRIVATE);
		// An unset key reads as true, so auto update is on until a user turns it off.
		return preferences.getBoolean("wanka_key_auto_update", true);
	}
	
	public static void setSendAppList(Context context, boolean isSend) {
		SharedPreferences preferences = context.getSharedPreferences(
				"wanka_settings_preference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("wanka_key_send_applist", isSend);
		editor.commit();
	}
	
	public static boolean isSendAppList(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"wanka_settings_preference", Context.MODE_PRIVATE);
		// Also defaults to true when never set.
		return preferences.getBoolean("wanka_key_send_applist", true);
	}
}

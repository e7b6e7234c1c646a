/*
 * Platform-level checks used to choose HTTP stacks and fade styles, a single reused toast, and a
 * few shared constants.
 */
package com.zendalia.wanka.app.base.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.Toast;

import java.util.TimeZone;
import java.util.regex.Pattern;

public class UiUtils {
	public static final TimeZone LA_TIME_ZONE = TimeZone.getTimeZone("America/Los_Angeles");

	public static boolean isHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean isHoneycombMr1() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
	}

	/**
	 * One toast serves every showToast call. Later messages replace its text rather than queuing
	 * new toasts, and it keeps the context from the first call.
	 */
	private static Toast toast = null;

	public static void showToast(Context context, CharSequence msg) {
		if(toast == null){
			toast = Toast.makeText( context, msg, Toast.LENGTH_SHORT);
		}else{
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		
		toast.show();
	}

	/**
	 * Matches text containing an ampersand, then one non-space character, then a semicolon.
	 */
	private static final Pattern HTML_ENTITY_PATTERN = Pattern.compile(".*&\\S;.*");

	private static StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
	private static ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(0xff111111);
	
}

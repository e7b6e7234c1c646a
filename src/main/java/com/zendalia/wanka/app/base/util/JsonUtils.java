/*
 * Reads an HTTP response body as text and splits a flat JSON array of strings into a list by hand.
 */
package com.zendalia.wanka.app.base.util;

import java.util.ArrayList;

import org.apache.http.HttpResponse;

import com.zendalia.wanka.app.base.log.Logger;

public final class JsonUtils {

	private static final Logger LOG = Logger.getLogger("JsonUtils");

	public static String responseToString(final HttpResponse response) {
		// Null for a null response. Otherwise it returns the body text, which is empty on any read
		// failure.
		if (response == null) {
			return null;
		} else {
			return CommonUtils.readEntityToString(response.getEntity());
		}
	}

	public static ArrayList<String> parseStringList(String json) {
		ArrayList<String> stringList = new ArrayList<String>();
		// Strips every quote and backslash, drops the first and last characters as brackets, then
		// splits on each comma. For example, ["a","b"] becomes a and b. Input of two characters or
		// fewer, such as [], gives an empty list.
		if (json != null && json.length() > 2) {
			json = json.replaceAll("\"", "");
			json = json.replaceAll("\\\\", "");
			json = json.substring(1, json.length() - 1);
			int startIndex = 0;
			int endIndex = 0;
			while (endIndex != -1) {
				endIndex = json.indexOf(",", startIndex);
				if (endIndex != -1) {
					stringList.add(json.substring(startIndex, endIndex));
					startIndex = endIndex + 1;
				} else {
					stringList.add(json.substring(startIndex, json.length()));
				}
			}
		}

		return stringList;

	}
}

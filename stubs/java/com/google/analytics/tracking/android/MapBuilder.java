/*
 * Stand-in for the analytics service's hit builder, written for this project: collects a hit's
 * parameters in a map.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

	private final Map<String, String> map = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		return new MapBuilder().set("&t", "appview");
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action)
				.set("&el", label).set("&ev", value == null ? null : value.toString());
	}

	/**
	 * A null value leaves the parameter out.
	 */
	public MapBuilder set(String name, String value) {
		if (value == null) {
			map.remove(name);
		} else {
			map.put(name, value);
		}
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}

/*
 * Stand-in for the analytics service's tracker, written for this project: a sent hit is kept in
 * memory (the last 100, all trackers together), never sent anywhere.
 */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	private static final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		hit.put("&tid", trackingId);
		synchronized (sentHits) {
			if (sentHits.size() == 100) {
				sentHits.remove(0);
			}
			sentHits.add(hit);
		}
	}

	/**
	 * The hits sent so far, oldest first.
	 */
	public static List<Map<String, String>> getSentHits() {
		synchronized (sentHits) {
			return new ArrayList<Map<String, String>>(sentHits);
		}
	}
}

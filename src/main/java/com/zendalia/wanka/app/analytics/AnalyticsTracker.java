/*
 * Sends screen views and events to Google Analytics through one shared tracker, which is created
 * from the given context by whichever method sends first. Each event method tags its event with
 * the channel id under "&dr". All of them except sendLocalCountEvent then call sendPageView.
 * sendPageView records the screen name under "&cd" and the channel id under "&aiid".
 */
package com.zendalia.wanka.app.analytics;

import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.zendalia.wanka.app.channel.DeviceInfo;

public class AnalyticsTracker {

	private static AnalyticsTracker instance;
	private static GoogleAnalytics googleAnalytics;
	/**
	 * Static, so one tracker serves every call; contexts passed after it exists do not replace it.
	 */
	private static Tracker tracker;
	private DeviceInfo channelHelper = new DeviceInfo();

	private AnalyticsTracker() {

	}

	public static AnalyticsTracker getInstance() {
		if (instance == null) {

			instance = new AnalyticsTracker();
		}
		return instance;
	}

	/**
	 * The event methods also call this after their own event, so each of those calls sends two
	 * hits.
	 */
	public void sendPageView(String screenName, Context context) {

		if (tracker == null) {

			googleAnalytics = GoogleAnalytics.getInstance(context);
			tracker = googleAnalytics.getTracker("UA-XXXXXXXX-X");
		}

		tracker.send(MapBuilder.createAppView().set("&aiid", channelHelper.getChannelId(context)).set("&cd", screenName).build());

	}

	public void sendStrategyEvent(String screenName, String label, Context context) {

		if (tracker == null) {
			googleAnalytics = GoogleAnalytics.getInstance(context);
			tracker = googleAnalytics.getTracker("UA-XXXXXXXX-X");
		}

		tracker.send(MapBuilder.createEvent("view_action", "game_strategy", label, null).set("&dr", channelHelper.getChannelId(context)).build());

		sendPageView(screenName, context);
	}

	/**
	 * Sends only the event; no page view follows.
	 */
	public void sendLocalCountEvent(String label, Context context) {

		if (tracker == null) {

			googleAnalytics = GoogleAnalytics.getInstance(context);
			tracker = googleAnalytics.getTracker("UA-XXXXXXXX-X");
		}

		tracker.send(MapBuilder.createEvent("count_action", "game_local", label, null).set("&dr", channelHelper.getChannelId(context)).build());

	}

	public void sendVideoEvent(String screenName, String label, Context context) {

		if (tracker == null) {
			googleAnalytics = GoogleAnalytics.getInstance(context);
			tracker = googleAnalytics.getTracker("UA-XXXXXXXX-X");
		}

		tracker.send(MapBuilder.createEvent("view_action", "game_video", label, null).set("&dr", channelHelper.getChannelId(context)).build());
		sendPageView(screenName, context);

	}

	public void sendDetailEvent(String screenName, String label, Context context) {

		if (tracker == null) {
			googleAnalytics = GoogleAnalytics.getInstance(context);
			tracker = googleAnalytics.getTracker("UA-XXXXXXXX-X");
		}
		tracker.send(MapBuilder.createEvent("view_action", "game_detial", label, null).set("&dr", channelHelper.getChannelId(context)).build());
		sendPageView(screenName, context);
	}
}

/*
 * Holder for a voice entry's intent, time, URL and title; it has setters but no getters, so other
 * classes cannot read these values back.
 */
package com.zendalia.wanka.detail;

import android.content.Intent;

public class VoiceItem {
	private Intent intent;
	private String time;
	private String url;
	private String title;

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTime(String time) {
		this.time = time;
	}
}

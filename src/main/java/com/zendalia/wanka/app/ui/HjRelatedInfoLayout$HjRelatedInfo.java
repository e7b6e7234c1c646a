package com.zendalia.wanka.app.ui;

import android.content.Intent;

/**
 * Holder pairing a row's display text with the Intent attached to that row.
 */
public class HjRelatedInfoLayout$HjRelatedInfo {
	private String text;
	private Intent intent;

	public Intent getIntent() {
		return intent;
	}

	public String getText() {
		return text;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public void setText(String text) {
		this.text = text;
	}
}

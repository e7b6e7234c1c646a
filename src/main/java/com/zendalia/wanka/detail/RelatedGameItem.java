/*
 * Data holder for one related game: its display name, the Intent launched from its icon, and the
 * image URL that RelatedGameSection reads directly.
 */
package com.zendalia.wanka.detail;

import android.content.Intent;

public class RelatedGameItem {
	private String name;
	private Intent intent;
	String imageUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public void setImageUrl(String url) {
		imageUrl = url;
	}

}

package com.zendalia.wanka.app.base.info;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;

/**
 * Loads the version name of the app into value.
 */
public class InfoLoader {
	private final Context context;
	public String value = "";

	public InfoLoader(Context context) {
		this.context = context;
	}

	public InfoLoader load() {
		value = CommonInfoProducer.getAppVersionName(context);
		return this;
	}
}

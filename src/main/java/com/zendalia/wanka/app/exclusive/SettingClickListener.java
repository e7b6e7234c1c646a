/*
 * Enables app list sending from the settings prompt, swaps the prompt for the loading view and
 * starts a new load.
 */
package com.zendalia.wanka.app.exclusive;

import android.view.View;

import com.zendalia.wanka.app.settings.SettingsPrefs;

class SettingClickListener implements View.OnClickListener {

	final HjExclusiveActivity activity;

	SettingClickListener(HjExclusiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SettingsPrefs.setSendAppList(activity, true);
		activity.settingView.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.contentView.setVisibility(View.GONE);
		// Code 4 means a delivered page replaces the existing rows rather than being appended to
		// them.
		activity.loadData(4);
	}
}

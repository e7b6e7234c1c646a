/*
 * Tab-change callback holding the main activity; its onTabChanged body is empty, so a tab switch
 * does nothing.
 */
package com.zendalia.wanka.app;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
	final HjMainActivity activity;

	TabChangeListener(HjMainActivity hjMainActivity) {
		this.activity = hjMainActivity;
	}

	@Override
	public void onTabChanged(String tabId) {
	}
}

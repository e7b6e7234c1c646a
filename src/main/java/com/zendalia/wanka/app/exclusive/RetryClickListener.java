/*
 * After the error view is tapped, shows the loading view again, then re-syncs local games in local
 * mode or otherwise requests page 1 with the append code.
 */
package com.zendalia.wanka.app.exclusive;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final HjExclusiveActivity activity;

	RetryClickListener(HjExclusiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.contentView.setVisibility(View.GONE);
		if (activity.localMode) {
			activity.localLoader.sync();
		} else {
			activity.requestHotGames(1, 3);
		}
	}
}

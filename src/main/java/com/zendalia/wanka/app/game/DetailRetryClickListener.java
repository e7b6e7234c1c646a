/*
 * Retries the detail load on tap: shows the loading view, hides the error view, then calls
 * loadGameDetail on the activity.
 */
package com.zendalia.wanka.app.game;

import android.view.View;

class DetailRetryClickListener implements android.view.View.OnClickListener {
	
	final GameDetailActivity activity;
	
	DetailRetryClickListener(GameDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.loadGameDetail();
	}
}

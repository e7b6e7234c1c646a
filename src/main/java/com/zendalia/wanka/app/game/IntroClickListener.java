package com.zendalia.wanka.app.game;

import android.view.View;

class IntroClickListener implements android.view.View.OnClickListener {

	final GameDetailAdapter adapter;

	IntroClickListener(GameDetailAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		// Without game info, the error view is shown instead of the container.
		if (adapter.gameInfo == null) {
			adapter.errorView.setVisibility(View.VISIBLE);
		} else {
			adapter.container.setVisibility(View.VISIBLE);
		}
	}

}

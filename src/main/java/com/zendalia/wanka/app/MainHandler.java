package com.zendalia.wanka.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainHandler extends Handler {
	final HjMainActivity activity;

	MainHandler(HjMainActivity hjMainActivity) {
		this.activity = hjMainActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 1 clears exitPending, 2 hides the splash
		// and 3 the flash layout; both 2 and 3 show the tabs and check for updates.
		switch (msg.what) {
		case 1:
			this.activity.exitPending = false;
			return;
		case 2:
			this.activity.splashLayout.setVisibility(View.GONE);
			this.activity.tabHost.setVisibility(View.VISIBLE);
			this.activity.checkUpdate();
			return;
		case 3:
			this.activity.flashLayout.setVisibility(View.GONE);
			this.activity.tabHost.setVisibility(View.VISIBLE);
			this.activity.checkUpdate();
			return;
		default:
			return;
		}
	}
}

/*
 * When the timer fires, sends message 2 to the activity's handler, ending the splash screen.
 */
package com.zendalia.wanka.app;

import java.util.TimerTask;

class PageTimerTask extends TimerTask {
	final HjMainActivity activity;

	PageTimerTask(HjMainActivity hjMainActivity) {
		this.activity = hjMainActivity;
	}

	@Override
	public void run() {
		this.activity.mainHandler.sendEmptyMessage(2);
	}
}

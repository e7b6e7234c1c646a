package com.zendalia.wanka.app;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class MainTouchListener implements View.OnTouchListener {
	final HjMainActivity activity;

	MainTouchListener(HjMainActivity hjMainActivity) {
		this.activity = hjMainActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		// The x positions at press and release are stored.
		case MotionEvent.ACTION_DOWN:
			this.activity.touchDownX = (int) event.getX();
			break;
		case MotionEvent.ACTION_UP:
			this.activity.touchUpX = (int) event.getX();
			Log.d("MyView", "start_x" + this.activity.touchDownX + "end_x" + this.activity.touchUpX + "currentPage" + this.activity.currentFlashPage);
			// A leftward swipe of more than 20 pixels on guide page 1 clears isFirstStart and sends
			// message 3. Returning false leaves the event unconsumed.
			if (this.activity.touchDownX - this.activity.touchUpX > 20 && this.activity.currentFlashPage == 1) {
				SharedPreferences.Editor editor = this.activity.prefs.edit();
				editor.putBoolean("isFirstStart", false);
				editor.commit();
				this.activity.mainHandler.sendEmptyMessage(3);
			}
			break;
		}
		return false;
	}
}

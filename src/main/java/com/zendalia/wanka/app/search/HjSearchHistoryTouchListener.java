/*
 * On each press in the keyword box, replaces the result area with a new history list, but only
 * when history has at least one entry.
 */
package com.zendalia.wanka.app.search;

import android.view.MotionEvent;
import android.view.View;

/**
 * 搜索历史触摸事件监听器
 */
class HjSearchHistoryTouchListener implements View.OnTouchListener {
	final HjSearchActivity activity;

	HjSearchHistoryTouchListener(HjSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN
				&& activity.history.size() > 0) {
			activity.removeFragment();
			activity.currentFragment = new SearchHistoryFragment(
					activity.history, activity.historyHandler);
			activity.showFragment();
		}
		// Returns false so the box still handles the touch and takes focus and the cursor.
		return false;
	}

}

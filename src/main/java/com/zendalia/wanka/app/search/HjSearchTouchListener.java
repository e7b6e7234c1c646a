/*
 * Any touch on the screen's root layout hides the soft keyboard and moves focus to the root,
 * taking it off the keyword box.
 */
package com.zendalia.wanka.app.search;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HjSearchTouchListener implements View.OnTouchListener {
	final HjSearchActivity activity;

	HjSearchTouchListener(HjSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		((InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
		view.requestFocus();
		// Returning false lets the touch continue to the layout's normal handling.
		return false;
	}

}

/*
 * Shows the soft keyboard for the activity's keyword box when the box gains focus. Losing focus
 * does nothing here, because HjSearchTouchListener hides the keyboard.
 */
package com.zendalia.wanka.app.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HjSearchFocusListener implements View.OnFocusChangeListener {
	final HjSearchActivity activity;

	HjSearchFocusListener(HjSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus)
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(activity.keywordInput, 0);
	}

}

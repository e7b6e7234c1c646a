package com.zendalia.wanka.app.video;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Black full-screen frame that holds the web view's custom (video) view over the activity; it keeps
 * touches from reaching the page below.
 */
class FullscreenHolder extends FrameLayout {

	FullscreenHolder(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}

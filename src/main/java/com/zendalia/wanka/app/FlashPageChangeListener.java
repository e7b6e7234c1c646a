package com.zendalia.wanka.app;

import android.support.v4.view.ViewPager;

/**
 * Keeps HjMainActivity.currentFlashPage on the shown guide page, so MainTouchListener can close the
 * guide from the last page.
 */
class FlashPageChangeListener implements ViewPager.OnPageChangeListener {
	final HjMainActivity activity;

	FlashPageChangeListener(HjMainActivity hjMainActivity) {
		this.activity = hjMainActivity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		this.activity.currentFlashPage = position;
	}
}

/*
 * Click handler for one tab of the strip. It moves the strip's pager to this tab's fixed position
 * and paints this tab's text in the strip's selected color.
 */
package com.handmark.pagerslidingtabstrip.master;

import android.view.View;
import android.widget.TextView;

class TabClickListener implements View.OnClickListener {

	final int position;
	final PagerSlidingTabStrip tabStrip;
	final TextView tabText;

	TabClickListener(PagerSlidingTabStrip tabStrip, int position, TextView tab) {
		this.tabStrip = tabStrip;
		this.position = position;
		this.tabText = tab;
	}

	@Override
	public void onClick(View v) {
		tabStrip.pager.setCurrentItem(position);
		tabText.setTextColor(tabStrip.selectedTabTextColor);
	}

}

/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager. While a page is being dragged, it
 * records the position and fraction into the strip's shared fields, scrolls the tab row and
 * redraws. When paging settles, it snaps to the pager's current item. On selection it recolors
 * every tab, each of which is cast to TextView. Each event is also passed on to the strip's
 * delegatePageListener when one is set.
 */
package com.handmark.pagerslidingtabstrip.master;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerSlidingTabStrip strip;
	
	TabPageChangeListener(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Idle means the swipe has finished, so the strip scrolls to the pager's current item with
		// no extra offset.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			strip.scrollToChild(strip.pager.getCurrentItem(), 0);
		}

		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		strip.currentPosition = position;
		strip.currentPositionOffset = positionOffset;

        View selectedTab = strip.tabsContainer.getChildAt(position);
        // The scroll follows the finger in proportion to the current tab's width; for example, an
        // offset of 0.5 on a 200-pixel tab gives 100 pixels.
        int extraOffset = (int) (positionOffset *  selectedTab.getWidth());
        strip.scrollToChild(position, extraOffset);

		strip.invalidate();

		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}

	}

	@Override
	public void onPageSelected(int position) {
		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageSelected(position);
		}
		int tabCount = strip.tabsContainer.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			strip.tabView = (TextView) strip.tabsContainer.getChildAt(position);
			if (i == position) {
				strip.tabView.setTextColor(strip.selectedTabTextColor);
			}else {
				strip.tabView = (TextView) strip.tabsContainer.getChildAt(i);
				strip.tabView.setTextColor(strip.tabTextColor);
			}
		}


	}
}

package com.handmark.pagerslidingtabstrip.master;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of text tabs, one per pager page, with an indicator
 * line under the current tab. It reads no XML attributes; its colors are the fields below.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	ViewPager pager;
	LinearLayout tabsContainer;
	ViewPager.OnPageChangeListener delegatePageListener;
	int currentPosition = 0;
	float currentPositionOffset = 0f;
	TextView tabView;
	int selectedTabTextColor = 0xFF1E88E5;
	int tabTextColor = 0xFF555555;
	int indicatorColor = 0xFF1E88E5;
	private final int indicatorHeight;
	private final int tabPadding;
	private final int scrollOffset;
	private final Paint rectPaint = new Paint();

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (3 * density);
		tabPadding = (int) (16 * density);
		scrollOffset = (int) (52 * density);
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Binds the strip to a pager whose adapter is already set: one tab per page, titled by
	 * getPageTitle, and page defaultItem selected.
	 */
	public void setViewPager(ViewPager pager, int defaultItem) {
		this.pager = pager;
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setTextColor(i == defaultItem ? selectedTabTextColor : tabTextColor);
			tab.setOnClickListener(new TabClickListener(this, i, tab));
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT, 1f));
		}
		currentPosition = defaultItem;
		currentPositionOffset = 0f;
		pager.setCurrentItem(defaultItem);
	}

	/**
	 * Scrolls so the tab at position, moved on by offset pixels, shows with the previous tab's
	 * edge still in view.
	 */
	void scrollToChild(int position, int offset) {
		if (position >= tabsContainer.getChildCount()) {
			return;
		}
		int x = tabsContainer.getChildAt(position).getLeft() + offset;
		if (position > 0 || offset > 0) {
			x -= scrollOffset;
		}
		scrollTo(x, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = tabsContainer.getChildCount();
		if (count == 0 || currentPosition >= count) {
			return;
		}
		View tab = tabsContainer.getChildAt(currentPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		if (currentPositionOffset > 0f && currentPosition < count - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left += currentPositionOffset * (next.getLeft() - left);
			right += currentPositionOffset * (next.getRight() - right);
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), rectPaint);
	}
}

/*
 * Shows and edits a rating of 0 to 10 half-star steps on five star images. A touch on the root
 * view or on any star is turned into a level from its screen x against each star's on-screen
 * bounds. setStarLevel then stores the level and redraws each star's selected and enabled state.
 * Touches only reach this class after enableUserInteract; setStarLevel and getLevel work without
 * it.
 */
package com.zendalia.wanka.app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zendalia.wanka.app.R;

public class GameStarLevel implements View.OnTouchListener {
	/**
	 * Filled by id in star1 to star5 order; getStarLevel's scan relies on that index order running
	 * left to right on screen.
	 */
	private ImageView[] mStar = new ImageView[MAX_STAR];
	private View mStarRootView;
	private static final int MAX_STAR = 5;
	/**
	 * Two levels per star, so 10 means five full stars.
	 */
	private static final int MAX_LEVEL = MAX_STAR * 2;
	/**
	 * Results of inRangeOfView: x is left of the star, in its left half (midpoint included), or in
	 * its right half.
	 */
	private static final int OUT = 0;
	private static final int LESS_HALF = 1;
	private static final int MORE_HALF = 2;
	private int mLevel;

	public GameStarLevel(View view) {
		mStarRootView = view;
		mStar[0] = (ImageView) mStarRootView.findViewById(R.id.star1);
		mStar[1] = (ImageView) mStarRootView.findViewById(R.id.star2);
		mStar[2] = (ImageView) mStarRootView.findViewById(R.id.star3);
		mStar[3] = (ImageView) mStarRootView.findViewById(R.id.star4);
		mStar[4] = (ImageView) mStarRootView.findViewById(R.id.star5);
	}

	private void cleanStar() {
		for (ImageView imageView : mStar) {
			imageView.setSelected(false);
			imageView.setPressed(false);
		}
	}

	private int getStarLevel(View view, MotionEvent event) {
		// -1 means the touch fell outside the row; setStarLevel ignores it, so the level stays as
		// it was.
		int level = -1;
		int[] region = getRegion();
		// Screen x, as the row and star edges below are screen coordinates.
		int x = (int) event.getRawX();
		if (x >= region[0] && x <= region[1]) {
			level = 0;
			// Keeps the level of the last star whose left edge is at or before x. Example with
			// 40-wide stars at left 100, 140, 180 and x=165: star 0 gives 2, star 1 (midpoint 160)
			// gives 4, star 2 is OUT and stops the loop, so the level is 4.
			for (int i = 0; i < MAX_STAR; i++) {
				int judge = inRangeOfView(mStar[i], x);
				if (judge == MORE_HALF)
					level = (i + 1) * 2;
				if (judge == LESS_HALF)
					level = (i + 1) * 2 - 1;
				if (judge == OUT)
					break;
			}
		}
		return level;
	}

	/**
	 * Spans all five stars, from the smallest left edge to the largest right edge; the loop order
	 * does not change the result.
	 */
	private int[] getRegion() {
		int[] location = new int[2];
		mStar[0].getLocationOnScreen(location);
		int left = location[0];
		int right = left;
		for (int i = MAX_STAR - 1; i >= 0; i--) {
			mStar[i].getLocationOnScreen(location);
			left = Math.min(left, location[0]);
			right = Math.max(right, (location[0] + mStar[i].getWidth()));
		}
		return new int[] { left, right };
	}

	private int inRangeOfView(View view, int x) {
		int location[] = new int[2];
		view.getLocationOnScreen(location);
		int left = location[0];
		if (x < left)
			return OUT;
		// With left 100 and width 40, x up to 120 is LESS_HALF and x from 121 is MORE_HALF.
		if (x <= view.getWidth() / 2 + left) {
			return LESS_HALF;
		} else {
			return MORE_HALF;
		}
	}

	/**
	 * Listens on both the root and each star, so a touch on either one reaches onTouch.
	 */
	public void enableUserInteract() {
		mStarRootView.setOnTouchListener(this);
		for (ImageView imageView : mStar) {
			imageView.setOnTouchListener(this);
		}
	}

	public int getLevel() {
		return mLevel;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		setStarLevel(getStarLevel(view, event));
		// Returning false leaves the event unconsumed, so the touched view still handles it as
		// usual.
		return false;
	}

	/**
	 * Levels outside 0 to 10, including -1 from a touch outside the row, are dropped with no
	 * change. Level 0 clears every star.
	 */
	public void setStarLevel(int level) {
		if (level < 0 || level > MAX_LEVEL)
			return;
		mLevel = level;
		cleanStar();
		if (level <= 0 || level > MAX_LEVEL)
			return;
		// Example: level 7 gives count 3, single true and realCount 4, so stars 0 to 2 are full
		// and star 3 is half. Level 6 gives count 3 and realCount 3, all full.
		int count = level / 2;
		boolean single = (level - count * 2) > 0;
		int realCount = count + (single ? 1 : 0);
		for (int i = 0; i < realCount; i++) {
			// A full star is disabled and selected. The last star of an odd level stays enabled
			// while selected, and that is its only difference from a full star.
			if (i < realCount - 1 || count == realCount) {
				mStar[i].setEnabled(false);
				mStar[i].setSelected(true);
			} else {
				mStar[i].setEnabled(true);
				mStar[i].setSelected(single);
			}
		}
	}
}

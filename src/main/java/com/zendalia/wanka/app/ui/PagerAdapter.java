/*
 * Serves a fixed list of fragments to a ViewPager and keeps a row of tab views in step with it.
 * Clicking a tab moves the pager. Every page selection, whether from a swipe or a click, recolours
 * all tabs: only the current one gets the selected background and, once reverse colouring is on,
 * white text, with black text for the rest. The constructor registers the adapter as the pager's
 * page-change listener and as each tab's click listener. Selections are forwarded to an optional
 * OnPageSelectedListener.
 */
package com.zendalia.wanka.app.ui;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendalia.wanka.app.R;

import java.util.ArrayList;

public class PagerAdapter extends FragmentPagerAdapter implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	private final static String tag = "PagerAdapter";
	private ArrayList<Fragment> mFragmentsList;
	private ViewPager mViewPager;
	private LinearLayout mTabLayout;
	private OnPageSelectedListener mSelectedListener;
	/**
	 * These are background resource ids, not colour values; they are passed to
	 * setBackgroundResource.
	 */
	private int mColorSelected = R.color.white;
	private int mColorUnSelected = R.color.title_gray_color;
	/**
	 * Off by default; while it is off, tab text colours are never changed.
	 */
	private boolean mReverseColor;

	public PagerAdapter(FragmentManager fm,
			ArrayList<Fragment> fragmentsList, ViewPager viewPager,
			LinearLayout tabLayout) {
		super(fm);
		mFragmentsList = fragmentsList;
		mViewPager = viewPager;
		this.mTabLayout = tabLayout;
		// Only tabs present at construction get click listeners. Tab i is taken to match page i.
		// Every tab must contain a TextView with id tv_page_item, because the recolouring loops
		// cast that lookup.
		mViewPager.setOnPageChangeListener(this);// page切换监听
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			tabLayout.getChildAt(i).setOnClickListener(this);// 切换tab监听
		}
	}

	@Override
	public int getCount() {
		return mFragmentsList.size();
	}

	@Override
	public Fragment getItem(int position) {
		return mFragmentsList.get(position);
	}

	@Override
	public void onClick(View v) {

		for (int i = 0; i < mTabLayout.getChildCount(); i++) {
			TextView tabItem = (TextView) mTabLayout.getChildAt(i).findViewById(
					R.id.tv_page_item);
			// The clicked view's position among the tab children becomes the page index.
			if (v.equals(mTabLayout.getChildAt(i))) {
				mTabLayout.getChildAt(i).setBackgroundResource(mColorSelected);
				// When the page actually changes, this also triggers onPageSelected, which repeats
				// the recolouring and notifies the listener.
				mViewPager.setCurrentItem(i);
				if (mReverseColor)
					tabItem.setTextColor(Color.WHITE);
			} else {
				mTabLayout.getChildAt(i).setBackgroundResource(mColorUnSelected);
				if (mReverseColor)
					tabItem.setTextColor(Color.BLACK);
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {

		for (int i = 0; i < mTabLayout.getChildCount(); i++) {
			TextView tabItem = (TextView) mTabLayout.getChildAt(i).findViewById(
					R.id.tv_page_item);
			if (position == i) {
				mTabLayout.getChildAt(i).setBackgroundResource(mColorSelected);
				if (mReverseColor)
					tabItem.setTextColor(Color.WHITE);
			} else {
				mTabLayout.getChildAt(i).setBackgroundResource(mColorUnSelected);
				if (mReverseColor)
					tabItem.setTextColor(Color.BLACK);
			}
		}
		// The listener is notified only after the tabs are recoloured.
		if (mSelectedListener != null) {
			mSelectedListener.onPageSelected(position);
		}

	}

	/**
	 * Reapplies tab colours for the current page, for example after the selected or unselected
	 * resource changes.
	 */
	public void refresh() {
		// 刷新时，position不变；
		int position = mViewPager.getCurrentItem();
		this.selectByIndex(position);

	}

	public void selectByIndex(int position) {
		for (int i = 0; i < mTabLayout.getChildCount(); i++) {
			TextView tabItem = (TextView) mTabLayout.getChildAt(i).findViewById(
					R.id.tv_page_item);
			if (position == i) {
				mTabLayout.getChildAt(i).setBackgroundResource(mColorSelected);
				// As in onClick, a page change here also triggers onPageSelected.
				mViewPager.setCurrentItem(i);
				if (mReverseColor)
					tabItem.setTextColor(Color.WHITE);
			} else {
				mTabLayout.getChildAt(i).setBackgroundResource(mColorUnSelected);
				if (mReverseColor)
					tabItem.setTextColor(Color.BLACK);
			}
		}
	}

	/**
	 * Takes effect on the next recolour; call refresh to apply it right away.
	 */
	public void setItemSelectedColor(int colorSelected) {
		mColorSelected = colorSelected;
	}

	public void setItemUnSelectedColor(int colorUnSelected) {
		mColorUnSelected = colorUnSelected;
	}

	public void setOnPageSelectedListener(OnPageSelectedListener pageListener) {
		mSelectedListener = pageListener;
	}

	/**
	 * Turns reverse colouring on and makes the current tab's text white at once. The other tabs
	 * keep their text colour until the next selection or refresh.
	 */
	public void setReverseTextColor() {
		mReverseColor = true;
		int position = mViewPager.getCurrentItem();
		for (int i = 0; i < mTabLayout.getChildCount(); i++) {
			if (position == i) {
				TextView tabItem = (TextView) mTabLayout.getChildAt(i).findViewById(
						R.id.tv_page_item);
				tabItem.setTextColor(Color.BLACK);
				if (mReverseColor && i == position)
					tabItem.setTextColor(Color.WHITE);
			} else {
				@SuppressWarnings("unused")
				View tabItem = mTabLayout.getChildAt(i);
			}
		}
	}
}

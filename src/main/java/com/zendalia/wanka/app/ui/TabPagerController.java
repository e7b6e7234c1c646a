/*
 * Builds a tab strip and a ViewPager under a given parent and passes tab settings on to the
 * PagerAdapter that drives them. setFragmentList must run first: it creates the CustomViewGroup
 * and the adapter and attaches the view to the parent. Every other method uses objects that it
 * creates.
 */
package com.zendalia.wanka.app.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabPagerController {
	private static final String tag = "TabPagerController";
	private FragmentManager mFragmentManager;
	private Context mContext;
	private ViewPager mViewPager;
	private LinearLayout mTabView;
	private LinearLayout mParentView;
	private PagerAdapter mViewPagerAdapter;
	private CustomViewGroup mCustomView;

	public TabPagerController(Context context, FragmentManager fm,
			LinearLayout parentView) {

		mContext = context;
		mFragmentManager = fm;
		mParentView = parentView;
	}

	public void refreshTab() {
		mViewPagerAdapter.refresh();

	}

	public void selectByIndex(int position) {
		mViewPagerAdapter.selectByIndex(position);
	}

	/**
	 * Logs and returns false, building nothing, when the counts differ; three tags with two
	 * fragments fails. Each successful call adds another tab view to the parent.
	 */
	public boolean setFragmentList(ArrayList<Fragment> fragmentsList,
			String[] tags, int currentTab) {
		if (tags.length != fragmentsList.size()) {
			Log.e(tag, "tags.length != fragmentsList.size()");
			return false;
		}

		mCustomView  = new CustomViewGroup(mContext, tags, currentTab);

		mTabView = mCustomView.getTabView();
		mViewPager = mCustomView.getViewPager();
		// The adapter needs the tab view and pager taken from the custom view, so it is built
		// after them.
		mViewPagerAdapter = new PagerAdapter(mFragmentManager,
				fragmentsList, mViewPager, mTabView);
		mViewPager.setAdapter(mViewPagerAdapter);
		mParentView.addView(mCustomView.getCustomTabView(), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return true;
	}

	public void setOnPageSelectedListener(OnPageSelectedListener pageListener) {
		mViewPagerAdapter.setOnPageSelectedListener(pageListener);
	}

	public void setReverseTextColor() {
		mViewPagerAdapter.setReverseTextColor(); 
	}

	/**
	 * Edits the tab view's existing params in place; the cast needs them to be LinearLayout
	 * params.
	 */
	public void setTabMargin(int left, int top, int right, int bottom) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTabView
				.getLayoutParams();
		params.setMargins(left, top, right, bottom);
	}

	/**
	 * Takes a background resource id, applied from the next tab change or from refreshTab.
	 */
	public void setTabSelectedColor(int color) {
		mViewPagerAdapter.setItemSelectedColor(color);
	}

	public void setTabUnSelectedColor(int color) {
		mViewPagerAdapter.setItemUnSelectedColor(color);
	}

	public void showTabPagerDivider() {
		mCustomView.getDivider().setVisibility(View.VISIBLE);
	}

}

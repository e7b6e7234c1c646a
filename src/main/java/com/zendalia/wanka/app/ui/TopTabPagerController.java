/*
 * Builds a top tab strip with a swipeable fragment pager inside a caller's LinearLayout. The
 * constructor only stores the context, fragment manager, parent, titles and default item. Nothing
 * is built until setFragmentList succeeds: it creates a TopCustomViewGroup, puts a TopPagerAdapter
 * over the fragments and titles on its pager, links the strip to that pager and adds the result to
 * the parent. setTabMargin and showTabPagerDivider work on the views that call creates, so they
 * must come after a successful setFragmentList.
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

import com.handmark.pagerslidingtabstrip.master.PagerSlidingTabStrip;

import java.util.ArrayList;

public class TopTabPagerController {
	private static final String tag = "TabPagerController";

	private TopCustomViewGroup mCustomView;

	private PagerSlidingTabStrip mTabView;

	private ViewPager mViewPager;

	private TopPagerAdapter mViewPagerAdapter;

	private FragmentManager mFragmentManager;

	private Context mContext;

	private LinearLayout mParentView;

	private String[] titles;

	private int defaultItem = 0;

	public TopTabPagerController(Context context, FragmentManager fragmentManager,
			LinearLayout parentView, String[] titles, int defaultItem) {

		mContext = context;
		mFragmentManager = fragmentManager;
		mParentView = parentView;
		this.titles = titles;
		this.defaultItem = defaultItem;
	}

	/**
	 * Returns false and builds nothing when the counts differ or the constructor's titles, which
	 * the pager shows, are fewer than the fragments. For example, 3 tags with 2 fragments logs
	 * both sizes and leaves the parent untouched.
	 */
	public boolean setFragmentList(ArrayList<Fragment> fragmentsList,
			String[] tags, int defaultItem) {
		if (tags.length != fragmentsList.size() || titles.length < fragmentsList.size()) {
			Log.e(tag, "tags.length != fragmentsList.size()");
			Log.e(tag, "tags.length == " + tags.length);
			Log.e(tag, "fragmentsList.size == " + fragmentsList.size());
			return false;
		}

		mCustomView = new TopCustomViewGroup(mContext, tags, defaultItem);
		mTabView = mCustomView.getTabView();
		mViewPager = mCustomView.getViewPager();

		mViewPagerAdapter = new TopPagerAdapter(mFragmentManager, fragmentsList, titles);

		mViewPager.setAdapter(mViewPagerAdapter);

		// The strip starts on the defaultItem stored by the constructor, not the one passed to
		// this method, which only reaches TopCustomViewGroup.
		mTabView.setViewPager(mViewPager, this.defaultItem);

		// Each successful call adds a new view, so calling twice leaves two tab views in the
		// parent.
		mParentView.addView(mCustomView.getCustomTabView(),
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));

		return true;
	}

	public void setTabMargin(int left, int top, int right, int bottom) {
		// The tab strip's params must be LinearLayout.LayoutParams for this cast to succeed.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTabView
				.getLayoutParams();
		params.setMargins(left, top, right, bottom);
	}

	public void showTabPagerDivider() {
		mCustomView.getDivider().setVisibility(View.VISIBLE);
	}
}

/*
 * Hosts a two-tab pager of a gallery list and a video list, and both fragments share one
 * ImageLoader. onCreate reads the tab titles and builds that loader before initTabs, because the
 * fragments receive the loader and the titles go to the tab controller. onDestroy stops the
 * loader's queue. Page views are sent to analytics on start and on each tab switch.
 */
package com.zendalia.wanka.app.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.analytics.AnalyticsTracker;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.img.ImageListFragment;
import com.zendalia.wanka.app.ui.TabPagerController;

import java.util.ArrayList;

public class VideoActivity extends FragmentActivity {
	// 各个tab对应的fragment
	private ArrayList<Fragment> fragments;

	private TabPagerController tabController;

	private LinearLayout tabLayout;

	private String[] tabTitles;
	
	private ImageLoader imageLoader;

	/**
	 * 创建fragment列表
	 */
	private void initFragments() {

        fragments = new ArrayList<Fragment>();
		// List order fixes each fragment's tab position: the gallery is index 0 and the video list
		// index 1, the positions VideoPageListener receives.
		fragments.add(new ImageListFragment(imageLoader,"gallery"));
        fragments.add(new VideoNewFragment(imageLoader,"video"));
	}

	/**
	 * 初始化tab控件
	 */
	private void initTabs() {
		initFragments();
		tabLayout = (LinearLayout) findViewById(R.id.tabSwipPager2);
		tabController = new TabPagerController(getApplicationContext(),
				getSupportFragmentManager(), tabLayout);
		// setFragmentList reports whether the tabs could be set up; on false the activity logs and
		// finishes itself.
		boolean isSuccess = tabController.setFragmentList(fragments,
				tabTitles, 0);
		if (isSuccess) {
			tabController.setOnPageSelectedListener(new VideoPageListener(this));

			tabController.selectByIndex(0);
		} else {
			Log.e("GuideActivity", "\u521d\u59cb\u5316\u5931\u8d25");
			
			finish();
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// 不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.strategy);
	
		tabTitles = getResources().getStringArray(R.array.viewpager_items);
		imageLoader = new ImageLoader(this, R.drawable.default_video_preview_icon);
		initTabs();
	
		
		
	}

	@Override
	protected void onDestroy() {
		imageLoader.stopProcessingQueue();
		imageLoader = null;
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsTracker.getInstance().sendPageView("video hot screen",
				VideoActivity.this);
	}

}

/*
 * Main screen that hosts four tabs, each an activity run through this group's local activity
 * manager, plus flash pages on first launch and a splash on later launches. onCreate reads the
 * isFirstStart flag from the "showWelcome" preferences. On first start it builds the flash pages,
 * syncs local games and builds the tabs but keeps them hidden. Otherwise it builds the tabs, syncs
 * and shows the splash on a timer. The handler, touch, page, tab and timer helpers each receive
 * this activity. Back presses are intercepted to return to the home tab or to show an exit tip
 * first.
 */
package com.zendalia.wanka.app;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.zendalia.wanka.app.adapter.ViewListPagerAdapter;
import com.zendalia.wanka.app.base.log.Logger;
import com.zendalia.wanka.app.base.util.LocalGameSync;
import com.zendalia.wanka.app.exclusive.HjExclusiveActivity;
import com.zendalia.wanka.app.home.HjHomeActivity;
import com.zendalia.wanka.app.search.HjSearchActivity;
import com.zendalia.wanka.app.settings.HjSettingsActivity;
import com.zendalia.wanka.app.statistic.active.ActiveProcessor;
import com.zendalia.wanka.app.statistic.active.ActiveStateStore;
import com.zendalia.wanka.app.update.UpdateManager;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 首页
 */
public class HjMainActivity extends ActivityGroup {

	TabHost tabHost;
	View splashLayout;
	boolean exitPending = false;
	int currentFlashPage = 0;

	RelativeLayout flashLayout;

	/**
	 * Flash images in display order. initFlash makes one full-screen ImageView per entry, so
	 * adding an entry adds a page.
	 */
	private int[] flashImages = { R.drawable.flash_1, R.drawable.flash_2 };

	private ViewPager flashPager;
	SharedPreferences prefs;
	private ArrayList<View> flashViews = new ArrayList<View>();

	private static final int[] tabIcons = { R.drawable.home_page_selector,
			R.drawable.home_page_exclusive_selector,
			R.drawable.home_page_search_selector,
			R.drawable.home_page_personal_center_selector };
	Handler mainHandler = new MainHandler(this);
	/**
	 * Set to each new instance in onCreate, so it points at the most recently created main
	 * activity.
	 */
	public static Activity currentActivity;

	int touchDownX;

	int touchUpX;

	/**
	 * Created only by showSplash, so it stays null on first start; that is why onDestroy checks
	 * it.
	 */
	private Timer splashTimer;

	private void initFlash() {
		flashLayout = (RelativeLayout) findViewById(R.id.flash_layout);
		flashLayout.setVisibility(View.VISIBLE);
		flashPager = (ViewPager) findViewById(R.id.flash_viewpager);
		for (int i = 0; i < flashImages.length; i++) {
			ImageView view = new ImageView(this);
			view.setImageResource(flashImages[i]);
			// MATCH_PARENT on both axes with FIT_XY stretches each image to fill the pager
			// whatever its aspect ratio.
			ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			view.setLayoutParams(mParams);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			flashViews.add(view);
		}
		final ViewListPagerAdapter adapter = new ViewListPagerAdapter(flashViews);
		flashPager.setAdapter(adapter);
		flashPager.setOnTouchListener(new MainTouchListener(this));
		flashPager.setOnPageChangeListener(new FlashPageChangeListener(this));
	}

	private void loadLocalGame() {
		Logger.getLogger("HjMainActivity").log("getLocalGame");
		LocalGameSync localGame = new LocalGameSync(this, null);
		localGame.sync();
	}

	private void showSplash() {
		splashLayout = findViewById(R.id.splash_layout);
		splashLayout.setVisibility(View.VISIBLE);
		tabHost.setVisibility(View.GONE);
		splashTimer = new Timer();
		// The task runs once, 2000 ms later, on the Timer's own background thread.
		splashTimer.schedule(new PageTimerTask(this), 2000);
	}

	private void initTabs() {
		tabHost = (TabHost) findViewById(R.id.tabhost);
		tabHost.setup();
		// setup with the LocalActivityManager is what allows setContent to take Intents; each
		// tab's activity is launched through this group's manager.
		tabHost.setup(getLocalActivityManager());

		// Tab tags are read from titles[0] to titles[3], so the array needs at least four entries
		// or an ArrayIndexOutOfBoundsException is thrown.
		String[] titles = getResources().getStringArray(R.array.home_tab_items);

		View tabIndicatorHome = LayoutInflater.from(this).inflate(
				R.layout.main_tab_home_page, null);
		View tabIndicatorPersonal = LayoutInflater.from(this).inflate(
				R.layout.main_tab_home_page_personal, null);
		View tabIndicatorExclusive = LayoutInflater.from(this).inflate(
				R.layout.main_tab_home_page_exclusive, null);
		View tabIndicatorSearch = LayoutInflater.from(this).inflate(
				R.layout.main_tab_home_page_search, null);

		Intent homeIntent = new Intent(HjMainActivity.this, HjHomeActivity.class);
		tabHost.addTab(tabHost.newTabSpec(titles[0])
				.setIndicator(tabIndicatorHome).setContent(homeIntent));

		Intent exclusiveIntent = new Intent(HjMainActivity.this, HjExclusiveActivity.class);
		tabHost.addTab(tabHost.newTabSpec(titles[1])
				.setIndicator(tabIndicatorExclusive).setContent(exclusiveIntent));

		Intent searchIntent = new Intent(HjMainActivity.this, HjSearchActivity.class);
		tabHost.addTab(tabHost.newTabSpec(titles[2])
				.setIndicator(tabIndicatorSearch).setContent(searchIntent));

		Intent settingsIntent = new Intent(HjMainActivity.this, HjSettingsActivity.class);
		tabHost.addTab(tabHost.newTabSpec(titles[3])
				.setIndicator(tabIndicatorPersonal).setContent(settingsIntent));

		tabHost.setOnTabChangedListener(new TabChangeListener(this));

		// Tabs are added as home, exclusive, search, settings; index 0 is home, which
		// dispatchKeyEvent also relies on.
		tabHost.setCurrentTab(0);
	}

	private void reportStatistics() {
		ActiveStateStore store = new ActiveStateStore(HjMainActivity.this);
		ActiveProcessor processor = new ActiveProcessor(HjMainActivity.this,
				store);
		// The same store serves both as the processor's storage and as its active checker.
		processor.setActiveChecker(store);
		processor.execute();

	}

	final void checkUpdate() {
		UpdateManager.getInstance(this).checkForUpdate();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// On any tab other than home, back returns to home and is consumed, so exiting can
			// start only from home.
			if (tabHost.getCurrentTab() != 0) {
				tabHost.setCurrentTab(0);
				return true;
			}
			// The first back press on home shows a tip, sets exitPending, and posts message 1 to
			// mainHandler after 3000 ms. A back press while exitPending is still set falls through
			// to the default handling.
			if (!exitPending) {
				Toast.makeText(getApplicationContext(),
						R.string.exit_tips, Toast.LENGTH_SHORT).show();
				exitPending = true;
				mainHandler.sendEmptyMessageDelayed(1, 3000);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		currentActivity = this;

		prefs = getSharedPreferences("showWelcome", MODE_PRIVATE);
		Logger.init(this);
		if (prefs.getBoolean("isFirstStart", true)) {
			initFlash();
			loadLocalGame();
			initTabs();
			// Tabs are built on first start too, but hidden so the flash pages show alone.
			tabHost.setVisibility(View.GONE);
		} else {
			initTabs();
			// 初始化本地游戏信息
			loadLocalGame();
			// showSplash hides tabHost, so initTabs must run first or tabHost would still be null.
			showSplash();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		reportStatistics();
	}

	@Override
	protected void onDestroy() {
		if (splashTimer != null) {
			// Cancelling drops the pending splash task so it cannot run after the activity is
			// destroyed.
			splashTimer.cancel();
		}
		super.onDestroy();
	}
}

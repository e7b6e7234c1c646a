/*
 * Drives VideoActivity, whose pager holds a picture grid and a video grid, against a portal server
 * that is started before and stopped after each test. The grid helper finds each page's fragment
 * by the "android:switcher:<pager id>:<position>" tag that ViewPager's fragment adapters use, and
 * unwraps the GridView inside the pull-to-refresh wrapper. Each test waits until both grids hold
 * at least two items and then checks that a tap opens the matching detail screen; the second test
 * does this after the activity is re-created.
 */
package com.zendalia.wanka.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zendalia.wanka.app.Phone;
import com.zendalia.wanka.app.Portal;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.img.ImgDetailActivity;
import com.zendalia.wanka.stubserver.PortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The picture and video tabs screen, started by the host as the manifest declares it. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabsTest {
	private PortalServer server;

	@Before
	public void setUp() throws Exception {
		Phone.reset();
		server = Portal.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Returns a grid only for pages whose fragment exists. With ViewPager's default off-screen
	 * limit of one, pages 0 and 1 are both created while page 0 is showing.
	 */
	private static GridView grid(VideoActivity a, int position) {
		return ((PullToRefreshGridView) a.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView()
				.findViewById(R.id.gridview)).getRefreshableView();
	}

	@Test
	public void picturesAndVideosTabsOpenTheirDetails() {
		VideoActivity a = Robolectric.buildActivity(VideoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)).setup().get();
		ViewGroup tabs = a.findViewById(R.id.custom_tab);
		assertEquals("Pictures", ((TextView) tabs.getChildAt(0).findViewById(R.id.tv_page_item)).getText().toString());
		Portal.until(() -> grid(a, 0).getCount() >= 2 && grid(a, 1).getCount() >= 2);
		GridView pictures = grid(a, 0);
		// Clicks the first picture through the adapter, with no item view, and expects
		// ImgDetailActivity to be started.
		pictures.performItemClick(null, 0, 0);
		Intent gallery = shadowOf(a).getNextStartedActivity();
		assertEquals(ImgDetailActivity.class.getName(), gallery.getComponent().getClassName());

		// Tapping the second tab must move the pager to item 1 before its grid is used.
		tabs.getChildAt(1).performClick();
		assertEquals(1, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
		grid(a, 1).performItemClick(null, 1, 0);
		Intent video = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
		// The ids come from the server's data: pictures start with "40" and videos with "30".
		assertTrue(gallery.getStringExtra("id").startsWith("40") && video.getStringExtra("id").startsWith("30"));
	}

	/** Re-created by the system (e.g. after a rotation), the screen lists the same pictures and videos. */
	@Test
	public void recreatedScreenListsTheSameChannels() {
		ActivityController<VideoActivity> c = Robolectric.buildActivity(VideoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)).setup();
		Portal.until(() -> grid(c.get(), 0).getCount() >= 2 && grid(c.get(), 1).getCount() >= 2);
		// recreate replaces the activity, so the new instance from c.get() has to load both grids
		// again before they can be clicked.
		c.recreate();
		VideoActivity a = c.get();
		Portal.until(() -> grid(a, 0).getCount() >= 2 && grid(a, 1).getCount() >= 2);
		grid(a, 0).performItemClick(null, 0, 0);
		assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("id").startsWith("40"));
		grid(a, 1).performItemClick(null, 1, 0);
		assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("id").startsWith("30"));
	}
}

/*
 * Drives the search screen end to end under Robolectric, with a stub portal server answering every
 * search. Each test types a keyword and clicks search through search(), then results() repeatedly
 * checks the current fragment until its list holds enough rows. That list may be a guide list or a
 * grid, each wrapped in a pull-to-refresh view, and rows() counts its results without header rows.
 * setUp starts the server and wipes stored search history, so every test begins with none;
 * tearDown stops the server. Tests cover the type tabs, recreation, keyword limits and history.
 */
package com.zendalia.wanka.app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zendalia.wanka.app.HjMainActivity;
import com.zendalia.wanka.app.Phone;
import com.zendalia.wanka.app.Portal;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.article.detail.ArticleDetailActivity;
import com.zendalia.wanka.app.game.GameDetailActivity;
import com.zendalia.wanka.app.img.ImgDetailActivity;
import com.zendalia.wanka.app.video.VideoDetailActivity;
import com.zendalia.wanka.stubserver.PortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {
	private PortalServer portal;

	@Before
	public void setUp() throws Exception {
		portal = Portal.start();
		Phone.reset();
		// History persists in the "search_history" preferences across activities, so without
		// clearing, keywords from an earlier test would break counts such as the ten kept or the
		// single history row.
		RuntimeEnvironment.getApplication().getSharedPreferences("search_history", 0).edit().clear().commit();
	}

	@After
	public void tearDown() {
		portal.stop();
	}

	/**
	 * Sets the keyword and clicks the search button, the same path a user takes.
	 */
	private static void search(HjSearchActivity a, String keyword) {
		a.keywordInput.setText(keyword);
		a.findViewById(R.id.layout_search).performClick();
	}

	/** The result list the current fragment shows, once it holds at least min rows. */
	private static AbsListView results(HjSearchActivity a, int min) {
		// A one-element array lets the lambda hand the found list back out, since a lambda can
		// only read effectively final locals.
		AbsListView[] list = new AbsListView[1];
		Portal.until(() -> {
			View v = a.currentFragment.getView();
			View p = v == null ? null : v.findViewById(R.id.guide_list);
			// Falls back to the grid id only when the fragment has a view but no guide list, so
			// both result layouts are found.
			p = p != null || v == null ? p : v.findViewById(R.id.gridview);
			// Both ids are pull-to-refresh wrappers; the inner AbsListView is the one holding the
			// adapter.
			list[0] = p == null ? null : ((PullToRefreshBase<?>) p).getRefreshableView();
			// Returning false while the view, list or rows are missing keeps Portal.until
			// checking, so with min 2 this returns only once two results are loaded.
			return list[0] != null && rows(list[0]) >= min;
		});
		return list[0];
	}

	private static int rows(AbsListView list) {
		Adapter ad = list.getAdapter();
		// A ListView with headers wraps the real adapter; unwrapping keeps header rows out of the
		// count so it equals the number of results.
		ad = ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
		return ad == null ? 0 : ad.getCount();
	}

	/** Each type tab searches the keyword in its kind; the first row opens that kind's detail. */
	@Test
	public void searchesEachTypeAndOpensRows() throws Exception {
		// Tab index 2 of the main activity yields the search activity.
		HjSearchActivity a = Phone.openTab(Robolectric.buildActivity(HjMainActivity.class).setup().get(), 2);
		search(a, "a");
		// The "more" control reveals the type tabs clicked below.
		a.findViewById(R.id.layout_search_type_more).performClick();
		int[] tabs = { R.id.tv_search_type_game, R.id.tv_search_type_strategy, R.id.tv_search_type_reviews,
				R.id.tv_search_type_news, R.id.tv_search_type_img, R.id.tv_search_type_video };
		Class<?>[] details = { GameDetailActivity.class, ArticleDetailActivity.class, ArticleDetailActivity.class,
				ArticleDetailActivity.class, ImgDetailActivity.class, VideoDetailActivity.class };
		// Expected id prefixes of each type's first result, in the same order as tabs and details.
		String[] firstIds = { "1", "20", "20", "20", "40", "30" };
		for (int i = 0; i < tabs.length; i++) {
			a.findViewById(tabs[i]).performClick();
			AbsListView list = results(a, 2);
			// In a ListView the first positions are header rows, so the click targets the first
			// position after them; a grid has no headers, so 0.
			int first = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
			list.performItemClick(null, first, 0);
			Intent next = shadowOf(a).getNextStartedActivity();
			assertEquals(details[i].getName(), next.getComponent().getClassName());
			assertTrue(next.getStringExtra("id").startsWith(firstIds[i]));
		}
	}

	/** Re-created by the system (e.g. after a rotation), the screen shows the same results or history. */
	@Test
	public void recreatedScreenKeepsResultsAndHistory() {
		// A controller, unlike a bare activity, can recreate the activity with saved state as the
		// system would.
		ActivityController<HjSearchActivity> c = Robolectric.buildActivity(HjSearchActivity.class).setup();
		c.get().findViewById(R.id.layout_search_type_more).performClick();
		for (int tab : new int[] { R.id.tv_search_type_video, R.id.tv_search_type_img }) {
			c.get().findViewById(tab).performClick();
			search(c.get(), "a");
			int shown = rows(results(c.get(), 2));
			c.recreate();
			// The recreated screen must show as many rows as before, e.g. 5 shown means waiting
			// for at least 5 again and then requiring exactly 5.
			assertEquals(shown, rows(results(c.get(), shown)));
		}
		HjSearchActivity a = c.get();
		// A touch on the keyword field switches to the history panel, which recreation must then
		// restore instead of the results.
		a.keywordInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		c.recreate();
		a = c.get();
		// Runs queued main-looper work so the restored fragment has built its history rows.
		shadowOf(a.getMainLooper()).idle();
		LinearLayout rows = (LinearLayout) a.currentFragment.getView().findViewById(R.id.search_history_layout);
		// One row, since "a" was searched twice and history keeps it once.
		assertEquals(1, rows.getChildCount());
		rows.getChildAt(0).performClick();
		shadowOf(a.getMainLooper()).idle();
		assertTrue(rows(results(a, 2)) >= 2);
	}

	/** A keyword of several words is sent encoded and found. */
	@Test
	public void keywordWithSpaceIsFound() {
		HjSearchActivity a = Robolectric.buildActivity(HjSearchActivity.class).setup().get();
		a.findViewById(R.id.tv_search_type_strategy).performClick();
		search(a, "star farm");
		assertEquals(2, rows(results(a, 1)));
	}

	/** Searching with no keyword is refused with a tip; a keyword is cut to 15 characters with a tip. */
	@Test
	public void emptyAndTooLongKeywords() {
		HjSearchActivity a = Robolectric.buildActivity(HjSearchActivity.class).setup().get();
		search(a, "");
		assertEquals(a.getString(R.string.not_keywords), ShadowToast.getTextOfLatestToast());
		// A refused search creates no fragment at all.
		assertNull(a.currentFragment);
		// Sixteen characters, one over the limit; setting the text alone triggers the cut and the
		// tip, with no click on search.
		a.keywordInput.setText("abcdefghijklmnop");
		assertEquals(a.getString(R.string.on_keywords_max), ShadowToast.getTextOfLatestToast());
		assertEquals("abcdefghijklmno", a.keywordInput.getText().toString());
	}

	/** History keeps a keyword once whatever its case, newest first, ten at most. */
	@Test
	public void historyHasNoDuplicateAndTenAtMost() {
		HjSearchActivity a = Robolectric.buildActivity(HjSearchActivity.class).setup().get();
		search(a, "keep");
		search(a, "KEEP");
		// "KEEP" is taken as the same keyword as "keep".
		assertEquals(1, a.history.size());
		for (int i = 1; i <= 10; i++) {
			search(a, "word" + i);
		}
		// Eleven keywords were searched, so the oldest, "keep", is dropped to stay at ten.
		assertEquals(10, a.history.size());
		assertEquals("word10", a.history.get(0));
		assertEquals("word1", a.history.get(9));
		// A new activity loads history from preferences, so equal lists show it was stored, order
		// included.
		HjSearchActivity again = Robolectric.buildActivity(HjSearchActivity.class).setup().get();
		assertEquals(a.history, again.history);
	}

	/** Touching the field shows the history; a keyword there searches again; clear empties it. */
	@Test
	public void historyReuseAndClear() {
		HjSearchActivity a = Robolectric.buildActivity(HjSearchActivity.class).setup().get();
		search(a, "tower");
		search(a, "er");
		a.keywordInput.setText("");
		a.keywordInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		shadowOf(a.getMainLooper()).idle();
		LinearLayout rows = (LinearLayout) a.currentFragment.getView().findViewById(R.id.search_history_layout);
		assertEquals(2, rows.getChildCount());
		// Row 0 is the newest keyword, "er", searched last.
		rows.getChildAt(0).performClick();
		shadowOf(a.getMainLooper()).idle();
		assertEquals("er", a.keywordInput.getText().toString());
		// Clicking a history row both fills the field and runs the search.
		assertTrue(rows(results(a, 2)) >= 2);
		a.keywordInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		shadowOf(a.getMainLooper()).idle();
		// The clear control belongs to the history panel that the second touch showed.
		a.currentFragment.getView().findViewById(R.id.clear_layout).performClick();
		shadowOf(a.getMainLooper()).idle();
		assertEquals(0, a.history.size());
		// The -1 default means a missing key fails too: clearing must store a count of 0.
		assertEquals(0, a.getSharedPreferences("search_history", 0).getInt("search_history_count", -1));
		assertEquals(0, ((LinearLayout) a.currentFragment.getView().findViewById(R.id.search_history_layout)).getChildCount());
	}
}

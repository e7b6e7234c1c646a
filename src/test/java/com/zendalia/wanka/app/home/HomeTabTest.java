package com.zendalia.wanka.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.zendalia.wanka.app.Portal;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.article.detail.ArticleDetailActivity;
import com.zendalia.wanka.app.game.GameDetailActivity;
import com.zendalia.wanka.app.img.ImageBaseFragment;
import com.zendalia.wanka.app.img.ImgDetailActivity;
import com.zendalia.wanka.app.subject.SubjectListActivity;
import com.zendalia.wanka.app.video.VideoBaseFragment;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Home tab against the stub server: the channel strip and one page per channel type. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
	private PortalServer server;
	private HjHomeActivity home;
	private ViewPager pager;

	@Before
	public void setUp() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		server = Portal.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void channelStripComesFromServer() {
		openHome();
		List<String> titles = new ArrayList<String>();
		ViewGroup tabs = (ViewGroup) find(home.getWindow().getDecorView(), ViewGroup.class, R.id.custom_top_tab);
		tabs = (ViewGroup) tabs.getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
		}
		// "Events" has a content type the app does not show
		assertEquals(Arrays.asList("Featured", "Guides", "Hardcore", "Pictures", "Hot pictures", "Videos",
				"Picked videos", "Albums", "Hot games", "RPG", "Puzzle"), titles);
		tabs.getChildAt(5).performClick();
		assertEquals(5, pager.getCurrentItem());
	}

	@Test
	public void mixedFeedOpensEachKindAndPages() {
		AbsListView list = page("Featured", 6);
		assertTrue(text(row(list, 0)).contains("Star Farm Saga beginner guide"));
		Intent article = tap(list, 0, ArticleDetailActivity.class, "201");
		assertEquals("strategy", article.getStringExtra("type"));
		tap(list, 1, VideoDetailActivity.class, "301");
		tap(list, 2, ImgDetailActivity.class, "401");
		pull(list, Mode.PULL_FROM_END, 12);
		assertTrue(text(row(list, 7)).contains("Star Farm Saga adds a winter season"));
		assertEquals("entertainment", tap(list, 7, ArticleDetailActivity.class, "204").getStringExtra("type"));
		pull(list, Mode.PULL_FROM_END, 18);
		pull(list, Mode.PULL_FROM_END, 24);
		pull(list, Mode.PULL_FROM_END, 30);
		assertFalse(refresher(list).isFooterEnabled());
		pull(list, Mode.PULL_FROM_START, 6);
		tap(list, 1, VideoDetailActivity.class, "301");
		// the last page turned the footer off; the reload turns it on again
		pull(list, Mode.PULL_FROM_END, 12);
		// a rebuilt view shows page 1 once, then pages on from there
		list = rebuildView(fragment("Featured"), 6);
		pull(list, Mode.PULL_FROM_END, 12);
		tap(list, 7, ArticleDetailActivity.class, "204");
	}

	@Test
	public void articleChannelListsArticles() {
		AbsListView list = page("Guides", 5);
		assertTrue(text(row(list, 0)).contains("Star Farm Saga beginner guide"));
		assertFalse(refresher(list).isFooterEnabled());
		tap(list, 4, ArticleDetailActivity.class, "210");
	}

	@Test
	public void pictureChannelPagesToTheEnd() {
		AbsListView grid = page("Pictures", 6);
		assertTrue(text(row(grid, 0)).contains("Star Farm Saga planets"));
		assertTrue(refresher(grid).isFooterEnabled());
		tap(grid, 1, ImgDetailActivity.class, "402");
		pull(grid, Mode.PULL_FROM_END, 8);
		assertFalse(refresher(grid).isFooterEnabled());
		tap(grid, 7, ImgDetailActivity.class, "408");
	}

	@Test
	public void videoChannelPagesToTheEnd() {
		AbsListView grid = page("Videos", 6);
		assertTrue(text(row(grid, 0)).contains("Star Farm Saga trailer"));
		tap(grid, 3, VideoDetailActivity.class, "304");
		// the last page ends with two "load more" cells
		pull(grid, Mode.PULL_FROM_END, 10);
		assertFalse(refresher(grid).isFooterEnabled());
		tap(grid, 7, VideoDetailActivity.class, "308");
		grid.performItemClick(row(grid, 8), 8, 8);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// measured as the grid measures it (no layout params), an end cell is as tall as a video cell
		assertTrue(height(row(grid, 8), grid) >= height(row(grid, 7), grid));
		pull(grid, Mode.PULL_FROM_START, 6);
		assertTrue(refresher(grid).isFooterEnabled());
	}

	@Test
	public void albumsOpenDetailsAndAlbumPages() {
		AbsListView list = page("Albums", 6);
		assertTrue(text(row(list, 0)).contains("Guides to start with"));
		tap(list, 4, ArticleDetailActivity.class, "211");
		tap(list, 5, GameDetailActivity.class, "109");
		pull(list, Mode.PULL_FROM_END, 8);
		tap(list, 6, VideoDetailActivity.class, "301");
		tap(list, 7, ImgDetailActivity.class, "401");
		// paging works again after a reload from page 1
		pull(list, Mode.PULL_FROM_START, 6);
		pull(list, Mode.PULL_FROM_END, 8);
		// nested album pages: first item of each, by module type
		String[][] albums = { { "201", "6" }, { "105", "6" }, { "301", "4" }, { "401", "4" } };
		Class<?>[] details = { ArticleDetailActivity.class, GameDetailActivity.class, VideoDetailActivity.class,
				ImgDetailActivity.class };
		for (int i = 0; i < 4; i++) {
			Intent open = tap(list, i, SubjectListActivity.class, String.valueOf(501 + i));
			ActivityController<SubjectListActivity> c = Robolectric.buildActivity(SubjectListActivity.class, open);
			int count = Integer.parseInt(albums[i][1]);
			// shown, then recreated as on rotation: the same album again
			for (int shown = 0; shown < 2; shown++) {
				Activity album = (shown == 0 ? c.setup() : c.recreate()).get();
				AbsListView items = find(album.getWindow().getDecorView(), AbsListView.class, 0);
				Portal.until(() -> rows(items) == count);
				assertTrue(text(album.getWindow().getDecorView()).contains(open.getStringExtra("title")));
				tap(items, 0, details[i], albums[i][0]);
			}
			// a rebuilt view starts again from page 1 (the game album's view is the game lists' case)
			Fragment f = c.get().getSupportFragmentManager().findFragmentById(R.id.layout_recommend_activity);
			if (i == 0) {
				pull(find(f.getView(), AbsListView.class, 0), Mode.PULL_FROM_END, 7);
			}
			if (i != 1) {
				rebuildView(f, count);
			}
		}
		// a module type no list shows opens an empty screen
		Robolectric.buildActivity(SubjectListActivity.class, new Intent().putExtra("module_type", "poll")).setup();
	}

	/** Destroys the fragment's view and builds it again; returns its list once that many rows have loaded. */
	private static AbsListView rebuildView(Fragment f, int count) {
		FragmentManager fm = f.getFragmentManager();
		fm.beginTransaction().detach(f).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(f).commit();
		fm.executePendingTransactions();
		View loading = f.getView().findViewById(R.id.loading_view);
		Portal.until(() -> loading.getVisibility() == View.GONE);
		AbsListView list = find(f.getView(), AbsListView.class, 0);
		assertEquals(count, rows(list));
		return list;
	}

	@Test
	public void gameChannelPagesAndReloads() {
		AbsListView list = page("Hot games", 6);
		assertTrue(text(row(list, 0)).contains("Tower Keep"));
		tap(list, 0, GameDetailActivity.class, "105");
		pull(list, Mode.PULL_FROM_END, 10);
		assertFalse(refresher(list).isFooterEnabled());
		tap(list, 9, GameDetailActivity.class, "108");
		pull(list, Mode.PULL_FROM_START, 6);
		assertTrue(refresher(list).isFooterEnabled());
	}

	/** A game channel shows its own list again after its view is made anew, and after a rotation. */
	@Test
	public void gameChannelAfterViewRebuildAndRecreate() {
		ActivityController<HjHomeActivity> c = Robolectric.buildActivity(HjHomeActivity.class).setup();
		home = c.get();
		Portal.until(() -> home.loadingView.getVisibility() == View.GONE);
		pager = find(home.getWindow().getDecorView(), ViewPager.class, 0);
		Fragment page = fragment("RPG");
		Portal.until(() -> rows(find(page.getView(), AbsListView.class, 0)) == 2);
		// its view destroyed and made again, as a pager with fewer pages kept does
		home.getSupportFragmentManager().beginTransaction().detach(page).commit();
		home.getSupportFragmentManager().executePendingTransactions();
		home.getSupportFragmentManager().beginTransaction().attach(page).commit();
		home.getSupportFragmentManager().executePendingTransactions();
		AbsListView again = find(page.getView(), AbsListView.class, 0);
		Portal.until(() -> rows(again) == 2);
		c.recreate();
		home = c.get();
		Portal.until(() -> home.loadingView.getVisibility() == View.GONE);
		pager = find(home.getWindow().getDecorView(), ViewPager.class, 0);
		AbsListView rpg = find(fragment("RPG").getView(), AbsListView.class, 0);
		Portal.until(() -> rows(rpg) == 2);
		assertTrue(text(row(rpg, 0)).contains("Star Farm Saga"));
	}

	@Test
	public void recreatedHomeShowsTheSameChannels() {
		ActivityController<HjHomeActivity> c = Robolectric.buildActivity(HjHomeActivity.class).setup();
		Portal.until(() -> c.get().loadingView.getVisibility() == View.GONE);
		home = c.recreate().get();
		Portal.until(() -> home.loadingView.getVisibility() == View.GONE);
		pager = find(home.getWindow().getDecorView(), ViewPager.class, 0);
		String[][] pages = { { "Featured", "6", "201" }, { "Guides", "5", "201" }, { "Albums", "6", "501" } };
		Class<?>[] screens = { ArticleDetailActivity.class, ArticleDetailActivity.class, SubjectListActivity.class };
		for (int i = 0; i < pages.length; i++) {
			AbsListView list = find(fragment(pages[i][0]).getView(), AbsListView.class, 0);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(pages[i][0], list.isAttachedToWindow()); // the page is on screen
			int count = Integer.parseInt(pages[i][1]);
			Portal.until(() -> rows(list) == count);
			tap(list, 0, screens[i], pages[i][2]);
		}
	}

	@Test
	public void emptyChannelShowsEmptyView() {
		openHome();
		View page = fragment("Puzzle").getView();
		View empty = page.findViewById(R.id.empty_view);
		Portal.until(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.findViewById(R.id.loading_view).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.error_view).getVisibility());
	}

	/**
	 * Picture and video grids: a view rebuilt after swiping away pages on from page 1, an empty
	 * answer keeps the grid, and a pull-up after a failed reload ends so a pull-down reloads.
	 */
	@Test
	public void gridsAfterRebuildEmptyAnswerAndFailedReload() throws Exception {
		openHome();
		String[] channels = { "Pictures", "Videos" };
		int[] all = { 8, 10 };
		for (int i = 0; i < channels.length; i++) {
			pull(shown(channels[i], 6), Mode.PULL_FROM_END, all[i]);
			// the page's view is rebuilt, as a pager does for a page it lets go and takes back
			Fragment f = fragment(channels[i]);
			f.getFragmentManager().beginTransaction().detach(f).commit();
			f.getFragmentManager().executePendingTransactions();
			f.getFragmentManager().beginTransaction().attach(f).commit();
			f.getFragmentManager().executePendingTransactions();
			AbsListView grid = shown(channels[i], 6);
			pull(grid, Mode.PULL_FROM_END, all[i]);
			// the answer to a load-more past the end is an empty page (message 1)
			(f instanceof ImageBaseFragment ? ((ImageBaseFragment) f).getHandler()
					: ((VideoBaseFragment) f).getHandler()).sendEmptyMessage(1);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.VISIBLE, f.getView().findViewById(R.id.content_layout).getVisibility());
			// a reload fails; the pull-up after it ends, so a pull-down by touch reloads
			unreachable();
			refresher(grid).startRefresh(Mode.PULL_FROM_START);
			long failed = System.currentTimeMillis() + 1000;
			Portal.until(() -> System.currentTimeMillis() > failed);
			server = Portal.start();
			refresher(grid).startRefresh(Mode.PULL_FROM_END);
			long t = SystemClock.uptimeMillis();
			for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
				refresher(grid).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, action == 0 ? 10 : 400, 0));
			}
			Portal.until(() -> rows(grid) == 6);
		}
	}

	@Test
	public void errorViewsRetryWhenServerIsBack() throws Exception {
		unreachable();
		home = Robolectric.buildActivity(HjHomeActivity.class).setup().get();
		Portal.until(() -> home.errorView.getVisibility() == View.VISIBLE);
		server = Portal.start();
		home.errorView.performClick();
		// channels arrive, then the server goes away before the pages load
		long end = System.currentTimeMillis() + 10000;
		while (home.channelItems.isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		unreachable();
		Portal.until(() -> home.loadingView.getVisibility() == View.GONE);
		pager = find(home.getWindow().getDecorView(), ViewPager.class, 0);
		String[] channels = { "Featured", "Guides", "Pictures", "Videos", "Hot games" };
		for (String c : channels) {
			View error = fragment(c).getView().findViewById(R.id.error_view);
			Portal.until(() -> error.getVisibility() == View.VISIBLE);
		}
		server = Portal.start();
		for (String c : channels) {
			View page = fragment(c).getView();
			page.findViewById(R.id.error_view).performClick();
			AbsListView list = find(page, AbsListView.class, 0);
			Portal.until(() -> rows(list) > 0);
			assertEquals(View.GONE, page.findViewById(R.id.error_view).getVisibility());
		}
	}

	/** Stops the server, leaving the proxy pointed at its closed port. */
	private void unreachable() {
		int port = server.port();
		server.stop();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	private void openHome() {
		home = Robolectric.buildActivity(HjHomeActivity.class).setup().get();
		Portal.until(() -> home.loadingView.getVisibility() == View.GONE);
		pager = find(home.getWindow().getDecorView(), ViewPager.class, 0);
	}

	private Fragment fragment(String title) {
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			if (title.equals(pager.getAdapter().getPageTitle(i))) {
				pager.setCurrentItem(i);
				return (Fragment) pager.getAdapter().instantiateItem(pager, i);
			}
		}
		throw new AssertionError("no tab " + title);
	}

	/** Opens the Home tab's channel page and waits for its list to show that many items. */
	private AbsListView page(String title, int count) {
		openHome();
		return shown(title, count);
	}

	/** Shows the channel page and waits for its list to show that many items. */
	private AbsListView shown(String title, int count) {
		AbsListView list = find(fragment(title).getView(), AbsListView.class, 0);
		Portal.until(() -> rows(list) == count);
		return list;
	}

	private static int rows(AbsListView list) {
		int extra = list instanceof ListView
				? ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount() : 0;
		return list.getCount() - extra;
	}

	private static int headers(AbsListView list) {
		return list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
	}

	private static View row(AbsListView list, int index) {
		return list.getAdapter().getView(index + headers(list), null, list);
	}

	private static int height(View cell, AbsListView grid) {
		cell.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth() / 2, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return cell.getMeasuredHeight();
	}

	@SuppressWarnings("unchecked")
	private static PullToRefreshBase<AbsListView> refresher(AbsListView list) {
		return (PullToRefreshBase<AbsListView>) list.getParent();
	}

	/** Pulls the list from one end and waits for it to show that many items. */
	private static void pull(AbsListView list, Mode from, int count) {
		refresher(list).startRefresh(from);
		Portal.until(() -> rows(list) == count);
	}

	/** Taps the item and checks the screen it starts; returns its intent. */
	private static Intent tap(AbsListView list, int index, Class<?> screen, String id) {
		int position = index + headers(list);
		list.performItemClick(row(list, index), position, list.getItemIdAtPosition(position));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		assertEquals(id, started.getStringExtra("id"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		return started;
	}

	private static String text(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText() + "\n";
		}
		StringBuilder s = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				s.append(text(((ViewGroup) v).getChildAt(i)));
			}
		}
		return s.toString();
	}

	/** The first view of that type (and id, unless 0) in the tree, depth first. */
	private static <T> T find(View v, Class<T> type, int id) {
		if (type.isInstance(v) && (id == 0 || v.getId() == id)) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type, id);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}

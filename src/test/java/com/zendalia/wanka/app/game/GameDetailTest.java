/*
 * Covers the game detail screen and the screens its entries open: the screenshot viewer, the
 * article and video lists, the comments and the start button. setUp grants the phone-state and
 * storage permissions, replaces CommonUtils.localGameMap with an empty map and starts a portal
 * server; tearDown stops it. Helpers open the hot-games list, open a detail page and wait for its
 * scroll view, and tap a grid entry of the detail page, returning the intent it started or null.
 * Grid entries are used by index: 0 the intro overlay, 1 to 3 article types, 4 videos, 6 comments
 * and 7 start.
 */
package com.zendalia.wanka.app.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendalia.wanka.app.Portal;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.util.CommonUtils;
import com.zendalia.wanka.app.base.util.LocalGameSync;
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;
import com.zendalia.wanka.app.exclusive.HjExclusiveActivity;
import com.zendalia.wanka.stubserver.PortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {
	private PortalServer server;

	@Before
	public void setUp() throws Exception {
		// Granted before any activity is built in the test.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// A new empty map drops whatever earlier tests left in the static field, so a game counts
		// as installed only after a sync within the same test.
		CommonUtils.localGameMap = new HashMap<String, String>();
		server = Portal.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The hot-games list with its rows loaded (row 2 is game 101). */
	private ListView hotGames() {
		HjExclusiveActivity ex = Robolectric.buildActivity(HjExclusiveActivity.class).setup().get();
		// The pull-to-refresh widget wraps the real ListView, whose adapter counts the header
		// rows.
		ListView list = ((PullToRefreshListView) ex.findViewById(R.id.guide_list)).getRefreshableView();
		// More than two entries means position 2, the row of game 101, exists.
		Portal.until(() -> list.getAdapter().getCount() > 2);
		return list;
	}

	private GameDetailActivity detail(Intent intent) {
		GameDetailActivity d = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
		// Callers rely on the visible scroll view as the sign that the game was loaded and shown.
		Portal.until(() -> d.scrollView.getVisibility() == View.VISIBLE);
		return d;
	}

	private GameDetailActivity detail101() {
		return detail(new Intent().putExtra("id", "101"));
	}

	/** Taps grid entry n of the detail page and returns the screen it starts. */
	private Intent tapGrid(GameDetailActivity d, int n) {
		GridView grid = (GridView) d.findViewById(R.id.gamedetail_grideview);
		// The cell is made straight from the adapter, not taken from laid-out children, so any
		// entry can be tapped whether or not it is on screen.
		grid.getAdapter().getView(n, null, grid).findViewById(R.id.gamedetail_item_layout).performClick();
		// Null when the tap started nothing, as for the start entry of a game with no launch
		// intent.
		return shadowOf(d).getNextStartedActivity();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void gameRowOpensDetail() throws Exception {
		ListView list = hotGames();
		// Position 2 includes the list's headers; the started intent carries the game id as a
		// string extra.
		list.performItemClick(null, 2, 2);
		// The list's context is the exclusive activity that started the detail screen.
		Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals("101", intent.getStringExtra("id"));
		// with no network the error view shows; its retry loads the game
		server.stop();
		// Built while the server is down, so the first load fails.
		GameDetailActivity d = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
		Portal.until(() -> d.errorView.getVisibility() == View.VISIBLE);
		// Once the error shows, the loading view is hidden.
		assertEquals(View.GONE, d.loadingView.getVisibility());
		server = Portal.start();
		// Clicking the error view retries against the restarted server.
		d.errorView.performClick();
		Portal.until(() -> d.scrollView.getVisibility() == View.VISIBLE);
		assertEquals("Star Farm Saga", text(d, R.id.game_name_text));
		assertEquals("Star Farm Saga", text(d, R.id.game_big_title));
		// endsWith leaves room for any text shown before the developer's name.
		assertTrue(text(d, R.id.game_developer_text).endsWith("Lumen Works"));
		// rating 9 of 10: four whole stars and a half fifth
		View star4 = d.findViewById(R.id.star4), star5 = d.findViewById(R.id.star5);
		// A whole star is selected and disabled; the half star is selected but still enabled, so 9
		// of 10 becomes 4.5 stars: stars one to four whole, star five half.
		assertTrue(star4.isSelected() && !star4.isEnabled() && star5.isSelected() && star5.isEnabled());
		assertEquals(View.GONE, d.findViewById(R.id.loading_view).getVisibility());
		// the first screenshot is loaded into the image-list icon
		ImageView shot = (ImageView) d.findViewById(R.id.gamedetail_game_imagelist_icon);
		// The view's tag holds the Volley ImageContainer, which gives the URL that was requested.
		ImageContainer c = (ImageContainer) shot.getTag();
		assertEquals("http://img.portal.example/game/101/1.jpg", c.getRequestUrl());
		// Waits for the bitmap itself, not only the request.
		Portal.until(() -> c.getBitmap() != null);
		// related games: each icon opens that game's detail
		assertEquals(View.VISIBLE, d.guessLikeLayout.getVisibility());
		ViewGroup related = (ViewGroup) d.findViewById(R.id.related_game_listlayout);
		assertTrue(related.getChildCount() > 0);
		related.getChildAt(0).findViewById(R.id.relative_game_icon).performClick();
		Intent next = shadowOf(d).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
		// The related icon must lead to another game, not back to 101.
		assertNotEquals("101", next.getStringExtra("id"));
		// the description overlay opens from the intro entry and closes again
		tapGrid(d, 0);
		assertEquals(View.VISIBLE, d.findViewById(R.id.gamedetail_desc_layout).getVisibility());
		assertTrue(text(d, R.id.game_content_text).startsWith("Plant, trade"));
		d.findViewById(R.id.game_exit_layout).performClick();
		assertEquals(View.GONE, d.findViewById(R.id.gamedetail_desc_layout).getVisibility());
	}

	@Test
	public void downloadTipOnGameRow() {
		ListView list = hotGames();
		// With the map emptied in setUp, game 101 is not installed, so its button gives the
		// start-download toast.
		View row = list.getAdapter().getView(2, null, list);
		row.findViewById(R.id.special_downorstart_layout).performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.start_download_game),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void screenshotsFullScreen() {
		GameDetailActivity d = detail101();
		d.findViewById(R.id.gamedetail_game_imagelist_icon).performClick();
		Intent intent = shadowOf(d).getNextStartedActivity();
		// The viewer is built from the intent the icon click started.
		ActivityController<GameImageListActivity> gc = Robolectric.buildActivity(GameImageListActivity.class, intent).setup();
		GameImageListActivity g = gc.get();
		ViewPager pager = (ViewPager) g.findViewById(R.id.game_detail_pager);
		// Game 101 has four screenshots; the page label counts from 1.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals("1/4", text(g, R.id.game_detail_textview_page_num));
		assertEquals("Star Farm Saga", text(g, R.id.game_detail_textview_title));
		// Moving to index 2 makes the label 3/4.
		pager.setCurrentItem(2);
		assertEquals("3/4", text(g, R.id.game_detail_textview_page_num));
		// a rotation restores the shown pages; the closed screen's views are not kept
		gc.recreate();
		ViewPager restored = (ViewPager) gc.get().findViewById(R.id.game_detail_pager);
		// Waits for the recreated pager to add its page views.
		Portal.until(() -> restored.getChildCount() > 0);
		assertNotNull(restored.findViewById(R.id.imageView_image));
		gc.destroy();
		// titleBar is a static field, so the test checks that destroying the screen left nothing
		// in it.
		assertNull(GameImageListActivity.titleBar);
		// a game with no screenshots ("[]") opens no viewer
		GameDetailActivity none = detail(new Intent().putExtra("id", "110"));
		none.findViewById(R.id.gamedetail_game_imagelist_icon).performClick();
		assertNull(shadowOf(none).getNextStartedActivity());
		assertEquals(none.getString(R.string.no_gamelist_toast), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void articleListsByType() {
		GameDetailActivity d = detail101();
		String[] titles = { "Star Farm Saga beginner guide", "Star Farm Saga review", "Star Farm Saga adds a winter season" };
		// Entries 1 to 3 open the same activity, told apart by the int extra "type".
		for (int type = 1; type <= 3; type++) {
			Intent intent = tapGrid(d, type);
			assertEquals(type, intent.getIntExtra("type", 0));
			GameDetailFragmentsActivity f = Robolectric.buildActivity(GameDetailFragmentsActivity.class, intent).setup().get();
			ListView list = ((PullToRefreshListView) f.findViewById(R.id.guide_list)).getRefreshableView();
			// The adapter may be set only after the load, so it is checked for null first.
			Portal.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
			// Position 0 is not an article; the first title is read at position 1.
			assertEquals(type == 1 ? 3 : 2, list.getAdapter().getCount());
			assertEquals(titles[type - 1], ((Map<?, ?>) list.getAdapter().getItem(1)).get("title"));
		}
	}

	/** After a rotation the one restored list shows again, for articles and for videos. */
	@Test
	public void articleAndVideoListsAfterRecreate() {
		GameDetailActivity d = detail101();
		ActivityController<GameDetailFragmentsActivity> c = Robolectric.buildActivity(GameDetailFragmentsActivity.class,
				tapGrid(d, 2)).setup();
		// Recreating as on a rotation; the restored list fragment must not be added a second time.
		c.recreate();
		ViewGroup box = (ViewGroup) c.get().findViewById(R.id.gamedetail_fragments_layout);
		Portal.until(() -> box.getChildCount() > 0);
		// Exactly one child: a fragment added again on restore would make two.
		assertEquals(1, box.getChildCount());
		ListView list = ((PullToRefreshListView) box.findViewById(R.id.guide_list)).getRefreshableView();
		Portal.until(() -> list.getAdapter().getCount() > 1);
		assertEquals("Star Farm Saga review", ((Map<?, ?>) list.getAdapter().getItem(1)).get("title"));
		// Entry 4 opens the same activity class, which shows the videos in a grid.
		c = Robolectric.buildActivity(GameDetailFragmentsActivity.class, tapGrid(d, 4)).setup();
		c.recreate();
		Adapter videos = ((PullToRefreshGridView) c.get().findViewById(R.id.gridview)).getRefreshableView().getAdapter();
		Portal.until(() -> videos.getCount() > 0);
		assertEquals(3, videos.getCount());
	}

	@Test
	public void videoList() {
		GameDetailActivity d = detail101();
		Intent intent = tapGrid(d, 4);
		GameDetailFragmentsActivity f = Robolectric.buildActivity(GameDetailFragmentsActivity.class, intent).setup().get();
		Adapter videos = ((PullToRefreshGridView) f.findViewById(R.id.gridview)).getRefreshableView().getAdapter();
		Portal.until(() -> videos.getCount() > 0);
		assertEquals(3, videos.getCount());
		// Videos keep the server's order: the first is 301, the third 303.
		assertEquals("301", ((HjVideoItem) videos.getItem(0)).getId());
		assertEquals("303", ((HjVideoItem) videos.getItem(2)).getId());
	}

	private GameDetailCommentActivity comments() {
		// Entry 6 opens the comments; the helper waits for the first page.
		Intent intent = tapGrid(detail101(), 6);
		GameDetailCommentActivity c = Robolectric.buildActivity(GameDetailCommentActivity.class, intent).setup().get();
		Portal.until(() -> c.commentData.size() > 0);
		return c;
	}

	@Test
	public void commentsPageByPageToTheLast() throws Exception {
		// with no network the error view shows; its retry loads the first page
		Intent intent = tapGrid(detail101(), 6);
		// The intent is taken while the server is up, and the server is stopped before the
		// comments screen loads, so that load fails.
		server.stop();
		GameDetailCommentActivity c = Robolectric.buildActivity(GameDetailCommentActivity.class, intent).setup().get();
		Portal.until(() -> c.errorView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, c.loadingView.getVisibility());
		server = Portal.start();
		c.errorView.performClick();
		Portal.until(() -> c.commentData.size() > 0);
		// Pages hold six comments: 6, then 12, then 13 once the last page brings one.
		assertEquals(6, c.commentData.size());
		assertEquals("Best farm game on my phone.", c.commentData.get(0).get("comment_data"));
		c.commentList.startRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
		Portal.until(() -> c.commentData.size() > 6);
		c.commentList.startRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
		Portal.until(() -> c.commentData.size() > 12);
		assertEquals(13, c.commentData.size());
		assertEquals("Waiting for the next planet.", c.commentData.get(12).get("comment_data"));
		// after the last page the footer is off: a further pull asks nothing more
		assertFalse(c.hasMore);
		assertFalse(c.commentList.isFooterEnabled());
		c.commentList.startRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
		// The condition is true at once; the count must stay at 13 as no further page is asked
		// for.
		Portal.until(() -> true);
		assertEquals(13, c.commentData.size());
	}

	/**
	 * Opens the editor, types the text and presses submit; callers check the toast.
	 */
	private void send(GameDetailCommentActivity c, String s) {
		c.findViewById(R.id.comment_click_layout).performClick();
		c.commentEditText.setText(s);
		c.findViewById(R.id.comit_comment_button).performClick();
	}

	@Test
	public void writeComment() {
		GameDetailCommentActivity c = comments();
		String need = c.getString(R.string.comment_need_content);
		// Empty text is refused with the need-content toast.
		send(c, "");
		Portal.until(() -> ShadowToast.shownToastCount() > 0);
		assertEquals(need, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// Padded "abcd" is refused too, with the same toast.
		send(c, "  abcd  ");
		Portal.until(() -> ShadowToast.shownToastCount() > 0);
		assertEquals(need, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		assertEquals(View.VISIBLE, c.editCommentLayout.getVisibility());
		// Accepted text gives the under-review toast, clears the box and hides the editor.
		send(c, "  Lovely farm game  ");
		Portal.until(() -> ShadowToast.shownToastCount() > 0);
		assertEquals(c.getString(R.string.comment_verify_ing), ShadowToast.getTextOfLatestToast());
		assertEquals("", c.commentEditText.getText().toString());
		assertEquals(View.GONE, c.editCommentLayout.getVisibility());
		// the server keeps it: a refresh shows it first
		c.commentList.startRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		// The reloaded first comment has no surrounding spaces, so the text is trimmed before it
		// is stored.
		Portal.until(() -> "Lovely farm game".equals(c.commentData.get(0).get("comment_data")));
	}

	@Test
	public void keyboardHiddenClosesEditor() {
		GameDetailCommentActivity c = comments();
		c.findViewById(R.id.comment_click_layout).performClick();
		assertEquals(View.VISIBLE, c.editCommentLayout.getVisibility());
		View root = c.findViewById(R.id.comment_relative_layout);
		int w = root.getWidth(), h = root.getHeight();
		// Shrinking the root by 400 px and then restoring it stands for the soft keyboard opening
		// and closing; the return to full height closes the editor.
		root.layout(0, 0, w, h - 400);
		root.layout(0, 0, w, h);
		assertEquals(View.GONE, c.editCommentLayout.getVisibility());
		assertEquals(View.VISIBLE, c.commentClickLayout.getVisibility());
	}

	@Test
	public void startLaunchesInstalledGame() {
		String pkg = "com.sample.starfarm";
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// A package with a launcher activity registered in the shadow package manager, so a launch
		// intent can resolve.
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		pm.installPackage(info);
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, launcher);
		// the sync of installed games that the app runs at launch
		new LocalGameSync(Robolectric.buildActivity(Activity.class).setup().get(), null).sync();
		// The server maps game 101 to this package.
		Portal.until(() -> CommonUtils.localGameMap.containsKey("101"));
		GameDetailActivity d = detail101();
		// Entry 7 starts the game's launcher component.
		assertEquals(main, tapGrid(d, 7).getComponent());
		// with its launcher activity gone there is no launch intent: the not-installed toast
		pm.removeActivity(main);
		assertNull(tapGrid(d, 7));
		assertEquals("不是本地游戏请下载后再启动", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startNotInstalledToasts() {
		// No sync ran and setUp emptied localGameMap, so game 101 is not local and entry 7 gives
		// the not-installed toast.
		tapGrid(detail101(), 7);
		assertEquals("不是本地游戏请下载后再启动", ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Exercises the exclusive-games tab: the paged hot ranking and its row taps, the installed-games
 * mode that follows the launch sync, and the consent prompt that must be answered before anything
 * loads. setUp starts a portal server, resets the phone and clears the hj_wanka_local_game
 * preferences, so no local game list from an earlier test shows up; tearDown stops the server.
 */
package com.zendalia.wanka.app.exclusive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zendalia.wanka.app.HjMainActivity;
import com.zendalia.wanka.app.Phone;
import com.zendalia.wanka.app.Portal;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.util.CommonUtils;
import com.zendalia.wanka.app.game.GameDetailActivity;
import com.zendalia.wanka.app.settings.SettingsPrefs;
import com.zendalia.wanka.stubserver.PortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExclusiveTabTest {
	private PortalServer portal;

	@Before
	public void setUp() throws Exception {
		portal = Portal.start();
		Phone.reset();
		// commit() writes synchronously, so the cleared preferences are in place before any
		// activity reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("hj_wanka_local_game", 0).edit().clear().commit();
	}

	@After
	public void tearDown() {
		portal.stop();
	}

	/** The ranking comes a page at a time, best rated first, each game once; a row opens its detail. */
	@Test
	public void hotRankingPagesAndOpensDetail() {
		HjExclusiveActivity a = Robolectric.buildActivity(HjExclusiveActivity.class).setup().get();
		// The first page has six rows; pulling from the end asks for the next page.
		Portal.until(() -> a.gameMaps.size() >= 6);
		a.pullListView.startRefresh(PullToRefreshBase.Mode.PULL_FROM_END);
		// Ten games in all, so the second page adds four to the six.
		Portal.until(() -> a.gameMaps.size() >= 10);
		HashSet<Object> ids = new HashSet<Object>();
		for (Map<String, Object> row : a.gameMaps) {
			ids.add(row.get("id"));
		}
		// As many distinct ids as rows proves no game appears twice across the two pages.
		assertEquals(10, ids.size());
		assertEquals(10, a.gameMaps.size());
		// rank_number is a string counted from 1, so the tenth row reads "10".
		assertEquals("10", a.gameMaps.get(9).get("rank_number"));
		assertEquals("Tower Keep", a.gameMaps.get(0).get("right_game_name"));
		// With the last page in, the footer is off and no further load is offered.
		assertTrue(!a.pullListView.isFooterEnabled());
		// the header row opens nothing
		a.listView.performItemClick(null, 0, 0);
		assertNull(shadowOf(a).getNextStartedActivity());
		// The first position after the headers is the top-ranked game, Tower Keep, id 105.
		a.listView.performItemClick(null, a.listView.getHeaderViewsCount(), 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("105", next.getStringExtra("id"));
	}

	/** After the launch sync the tab lists the installed games; a row's start button launches the game. */
	@Test
	public void installedGamesStart() throws Exception {
		Phone.install("com.sample.starfarm", "com.sample.towerkeep");
		// Building the main activity runs the launch sync that fills localGameMap.
		HjMainActivity main = Robolectric.buildActivity(HjMainActivity.class).setup().get();
		Portal.until(() -> CommonUtils.localGameMap.size() == 2);
		// Tab index 1 is the exclusive activity, which here lists only the installed games.
		HjExclusiveActivity a = Phone.openTab(main, 1);
		Portal.until(() -> a.gameMaps.size() == 2);
		// localMode is the flag that the tab is showing installed games rather than the ranking.
		assertTrue(a.localMode);
		// The row order is not fixed, so the test picks the row holding game 101.
		int row = a.gameMaps.get(0).get("id").equals("101") ? 0 : 1;
		// The adapter counts the header rows, so the row index is shifted by the header count.
		View v = a.listView.getAdapter().getView(row + a.listView.getHeaderViewsCount(), null, a.listView);
		v.findViewById(R.id.special_downorstart_layout).performClick();
		Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.sample.starfarm", launch.getPackage());
		// a game with no launcher activity is not started; the not-installed toast shows
		shadowOf(a.getPackageManager()).removeResolveInfosForIntent(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.sample.starfarm"), "com.sample.starfarm");
		v.findViewById(R.id.special_downorstart_layout).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("不是本地游戏请下载后再启动", ShadowToast.getTextOfLatestToast());
		// a later sync delivers the installed games again (appended) and keeps the shared list
		a.localLoader.sync();
		Portal.until(() -> a.gameMaps.size() == 4);
		assertEquals(2, CommonUtils.gameList.size());
	}

	/** Without consent the tab shows only the prompt; allowing it stores consent and loads the ranking. */
	@Test
	public void consentPromptLoadsRanking() {
		// With the send-app-list setting off, the tab shows settingView instead of loading.
		SettingsPrefs.setSendAppList(RuntimeEnvironment.getApplication(), false);
		HjExclusiveActivity a = Robolectric.buildActivity(HjExclusiveActivity.class).setup().get();
		assertEquals(View.VISIBLE, a.settingView.getVisibility());
		a.findViewById(R.id.send_applist_btn).performClick();
		// One click both stores consent and starts the load; six rows is one ranking page.
		assertTrue(SettingsPrefs.isSendAppList(a));
		Portal.until(() -> a.contentView.getVisibility() == View.VISIBLE);
		assertEquals(6, a.gameMaps.size());
		assertEquals(View.GONE, a.settingView.getVisibility());
	}
}

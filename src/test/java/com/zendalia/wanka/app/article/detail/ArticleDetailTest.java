/*
 * Drives the article detail screen under Robolectric against a portal server that is started
 * before each test and stopped after it. The open helper builds the activity from an intent and
 * waits until either the content view or the error view is visible, so assertions run only once
 * the load has ended one way or the other. The first test checks the shown fields, the keyword,
 * related-article, related-game and voice sections, and the screens their taps start, then opens
 * the related article from the captured intent. The second test takes a failed load through
 * leaving, returning, a retry and a pause.
 */
package com.zendalia.wanka.app.article.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zendalia.wanka.app.Phone;
import com.zendalia.wanka.app.Portal;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.game.GameDetailActivity;
import com.zendalia.wanka.stubserver.PortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {
	private PortalServer server;

	@Before
	public void setUp() throws Exception {
		// Runs before each test and ahead of the server start, so every test begins from a reset
		// phone and a new server.
		Phone.reset();
		server = Portal.start();
	}

	@After
	public void tearDown() {
		// The retry test reassigns server, so this stops whichever instance was started last.
		server.stop();
	}

	private static ArticleDetailActivity open(Intent intent) {
		// setup() takes the activity through create, start and resume.
		ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
		// Either view ends the wait, so a test expecting content still returns here on an error
		// and then fails on its own assertions.
		Portal.until(() -> a.contentView.getVisibility() == View.VISIBLE || a.errorView.getVisibility() == View.VISIBLE);
		return a;
	}

	@Test
	public void showsArticleWithKeywordsRelatedItemsAndVoices() {
		ArticleDetailActivity a = open(new Intent().putExtra("id", "201"));
		assertEquals("Star Farm Saga beginner guide", ((TextView) a.findViewById(R.id.guide_name)).getText().toString());
		assertEquals("来源:Guide desk", ((TextView) a.findViewById(R.id.guide_comefrom)).getText().toString());
		// Only the label and the year are checked, not the rest of the timestamp.
		assertTrue(((TextView) a.findViewById(R.id.guide_updatetime)).getText().toString().startsWith("更新时间:2024"));
		WebView web = a.findViewById(R.id.guide_detail_webview);
		// The body reaches the WebView through loadDataWithBaseURL, and the shadow keeps the data
		// of the last such call.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Plant wheat first."));
		ViewGroup keywords = a.findViewById(R.id.related_keywords_tablelayout);
		assertEquals(2, keywords.getChildCount());
		assertEquals("farm", ((TextView) keywords.getChildAt(0)).getText().toString());
		ViewGroup related = a.findViewById(R.id.related_info_tablelayout);
		// At least, not exactly, so further related rows do not break the test.
		assertTrue(related.getChildCount() >= 2);
		ViewGroup games = a.findViewById(R.id.related_game_listlayout);
		assertTrue(games.getChildCount() >= 2);
		assertTrue(((ViewGroup) a.findViewById(R.id.related_voice)).getChildCount() >= 2);

		TextView row = related.getChildAt(0).findViewById(R.id.relative_info_text);
		assertEquals("Star Farm Saga fast coins", row.getText().toString());
		row.performClick();
		// getNextStartedActivity takes the intent off the shadow's queue, so the later call sees
		// only the game icon's intent.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
		games.getChildAt(0).findViewById(R.id.relative_game_icon).performClick();
		assertEquals(GameDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// The popped intent is reused as is, so its extras alone must be enough to load the
		// related article.
		ArticleDetailActivity b = open(next);
		assertEquals("Star Farm Saga fast coins", ((TextView) b.findViewById(R.id.guide_name)).getText().toString());
		assertEquals(View.GONE, b.findViewById(R.id.guide_relative_read_table).getVisibility());
	}

	/**
	 * A failed load, the screen left and come back to, then a retry left again before the article
	 * arrives: on return the article shows.
	 */
	@Test
	public void retryAfterLeavingShowsArticle() throws Exception {
		// Stopping the server first makes the initial load fail.
		server.stop();
		ActivityController<ArticleDetailActivity> c = Robolectric.buildActivity(ArticleDetailActivity.class,
				new Intent().putExtra("id", "201")).setup();
		ArticleDetailActivity a = c.get();
		Portal.until(() -> a.errorView.getVisibility() == View.VISIBLE);
		c.pause().stop().restart().resume();
		// The server is back before the retry click, so the retry succeeds.
		server = Portal.start();
		a.errorView.performClick();
		// Pausing right after the click lets the reply arrive while the screen is paused.
		c.pause();
		// articleDetail being set shows the reply was parsed, though the content need not be shown
		// yet.
		Portal.until(() -> a.articleDetail != null);
		// the reply's message, sent just after, reaches the paused screen
		Thread.sleep(200);
		// Idling the main looper delivers the queued message while the activity is still paused.
		shadowOf(Looper.getMainLooper()).idle();
		c.resume();
		Portal.until(() -> a.contentView.getVisibility() == View.VISIBLE);
	}
}

/*
 * Drives VideoDetailActivity under Robolectric against a portal server that is started before each
 * test and stopped after it. The open helper builds the activity from an intent and waits until
 * either its scroll view or its error view is visible, so later checks run only once a load has
 * ended one way or the other. The text helpers read a TextView by id from a window. One test
 * follows a failed first load, a retry made around pause and resume, and the rendered details and
 * links; the other checks that back leaves full-screen video before it finishes the screen.
 */
package com.zendalia.wanka.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.zendalia.wanka.app.Phone;
import com.zendalia.wanka.app.Portal;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.game.GameDetailActivity;
import com.zendalia.wanka.stubserver.PortalServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoDetailTest {
	/**
	 * Reassigned when the first test starts a new server, so tearDown stops whichever instance is
	 * current.
	 */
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

	private static VideoDetailActivity open(Intent intent) {
		VideoDetailActivity a = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
		// Either view ends the wait, so a caller that expects content must still check which one
		// is showing.
		Portal.until(() -> a.scrollView.getVisibility() == View.VISIBLE || a.errorView.getVisibility() == View.VISIBLE);
		return a;
	}

	private static String text(android.app.Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * Looks the id up from the given root; a missing id gives a NullPointerException, and a view
	 * that is not a TextView gives a ClassCastException.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void showsPlayerDescriptionKeywordsAndRelatedItems() throws Exception {
		// The first load fails (server down) and the user taps the error view to retry.
		server.stop();
		server.useAsProxy();
		ActivityController<VideoDetailActivity> c = Robolectric.buildActivity(VideoDetailActivity.class,
				new Intent().putExtra("id", "304")).setup();
		VideoDetailActivity a = c.get();
		// The error view appears only after the failed request, and the 100 ms idle then runs
		// whatever the failure posted before the lifecycle moves on.
		Portal.until(() -> a.errorView.getVisibility() == View.VISIBLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// the user leaves the screen and comes back before the retry
		c.pause().stop().restart().resume();
		// The new server is running before the retry tap, so the retried request can be answered.
		server = Portal.start();
		a.errorView.performClick();
		c.pause(); // the reply reaches the screen while it is away
		// This waits for the reply to be stored while the screen is paused. The sleep and the idle
		// then run any work it posted, so the resume that follows shows whether the result
		// survived the pause.
		Portal.until(() -> a.videoDetail != null);
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		c.resume();
		Portal.until(() -> a.scrollView.getVisibility() == View.VISIBLE);
		assertEquals("Dragon Lancer duel", text(a, R.id.video_guide_name));
		assertEquals("来源:Ember Lab", text(a, R.id.video_guide_comefrom));
		WebView web = a.findViewById(R.id.guide_detail_webview);
		assertEquals("http://m.portal.example/video/304.html", shadowOf(web).getLastLoadedUrl());
		// The short description starts out shown and the full one hidden; descMore swaps the two
		// and its label becomes "Less".
		assertEquals(View.VISIBLE, a.descText.getVisibility());
		assertEquals(View.GONE, a.descAllText.getVisibility());
		a.descMore.performClick();
		assertEquals(View.VISIBLE, a.descAllText.getVisibility());
		assertEquals(View.GONE, a.descText.getVisibility());
		assertEquals("Less", a.descMore.getText().toString());
		ViewGroup keywords = a.findViewById(R.id.related_keywords_tablelayout);
		// The counts come from the server's data for video 304: two keyword rows, three related
		// items, and at least two games and two voice entries.
		assertEquals(2, keywords.getChildCount());
		ViewGroup related = a.findViewById(R.id.related_info_tablelayout);
		assertEquals(3, related.getChildCount());
		ViewGroup games = a.findViewById(R.id.related_game_listlayout);
		assertTrue(games.getChildCount() >= 2);
		assertTrue(((ViewGroup) a.findViewById(R.id.related_voice)).getChildCount() >= 2);
		// The first related game's icon opens GameDetailActivity for game "102", and so does the
		// view just before descText in its parent.
		games.getChildAt(0).findViewById(R.id.relative_game_icon).performClick();
		Intent game = shadowOf(a).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("102", game.getStringExtra("id"));
		ViewGroup info = (ViewGroup) a.descText.getParent();
		info.getChildAt(info.indexOfChild(a.descText) - 1).performClick();
		assertEquals("102", shadowOf(a).getNextStartedActivity().getStringExtra("id"));

		// The first related item opens another video. Its description is short, so descMore is
		// gone.
		related.getChildAt(0).findViewById(R.id.relative_info_text).performClick();
		VideoDetailActivity b = open(shadowOf(a).getNextStartedActivity());
		assertEquals("Star Farm Saga trailer", text(b, R.id.video_guide_name));
		assertEquals(View.GONE, b.descMore.getVisibility());
	}

	/**
	 * While a custom view is full screen, back must hide it and clear FLAG_FULLSCREEN without
	 * finishing the screen; only a second back finishes it.
	 */
	@Test
	public void backLeavesFullScreenBeforeTheScreen() {
		VideoDetailActivity a = open(new Intent().putExtra("id", "302"));
		WebChromeClient chrome = shadowOf((WebView) a.findViewById(R.id.guide_detail_webview)).getWebChromeClient();
		View player = new View(a);
		boolean[] hidden = { false };
		// The callback records in hidden[0] that the activity asked the web page to leave full
		// screen.
		chrome.onShowCustomView(player, () -> hidden[0] = true);
		assertTrue(player.isAttachedToWindow());
		assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// the key that leaves full screen is consumed
		assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// These checks run after the key-up: the callback has run, the player view is detached,
		// the flag is cleared and the activity is still alive.
		assertTrue(hidden[0]);
		assertFalse(player.isAttachedToWindow());
		assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertFalse(a.isFinishing());
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}
}

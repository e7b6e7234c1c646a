/*
 * Robolectric tests of the like and share buttons on each detail screen, run against the stub
 * portal. SCREENS holds one row of values per screen. A liked item must come back liked and
 * unclickable on a new visit, a refused like must not be stored, and share must open a chooser
 * only once per visit.
 */
package com.zendalia.wanka.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

/** Like and share on the four detail screens: game, article, video and gallery. */
@RunWith(RobolectricTestRunner.class)
public class LikeShareTest {
	/**
	 * Columns are: activity class, URL path word, item id, clickable like layout, like icon and
	 * share button. The gallery row uses its own view ids.
	 */
	private static final Object[][] SCREENS = {
			{ GameDetailActivity.class, "game", "105", R.id.praise_button_layout, R.id.praise_button, R.id.share_button },
			{ ArticleDetailActivity.class, "article", "206", R.id.praise_button_layout, R.id.praise_button, R.id.share_button },
			{ VideoDetailActivity.class, "video", "305", R.id.praise_button_layout, R.id.praise_button, R.id.share_button },
			{ ImgDetailActivity.class, "gallery", "405", R.id.layout_zan, R.id.img_zan, R.id.layout_fenxiang } };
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

	@SuppressWarnings("unchecked")
	private static Activity open(Object[] screen, String id) {
		Activity a = Robolectric.buildActivity((Class<Activity>) screen[0], new Intent().putExtra("id", id)).setup().get();
		// Waits for the loading view to go before any click, so the buttons act on a loaded
		// screen.
		Portal.until(() -> a.findViewById(R.id.loading_view).getVisibility() == View.GONE);
		return a;
	}

	private static int icon(Activity a, Object[] screen) {
		// getCreatedFromResId gives the drawable resource the icon was made from, so icons are
		// compared by resource id.
		return shadowOf(((ImageView) a.findViewById((Integer) screen[4])).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void likeTurnsIconLikedAndReopensLikedAndDisabled() {
		for (Object[] screen : SCREENS) {
			Activity a = open(screen, (String) screen[2]);
			a.findViewById((Integer) screen[3]).performClick();
			// a second tap in the same visit sends nothing
			assertFalse(screen[1].toString(), a.findViewById((Integer) screen[3]).isClickable());
			Portal.until(() -> icon(a, screen) == R.drawable.zanbottom);
			Activity again = open(screen, (String) screen[2]);
			assertEquals(screen[1].toString(), R.drawable.zanbottom, icon(again, screen));
			assertFalse(screen[1].toString(), again.findViewById((Integer) screen[3]).isClickable());
		}
		// Reopening gallery 405 after its like above must show an approval count of one.
		TextView count = open(SCREENS[3], "405").findViewById(R.id.text_approval_cnt);
		assertEquals("1", count.getText().toString());
	}

	@Test
	public void refusedLikeShowsCannotIconAndIsNotStored() {
		Object[] video = SCREENS[2];
		// Id 399 is one whose like the stub refuses, so the icon must turn to the cannot state.
		Activity a = open(video, "399");
		a.findViewById((Integer) video[3]).performClick();
		Portal.until(() -> icon(a, video) == R.drawable.zanbottom_cannot);
		Activity again = open(video, "399");
		assertNotEquals(R.drawable.zanbottom, icon(again, video));
		assertTrue(again.findViewById((Integer) video[3]).isClickable());
	}

	@Test
	public void shareOpensChooserWithMobileUrlOncePerVisit() {
		for (Object[] screen : SCREENS) {
			Activity a = open(screen, (String) screen[2]);
			View share = a.findViewById((Integer) screen[5]);
			share.performClick();
			Intent chooser = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("http://m.portal.example/" + screen[1] + "/" + screen[2] + ".html",
					send.getStringExtra(Intent.EXTRA_TEXT));
			share.performClick();
			// A null here shows that the second tap started no activity.
			assertNull(shadowOf(a).getNextStartedActivity());
		}
	}
}

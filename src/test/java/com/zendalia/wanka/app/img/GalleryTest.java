/*
 * Drives the gallery detail activity under Robolectric against a stub portal server that is
 * started before each test and stopped after it. The helpers open an activity and wait for its
 * loading view to hide, read text views, look up pager fragments by tag, dig the recommendation
 * grid out of a page, and simulate a tap on the main looper. The first test walks through the
 * image pages, toggles the bars, zooms with a double tap, visits the recommendations page and
 * opens a recommended gallery. The second test recreates the activity, then destroys it and waits
 * for the Volley dispatcher thread count to drop back.
 */
package com.zendalia.wanka.app.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.zendalia.wanka.app.Phone;
import com.zendalia.wanka.app.Portal;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.stubserver.PortalServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.android.volley.NetworkDispatcher;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	/**
	 * Assigned in setUp and stopped in tearDown, so each test gets a server of its own.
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

	/**
	 * setup() takes the activity through create, start and resume. The wait on the loading view
	 * means callers read titles and counters only after that view is hidden.
	 */
	private static ImgDetailActivity open(Intent intent) {
		ImgDetailActivity a = Robolectric.buildActivity(ImgDetailActivity.class, intent).setup().get();
		Portal.until(() -> a.loadingView.getVisibility() == View.GONE);
		return a;
	}

	private static String text(ImgDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
	 * fragments. The result is null for a page that has not been instantiated, and a wrong T fails
	 * with ClassCastException where the caller uses it.
	 */
	private static <T> T page(ImgDetailActivity a, int position) {
		@SuppressWarnings("unchecked")
		T f = (T) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
		return f;
	}

	/**
	 * Descends through the last child of each ViewGroup until it reaches a GridView. A non-group
	 * leaf on that path makes the cast throw.
	 */
	private static GridView grid(RecommendPageFragment f) {
		View v = f.getView();
		while (!(v instanceof GridView)) {
			ViewGroup g = (ViewGroup) v;
			v = g.getChildAt(g.getChildCount() - 1);
		}
		return (GridView) v;
	}

	/**
	 * Both events share the down time t, and the up event comes 50 ms later at the same point.
	 * Idling the main looper after each event lets the view's posted gesture work run, as it would
	 * between real touches.
	 */
	private static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	@Test
	public void showsImagesWithBarsZoomAndRecommendations() {
		// Gallery 401 has five images, so the counter reads 1/5 on the first page.
		ImgDetailActivity a = open(new Intent().putExtra("id", "401"));
		assertEquals("1/5", text(a, R.id.textview_page_num));
		assertEquals("Star Farm Saga planets", text(a, R.id.textview_title));
		assertEquals("Every planet of the first season.", text(a, R.id.text_desc));
		assertEquals("farm  art", text(a, R.id.text_keywords));
		assertEquals(View.VISIBLE, a.titleBar.getVisibility());
		ImageFragment first = page(a, 0);
		// Waits for the image to load so that its size and the zoom helper's scales refer to a
		// real drawable.
		Portal.until(() -> first.imageView.getDrawable() != null);
		ImageView image = first.imageView;
		float cx = image.getWidth() / 2f, cy = image.getHeight() / 2f;
		tap(image, cx, cy);
		// The extra 400 ms goes past Android's double-tap timeout, so the single tap is confirmed
		// and the bars hide.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(View.GONE, a.titleBar.getVisibility());
		assertEquals(View.GONE, a.descLayout.getVisibility());
		tap(image, cx, cy);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(View.VISIBLE, a.titleBar.getVisibility());
		// These two taps are only about 100 ms apart, so together they form a double tap and zoom
		// the image to the helper's medium scale, checked within 0.01.
		tap(image, cx, cy);
		tap(image, cx, cy);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(first.imageViewHelper.getMediumScale(), first.imageViewHelper.getScale(), 0.01f);

		ViewPager pager = a.findViewById(R.id.pager);
		pager.setCurrentItem(4);
		assertEquals("5/5", text(a, R.id.textview_page_num));
		// Position 5 is the recommendations page after the five images, and the counter keeps
		// showing 5/5 there.
		pager.setCurrentItem(5);
		// Lets posted work run before the grid is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5/5", text(a, R.id.textview_page_num));
		assertEquals(2, grid(page(a, 5)).getCount());
		// Clicks the second of the two recommendations (position 1) with no view and id 0. The
		// activity it starts is recorded by the shadow.
		grid(page(a, 5)).performItemClick(null, 1, 0);
		// The counter still follows the pager after the click.
		pager.setCurrentItem(1);
		assertEquals("2/5", text(a, R.id.textview_page_num));

		// The next started intent is the one the grid click produced. Opening it shows the
		// recommended gallery, which has six images.
		ImgDetailActivity b = open(shadowOf(a).getNextStartedActivity());
		assertEquals("Dragon Lancer dragons", text(b, R.id.textview_title));
		assertEquals("1/6", text(b, R.id.textview_page_num));
	}

	/**
	 * Re-created by the system (e.g. after a rotation), the gallery shows the same pages; gone,
	 * it leaves no image request threads behind.
	 */
	@Test
	public void recreatedGalleryKeepsItsPagesAndLeavesNoThreads() {
		// Taken before the activity exists, so dispatcher threads left by earlier tests do not
		// count against this one.
		long before = dispatchers();
		// The controller is kept so the same activity can be recreated and later torn down.
		ActivityController<ImgDetailActivity> c = Robolectric.buildActivity(ImgDetailActivity.class,
				new Intent().putExtra("id", "401")).setup();
		Portal.until(() -> c.get().loadingView.getVisibility() == View.GONE);
		((ViewPager) c.get().findViewById(R.id.pager)).setCurrentItem(5);
		c.recreate();
		ImgDetailActivity a = c.get();
		Portal.until(() -> a.loadingView.getVisibility() == View.GONE);
		// The grid is read from the recreated activity while it sits on page 5.
		assertEquals(2, grid(page(a, 5)).getCount());
		// Page 4 is next to the current page 5, so ViewPager's default off-screen limit of one
		// keeps it instantiated.
		ImageFragment image = page(a, 4);
		Portal.until(() -> image.imageView.getDrawable() != null);
		tap(image.imageView, image.imageView.getWidth() / 2f, image.imageView.getHeight() / 2f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		// Tapping an image in the recreated activity must still hide that activity's title bar.
		assertEquals(View.GONE, a.titleBar.getVisibility());
		c.pause().stop().destroy();
		// Passes once the number of NetworkDispatcher threads is no higher than before the
		// activity was built.
		Portal.until(() -> dispatchers() <= before);
	}

	/**
	 * Counts live threads across the whole JVM that are Volley NetworkDispatcher instances.
	 */
	private static long dispatchers() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
	}
}

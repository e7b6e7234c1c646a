/*
 * Robolectric tests of the launcher screen against the stub portal server. They cover the splash
 * shown on a later start, the swipe guide on a first start, the tab bar and its back handling, and
 * the two-press exit from the home tab. Each test starts a fresh portal in setUp and stops it in
 * tearDown. The isFirstStart preference decides between the guide and the splash.
 */
package com.zendalia.wanka.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.zendalia.wanka.app.exclusive.HjExclusiveActivity;
import com.zendalia.wanka.app.home.HjHomeActivity;
import com.zendalia.wanka.app.search.HjSearchActivity;
import com.zendalia.wanka.app.settings.HjSettingsActivity;
import com.zendalia.wanka.device.Device;
import com.zendalia.wanka.device.DeviceShadows;
import com.zendalia.wanka.stubserver.PortalServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { DeviceShadows.FrameworkTabHost.class, DeviceShadows.FrameworkTabSpec.class,
		DeviceShadows.NoSdkSandbox.class })
public class LauncherTest {
	private PortalServer portal;

	@Before
	public void setUp() throws Exception {
		portal = Portal.start();
		Device.grantPermissions();
	}

	@After
	public void tearDown() {
		portal.stop();
	}

	private HjMainActivity start() {
		return Robolectric.buildActivity(HjMainActivity.class).setup().get();
	}

	/** A later start: the guide was passed before. */
	private HjMainActivity startAgain() {
		// Writes the preference before the activity is built, so the splash path is taken. commit
		// writes synchronously, so the value is already stored when the activity starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("showWelcome", 0).edit()
				.putBoolean("isFirstStart", false).commit();
		return start();
	}

	private HjMainActivity startAgainPastSplash() {
		HjMainActivity main = startAgain();
		Portal.until(() -> main.tabHost.getVisibility() == View.VISIBLE);
		return main;
	}

	// Sends a full down-and-up pair, as a real key press does, so the test holds whichever of the
	// two events the activity acts on.
	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void laterStartShowsSplashForTwoSecondsThenHomeTab() {
		// Portal.until sleeps 10 ms for every 10 ms it moves the looper clock. A 2000 ms splash
		// delay therefore also takes at least 2000 ms of wall time here.
		long started = System.currentTimeMillis();
		HjMainActivity main = startAgain();
		assertEquals(View.VISIBLE, main.splashLayout.getVisibility());
		assertEquals(View.GONE, main.tabHost.getVisibility());
		Portal.until(() -> main.tabHost.getVisibility() == View.VISIBLE);
		assertTrue(System.currentTimeMillis() - started >= 2000);
		assertEquals(View.GONE, main.splashLayout.getVisibility());
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof HjHomeActivity);
	}

	@Test
	public void firstStartGuideClosesOnLeftSwipeFromLastPage() {
		HjMainActivity main = start();
		assertEquals(View.VISIBLE, main.flashLayout.getVisibility());
		assertEquals(View.GONE, main.tabHost.getVisibility());
		// Swipes are given as start and end fractions of the width. 0.9 to 0.1 moves left across
		// most of the screen, while 0.5 to 0.47 is a short drag after which the guide must stay
		// open.
		Device.swipe(main, 0.9f, 0.1f);
		assertEquals(1, main.currentFlashPage);
		assertEquals(View.VISIBLE, main.flashLayout.getVisibility());
		Device.swipe(main, 0.5f, 0.47f);
		assertEquals(View.VISIBLE, main.flashLayout.getVisibility());
		Device.swipe(main, 0.9f, 0.1f);
		assertEquals(View.GONE, main.flashLayout.getVisibility());
		assertEquals(View.VISIBLE, main.tabHost.getVisibility());
		// Because the default is true, this fails unless the activity stored false.
		assertFalse(main.getSharedPreferences("showWelcome", 0).getBoolean("isFirstStart", true));
	}

	@Test
	public void eachTabOpensItsScreenAndBackReturnsHome() {
		HjMainActivity main = startAgainPastSplash();
		Class<?>[] screens = { HjExclusiveActivity.class, HjSearchActivity.class, HjSettingsActivity.class };
		// Tabs 1 to 3 map to screens[0] to screens[2], and each pass returns to tab 0 before the
		// next one.
		for (int i = 1; i <= 3; i++) {
			Device.tap(main, main.tabHost.getTabWidget().getChildTabViewAt(i));
			assertEquals(i, main.tabHost.getCurrentTab());
			assertTrue(screens[i - 1].isInstance(main.getLocalActivityManager().getCurrentActivity()));
			pressBack(main);
			assertEquals(0, main.tabHost.getCurrentTab());
			assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof HjHomeActivity);
			assertFalse(main.isFinishing());
		}
	}

	@Test
	public void backOnHomeToastsFirstAndLeavesOnSecondWithinThreeSeconds() {
		HjMainActivity main = startAgainPastSplash();
		pressBack(main);
		assertEquals(main.getString(R.string.exit_tips), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// Waiting 3 s lets the first press lapse, so the next press shows the toast again instead
		// of leaving. The third press follows at once and finishes the home tab.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		pressBack(main);
		assertEquals(2, ShadowToast.shownToastCount());
		Activity home = main.getLocalActivityManager().getCurrentActivity();
		assertFalse(home.isFinishing());
		pressBack(main);
		// The Home tab activity finishes; on a phone, a child's finish() closes its group.
		assertTrue(home.isFinishing());
	}
}

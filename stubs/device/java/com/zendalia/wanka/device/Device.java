/*
 * Stand-in for a phone, written for this project: the host's part of a start under Robolectric.
 * It starts the stub portal server as the proxy, grants the permissions the manifest asks for,
 * launches HjMainActivity as the launcher would, lets the splash pass, taps each tab and saves a
 * screenshot of it under target/screens/. A fresh install shows the guide pages first, so the
 * first start is swiped through as a user does once; the start that is shot is the next one.
 * Run: mvn -q test -Dtest=Device -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.zendalia.wanka.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;

import com.zendalia.wanka.app.HjMainActivity;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.stubserver.PortalServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = { DeviceShadows.FrameworkTabHost.class,
		DeviceShadows.FrameworkTabSpec.class, DeviceShadows.NoSdkSandbox.class })
public class Device {

	@Test
	public void start() throws Exception {
		PortalServer portal = PortalServer.start().useAsProxy();
		try {
			grantPermissions();
			ActivityController<HjMainActivity> first = Robolectric.buildActivity(HjMainActivity.class).setup();
			View guide = first.get().findViewById(R.id.flash_layout);
			for (int i = 0; i < 5 && guide.getVisibility() == View.VISIBLE; i++) {
				swipe(first.get(), 0.9f, 0.1f);
				idle(300);
			}
			first.pause().stop().destroy();

			Activity app = Robolectric.buildActivity(HjMainActivity.class).setup().get();
			TabHost tabs = (TabHost) app.findViewById(R.id.tabhost);
			for (int i = 0; i < 100 && tabs.getVisibility() != View.VISIBLE; i++) {
				idle(100);
			}
			File dir = new File("target/screens");
			dir.mkdirs();
			for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
				tap(app, tabs.getTabWidget().getChildTabViewAt(i));
				idle(i == 0 ? 4000 : 1500);
				File png = new File(dir, tabs.getCurrentTabTag().toLowerCase() + ".png");
				screenshot(app, png);
				System.out.println("screen: " + png);
			}
		} finally {
			portal.stop();
		}
	}

	/** Grants every permission the app's manifest requests, as the user does on install. */
	public static void grantPermissions() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
		shadowOf(app).grantPermissions(requested);
	}

	/** A finger drawn across the screen from one fraction of its width to another, mid-height. */
	public static void swipe(Activity activity, float fromX, float toX) {
		View screen = activity.getWindow().getDecorView();
		touch(activity, screen.getWidth() * fromX, screen.getWidth() * toX, screen.getHeight() / 2f);
	}

	/** A tap on the middle of a view. */
	public static void tap(Activity activity, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		touch(activity, x, x, at[1] + view.getHeight() / 2f);
	}

	private static void touch(Activity activity, float fromX, float toX, float y) {
		long down = SystemClock.uptimeMillis();
		send(activity, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int step = 1; step <= 10; step++) {
			send(activity, MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * step / 10, y, 0));
		}
		send(activity, MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, toX, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void send(Activity activity, MotionEvent event) {
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Runs the main looper for about the given real time, so timers and requests can end. */
	public static void idle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
	}

	private static void screenshot(Activity activity, File png) throws Exception {
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

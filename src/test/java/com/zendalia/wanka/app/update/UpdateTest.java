/*
 * Covers the update flow: the automatic check after the splash, manual checks, the update dialog
 * activity, and download and install through the dialog's JavaScript interface. setUp clears the
 * static instance of three singletons so each test starts with new ones, marks the first start as
 * done, and stores the app as already activated. Tests then set the stored time of the last
 * successful update check to choose whether an automatic check runs, and the stub server's offer
 * to choose the answer.
 */
package com.zendalia.wanka.app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.HjMainActivity;
import com.zendalia.wanka.app.Portal;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.download.DownloadTaskManager;
import com.zendalia.wanka.app.settings.HjSettingsActivity;
import com.zendalia.wanka.stubserver.PortalServer;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	/**
	 * Milliseconds in a day, used to backdate the last successful check.
	 */
	private static final long DAY = 24 * 3600 * 1000L;
	private PortalServer portal;
	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		for (Class<?> c : new Class<?>[] { CommonInfoProducer.class, UpdateManager.class, DownloadTaskManager.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		app.getSharedPreferences("showWelcome", 0).edit().putBoolean("isFirstStart", false).commit();
		prefs = app.getSharedPreferences("hj_wanka_settings", 0);
		prefs.edit().putBoolean("hj_wanka_active", true).putLong("hj_wanka_active_stime", 1400000000L).commit();
		portal = Portal.start();
	}

	@After
	public void tearDown() {
		portal.stop();
	}

	private HjMainActivity startMainPastSplash() {
		HjMainActivity main = Robolectric.buildActivity(HjMainActivity.class).setup().get();
		// The tab host becomes visible once the splash is gone.
		Portal.until(() -> main.findViewById(R.id.tabhost).getVisibility() == View.VISIBLE);
		return main;
	}

	/** Waits for the update dialog activity to be started and starts it. */
	private HjAppUpdateDialogActivity awaitDialog() {
		Intent[] found = new Intent[1];
		Portal.until(() -> {
			// Drains every started intent, since others may be started before the dialog; a
			// matching one is kept.
			for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(HjAppUpdateDialogActivity.class.getName())) {
					found[0] = i;
				}
			}
			return found[0] != null;
		});
		// Built from the found intent so the dialog has the update info in its extras.
		return Robolectric.buildActivity(HjAppUpdateDialogActivity.class, found[0]).setup().get();
	}

	private static DialogFragment fragment(HjAppUpdateDialogActivity dialog) {
		return (DialogFragment) dialog.getSupportFragmentManager().findFragmentByTag("HjAppUpdateDialogActivity");
	}

	@Test
	public void autoCheckAfterSplashOpensForcedDialogWithNotes() {
		// Four days since the last success, so the automatic check runs.
		prefs.edit().putLong("hj_wanka_upd_req_succ_time", System.currentTimeMillis() - 4 * DAY).commit();
		portal.setOffer("1.2", 5, "1");
		startMainPastSplash();
		DialogFragment f = fragment(awaitDialog());
		WebView web = (WebView) f.getView().findViewById(R.id.webview);
		String base = shadowOf(web).getLastLoadDataWithBaseURL().baseUrl;
		assertTrue(base, base.startsWith("http://updates.example/api/version/notes?v=1.2&cuid="));
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Version 1.2"));
		// The offer here is a forced one: the dialog hides its close button and cannot be
		// cancelled.
		assertEquals(View.GONE, f.getView().findViewById(R.id.close).getVisibility());
		assertTrue(!f.isCancelable());
		// A successful check moves the stored time up to now.
		assertTrue(prefs.getLong("hj_wanka_upd_req_succ_time", 0) > System.currentTimeMillis() - DAY);
	}

	/** Re-created by the system after the process was killed, the dialog has no update info and closes. */
	@Test
	public void dialogRecreatedWithoutUpdateInfoCloses() {
		// Created with saved state but no intent extras, as after process death; the activity must
		// finish itself.
		assertTrue(Robolectric.buildActivity(HjAppUpdateDialogActivity.class).create(new Bundle()).get().isFinishing());
	}

	@Test
	public void autoCheckWithinThreeDaysAsksNothing() {
		// Two days since the last success: no request reaches the server and no activity starts.
		prefs.edit().putLong("hj_wanka_upd_req_succ_time", System.currentTimeMillis() - 2 * DAY).commit();
		startMainPastSplash();
		assertNull(portal.lastHeaders("/api/version/checkUpdate"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void manualCheckFromSettingsWithoutOfferToastsLatest() {
		// Offers 1.0, the version the app already has.
		portal.setOffer("1.0", 1, "0");
		// Robolectric's TabHost shadow starts no tab content: the Settings tab is started on its own.
		Robolectric.buildActivity(HjSettingsActivity.class).setup().get().findViewById(R.id.check_update_key).performClick();
		String latest = app.getString(R.string.update_toast_already_latest);
		Portal.until(() -> latest.equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(portal.lastHeaders("/api/version/checkUpdate"));
		// The toast keeps no thread waiting behind it.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement e : stack) {
				assertFalse(e.getClassName().endsWith("ToastRunnable"));
			}
		}
	}

	@Test
	public void upnowDownloadsAndCompletionOpensInstaller() throws Exception {
		portal.setOffer("1.2", 5, "0");
		// Starts a manual check directly, without the settings screen.
		UpdateManager.getInstance(app).checkManually();
		WebView web = (WebView) fragment(awaitDialog()).getView().findViewById(R.id.webview);
		HjAppUpdateJavaScriptInterface js = (HjAppUpdateJavaScriptInterface) shadowOf(web)
				.getJavascriptInterface(HjAppUpdateJavaScriptInterface.JAVASCRIPT_INTERFACE_NAME);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Mounted storage with free blocks registered, so the download has room.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		DownloadManager dm = (DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE);
		// The shadow numbers downloads from 0, which the app (like the platform, counting from 1) takes for none.
		dm.enqueue(new DownloadManager.Request(Uri.parse("http://other.example/x")));

		js.upnow();
		// Id 1, since the dummy request above took 0.
		DownloadManager.Request request = shadowOf(dm).getRequest(1);
		assertEquals("http://updates.example/download/wanka-1.2.apk", shadowOf(request).getUri().toString());
		File apk = new File(shadowOf(request).getDestination().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "examplevendor/wanka/download/wanka-1.2.apk"), apk);
		// The system's download service: fetch the file and mark the download done.
		try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
			// Copies the apk served by the stub to the requested destination.
			Files.copy(in, apk.toPath());
		}
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		// The id in the broadcast matches the update request, so the app handles it as its own.
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
		shadowOf(Looper.getMainLooper()).idle();

		// ACTION_VIEW on the apk's file URI is the installer intent.
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		// The page is told of completion by loading the finish script.
		assertEquals(HjAppUpdateJavaScriptInterface.DOWNLOAD_FINISH_JS, shadowOf(web).getLastLoadedUrl());
		// installnow opens the same downloaded file again.
		js.installnow();
		assertEquals(Uri.fromFile(apk), shadowOf(app).getNextStartedActivity().getData());
	}
}

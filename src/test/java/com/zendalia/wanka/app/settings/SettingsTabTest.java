/*
 * Exercises the settings screen, and the screens its rows start, under Robolectric, with a stub
 * portal server started before and stopped after each test. open() clicks a row, checks which
 * activity the click would start, then builds that activity from the same intent, so a test can
 * continue inside the opened screen. Tests cover the version in About, sending and checking
 * feedback, the manual update check, stored toggles and cache clearing.
 */
package com.zendalia.wanka.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendalia.wanka.app.HjMainActivity;
import com.zendalia.wanka.app.Phone;
import com.zendalia.wanka.app.Portal;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.feedback.FeedbackActivity;
import com.zendalia.wanka.app.ui.CheckableRelativeLayout;
import com.zendalia.wanka.app.update.HjAppUpdateDialogActivity;
import com.zendalia.wanka.app.update.UpdateManager;
import com.zendalia.wanka.stubserver.PortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
	private PortalServer portal;

	@Before
	public void setUp() throws Exception {
		portal = Portal.start();
		Phone.reset();
	}

	@After
	public void tearDown() {
		portal.stop();
	}

	/**
	 * Builds the settings activity directly, without the main screen's tab host.
	 */
	private static HjSettingsActivity settings() {
		return Robolectric.buildActivity(HjSettingsActivity.class).setup().get();
	}

	/** Opens the screen a row starts, as started. */
	private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
		from.findViewById(row).performClick();
		// The click only records the intent; building the screen from it below is what runs that
		// screen with its extras.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	private static void type(Activity a, int field, String text) {
		((EditText) a.findViewById(field)).setText(text);
	}

	/** About, reached from the Settings tab, shows the app's version. */
	@Test
	public void aboutShowsVersion() throws Exception {
		// Tab index 3 of the main activity yields the settings activity.
		HjSettingsActivity s = Phone.openTab(Robolectric.buildActivity(HjMainActivity.class).setup().get(), 3);
		AboutActivity about = open(s, R.id.about_key, AboutActivity.class);
		assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version_number)).getText().toString());
	}

	/** Feedback with content (with "&", "=" and a new line), phone and e-mail reaches the server as typed and the screen closes. */
	@Test
	public void feedbackIsSent() {
		FeedbackActivity f = open(settings(), R.id.feedback_key, FeedbackActivity.class);
		// "&", "=" and a newline would be taken as form separators if the body were not encoded;
		// the server must get them back unchanged.
		type(f, R.id.feedback_content, "More racing & puzzle games, please\nmobile=none");
		type(f, R.id.feedback_ph, "5550100");
		type(f, R.id.feedback_mail, "me@example.com");
		f.findViewById(R.id.feedback_sennd).performClick();
		// Sending runs asynchronously; the activity finishing itself is the sign the send
		// succeeded.
		Portal.until(f::isFinishing);
		// The first recorded feedback body, as field name to value.
		Map<String, String> sent = portal.feedback().get(0);
		assertEquals("More racing & puzzle games, please\nmobile=none", sent.get("message"));
		assertEquals("5550100", sent.get("mobile"));
		assertEquals("me@example.com", sent.get("email"));
	}

	/** Feedback that cannot be sent keeps the form open with a tip, so it can be sent again. */
	@Test
	public void feedbackNotSentStaysOpen() {
		FeedbackActivity f = open(settings(), R.id.feedback_key, FeedbackActivity.class);
		type(f, R.id.feedback_content, "Nice");
		// Stopping the server before the click makes the send fail; stopping it again in tearDown
		// is harmless to this check.
		portal.stop();
		f.findViewById(R.id.feedback_sennd).performClick();
		// Waits for the network-failure tip instead of a fixed delay.
		Portal.until(() -> "提交失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(f.isFinishing());
	}

	/** Empty content is refused with a tip; a bad e-mail shows its error until the e-mail is edited. */
	@Test
	public void feedbackChecks() {
		FeedbackActivity f = open(settings(), R.id.feedback_key, FeedbackActivity.class);
		View error = f.findViewById(R.id.feedback_mail_error);
		// Clicked with empty content: the refusal tip is asserted right away, so no request is
		// involved.
		f.findViewById(R.id.feedback_sennd).performClick();
		assertEquals("请说点意见吧，玩咖一定会倾听的", ShadowToast.getTextOfLatestToast());
		type(f, R.id.feedback_content, "Nice");
		// An address without a dotted domain, which the form refuses.
		type(f, R.id.feedback_mail, "me@example");
		f.findViewById(R.id.feedback_sennd).performClick();
		assertEquals(View.VISIBLE, error.getVisibility());
		type(f, R.id.feedback_mail, "me@example.com");
		// Editing the e-mail alone, without another click, hides the error.
		assertEquals(View.GONE, error.getVisibility());
		assertFalse(f.isFinishing());
	}

	/** Checking for updates by hand tells so and opens the update dialog when a newer version is offered. */
	@Test
	public void manualUpdateCheckFindsOffer() throws Exception {
		// UpdateManager keeps a static instance that would outlive an earlier test in the same
		// JVM; setting it to null through reflection makes this check build a new one.
		java.lang.reflect.Field f = UpdateManager.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		// Offers version 2.0, newer than the 1.0 shown in About.
		portal.setOffer("2.0", 99, "0");
		settings().findViewById(R.id.check_update_key).performClick();
		// The checking tip appears at once, before any answer arrives.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_update), ShadowToast.getTextOfLatestToast());
		Intent[] next = new Intent[1];
		// The assignment inside the condition keeps the intent that ended the wait; it is read
		// from the application rather than the settings activity.
		Portal.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(HjAppUpdateDialogActivity.class.getName(), next[0].getComponent().getClassName());
	}

	/** The auto-update and app-list rows store their new state, which the screen shows again later. */
	@Test
	public void togglesAreStored() {
		HjSettingsActivity s = settings();
		s.findViewById(R.id.auto_update_key).performClick();
		s.findViewById(R.id.local_applist_key).performClick();
		// Each click flips a stored setting, so both settings start enabled here.
		assertFalse(SettingsPrefs.isAutoUpdate(s));
		assertFalse(SettingsPrefs.isSendAppList(s));
		// A second activity reads the stored state when created.
		HjSettingsActivity again = settings();
		assertFalse(((CheckableRelativeLayout) again.findViewById(R.id.auto_update_key)).isChecked());
		again.findViewById(R.id.auto_update_key).performClick();
		// Read through the first activity: the value lives in storage, not in either screen.
		assertTrue(SettingsPrefs.isAutoUpdate(s));
		assertTrue(((CheckableRelativeLayout) again.findViewById(R.id.auto_update_key)).isChecked());
	}

	/** Clearing the cache asks first: Cancel keeps everything, OK deletes the cache and downloaded files. */
	@Test
	public void clearCacheAfterConfirmation() throws Exception {
		HjSettingsActivity s = settings();
		File cached = new File(s.getCacheDir(), "page.html");
		// One file each in the cache dir, the download dir and the image dir on external storage.
		File download = new File(Environment.getExternalStorageDirectory(), "examplevendor/wanka/download/wanka-2.0.apk");
		File image = new File(Environment.getExternalStorageDirectory(), "zendalia/wanka/images/icon");
		for (File file : new File[] { cached, download, image }) {
			file.getParentFile().mkdirs();
			// createNewFile returns false for an existing file, so this also checks each starts
			// absent.
			assertTrue(file.createNewFile());
		}
		s.findViewById(R.id.clear_cache_key).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs queued looper work, so any deletion posted by Cancel would already have happened.
		shadowOf(s.getMainLooper()).idle();
		assertTrue(cached.exists() && download.exists() && image.exists());
		s.findViewById(R.id.clear_cache_key).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(s.getMainLooper()).idle();
		// After OK all three files are gone.
		assertFalse(cached.exists() || download.exists() || image.exists());
	}
}

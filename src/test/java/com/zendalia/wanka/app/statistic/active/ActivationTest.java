/*
 * Checks that starting the main activity sends one activation to the stub server, stores the
 * activation time, and sends nothing more on a later resume. setUp grants the phone-state and
 * storage permissions and clears CommonInfoProducer's static instance, so device info is gathered
 * afresh rather than carried over from an earlier test. The test reads the stored state through
 * its own ActiveStateStore on the same application.
 */
package com.zendalia.wanka.app.statistic.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.HjMainActivity;
import com.zendalia.wanka.app.Portal;
import com.zendalia.wanka.stubserver.PortalServer;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
	private PortalServer portal;
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Field f = CommonInfoProducer.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		portal = Portal.start();
	}

	@After
	public void tearDown() {
		portal.stop();
	}

	@Test
	public void resumeSendsActivationUntilStoredThenNoMore() throws Exception {
		ActivityController<HjMainActivity> main = Robolectric.buildActivity(HjMainActivity.class).setup();
		ActiveStateStore store = new ActiveStateStore(app);
		// Waits for the stored time rather than the request, since storing is what ends the
		// activation.
		Portal.until(() -> store.getActiveTime() > 0);
		assertEquals(1, portal.activations().size());
		Map<String, String> body = portal.activations().get(0);
		// Ten digits is a time in seconds since the epoch; milliseconds would have thirteen.
		assertTrue(body.get("active_time").matches("\\d{10}"));
		assertFalse(body.get("channel_id").isEmpty());
		Map<String, String> headers = portal.lastHeaders("/api/sdk/activate");
		assertEquals("application/x-www-form-urlencoded", headers.get("content-type"));
		assertTrue(headers.get("user-agent").startsWith("Sample_Client_"));
		assertTrue(Math.abs(store.getActiveTime() - System.currentTimeMillis() / 1000) < 60);
		// Disabled after the time is stored, which is what stops further sends.
		assertFalse(store.isEnabled());

		main.pause().resume();
		// Gives any background send started by the resume time to reach the server before
		// counting; the count must still be one.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, portal.activations().size());
	}
}

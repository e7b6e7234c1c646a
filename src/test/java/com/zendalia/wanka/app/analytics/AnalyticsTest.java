/*
 * Checks that starting the home tab sends exactly one page-view hit with the expected screen name,
 * app id and tracking id. The hits are counted among those the Tracker has recorded.
 */
package com.zendalia.wanka.app.analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.analytics.tracking.android.Tracker;
import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.home.HjHomeActivity;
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

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	private PortalServer portal;

	@Before
	public void setUp() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Clears the CommonInfoProducer singleton through reflection, so this test builds a new
		// one instead of reusing one from an earlier test.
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
	public void homeTabStartSendsPageView() {
		int before = homePageViews();
		Robolectric.buildActivity(HjHomeActivity.class).setup();
		assertEquals(before + 1, homePageViews());
	}

	private static int homePageViews() {
		int n = 0;
		for (Map<String, String> hit : Tracker.getSentHits()) {
			// A hit counts only when all four keys match. Hits with other screen names or ids are
			// ignored.
			if ("appview".equals(hit.get("&t")) && "game hot screen".equals(hit.get("&cd"))
					&& "1000".equals(hit.get("&aiid")) && "UA-XXXXXXXX-X".equals(hit.get("&tid"))) {
				n++;
			}
		}
		return n;
	}
}

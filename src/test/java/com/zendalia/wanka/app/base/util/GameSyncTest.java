/*
 * Checks that syncing installed packages with the portal server fills CommonUtils.localGameMap,
 * server game id to package name, and CommonUtils.gameList with only the packages the server knows
 * as games. Each test starts a server and resets the phone, and tearDown stops the server.
 */
package com.zendalia.wanka.app.base.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zendalia.wanka.app.HjMainActivity;
import com.zendalia.wanka.app.Phone;
import com.zendalia.wanka.app.Portal;
import com.zendalia.wanka.stubserver.PortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameSyncTest {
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

	/** Launching the app sends the installed packages; the games among them are kept. */
	@Test
	public void launchSyncsPhone() {
		// Three packages, of which the server maps two to games 101 and 105; the notes app is left
		// out.
		Phone.install("com.sample.starfarm", "com.sample.towerkeep", "org.example.notes");
		// Building the main activity runs the launch sync.
		Robolectric.buildActivity(HjMainActivity.class).setup();
		Portal.until(() -> CommonUtils.localGameMap.size() == 2);
		assertEquals("com.sample.starfarm", CommonUtils.localGameMap.get("101"));
		assertEquals("com.sample.towerkeep", CommonUtils.localGameMap.get("105"));
		assertEquals(2, CommonUtils.gameList.size());
	}

	/** A game uninstalled since the last sync is no longer sent nor kept. */
	@Test
	public void uninstalledGameIsDropped() {
		Phone.install("com.sample.starfarm", "com.sample.towerkeep", "com.sample.skyarcher");
		Activity a = Robolectric.setupActivity(Activity.class);
		// A plain Activity is enough to run LocalGameSync directly, with null as its second
		// argument.
		new LocalGameSync(a, null).sync();
		Portal.until(() -> CommonUtils.localGameMap.size() == 3);
		// Deleting the package in the shadow package manager leaves two of the three games
		// installed for the next sync.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.sample.starfarm");
		new LocalGameSync(a, null).sync();
		Portal.until(() -> CommonUtils.localGameMap.size() == 2);
		// The stale entry for 101 is gone from the map, and the list is down to two as well.
		assertEquals(null, CommonUtils.localGameMap.get("101"));
		assertEquals(2, CommonUtils.gameList.size());
	}
}

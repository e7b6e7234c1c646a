package com.zendalia.wanka.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zendalia.wanka.stubserver.PortalServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test setup shared by the tests: the stub portal server reached through the proxy setting, and
 * waiting for requests that run on worker threads and post their results to the main looper.
 */
public final class Portal {

	public static PortalServer start() throws Exception {
		return PortalServer.start().useAsProxy();
	}

	/** Runs the main looper (and its clock) until the condition holds, for at most 10 s. */
	public static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not reached in 10 s");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}

/*
 * Stand-in device parts for the Robolectric host, written for this project: Robolectric's own
 * TabHost/TabSpec shadows keep tabs in a list and start no tab content; these empty shadows let
 * the framework's TabHost run as on a phone (content activities started by the ActivityGroup), and
 * the device reports no SDK sandbox, a question Robolectric's package manager can't answer.
 * The tests that start HjMainActivity with its tabs and the Device name them in @Config.
 */
package com.zendalia.wanka.device;

import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

public final class DeviceShadows {

	@Implements(TabHost.class)
	public static class FrameworkTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class FrameworkTabSpec {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}

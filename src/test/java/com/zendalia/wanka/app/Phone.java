package com.zendalia.wanka.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.zendalia.wanka.app.base.util.CommonUtils;
import com.zendalia.wanka.app.statistic.cache.AppListCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test setup for the tab jobs: the app's static caches of installed games, installed packages, opening a tab. */
public final class Phone {

	/** Empties the static caches a former test may have filled; grants what a user grants. */
	public static void reset() throws Exception {
		CommonUtils.gameList.clear();
		CommonUtils.localGameMap.clear();
		java.lang.reflect.Field f = AppListCache.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
				"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_SETTINGS");
	}

	/** Installs user packages, each with a launcher activity. */
	public static void install(String... packages) {
		for (String p : packages) {
			PackageInfo info = new PackageInfo();
			info.packageName = p;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = p;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
			ResolveInfo ri = new ResolveInfo();
			ri.activityInfo = new ActivityInfo();
			ri.activityInfo.packageName = p;
			ri.activityInfo.name = p + ".Main";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(p), ri);
		}
	}

	/**
	 * Selects tab index (1 Exclusive, 2 Search, 3 Settings) of the started app and starts the
	 * activity of its content intent: Robolectric's TabHost keeps the tabs without starting them.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T openTab(HjMainActivity main, int index) throws Exception {
		main.tabHost.setCurrentTab(index);
		Intent intent = shadowOf(shadowOf(main.tabHost).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup().get();
	}
}

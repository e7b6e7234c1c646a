/*
 * Works out which non-system packages to report. It compares installed packages with the stored
 * history and sends the newly added ones plus the cached ones not since removed. The diff stays in
 * static fields until commitDiff folds it into history, so commitDiff needs getAppListToSend to
 * have run first.
 */
package com.zendalia.wanka.app.statistic.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class AppListDiffer {
	private static HashSet<String> historyApps = null;
	private static HashSet<String> addedApps = null;
	private static HashSet<String> removedApps = null;

	public static ArrayList<String> getAppListToSend(Context context) {
		List<PackageInfo> infos = context.getPackageManager()
				.getInstalledPackages(0);

		ArrayList<String> toSend = new ArrayList<String>();

		HashSet<String> currentApps = new HashSet<String>();
		for (PackageInfo packageInfo : infos) {
			// Packages with FLAG_SYSTEM set are left out, so only user-installed apps are
			// compared.
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
				currentApps.add(packageInfo.packageName);
			}
		}

		// get last cached app-list from db.
		historyApps = AppListCache.getInstance(context).getHistoryApps();
		HashSet<String> cachedApps = AppListCache.getInstance(context)
				.getCachedApps();
		computeDiff(historyApps, currentApps);

		if (!addedApps.isEmpty()) {
			toSend.addAll(addedApps);
		}
		if (!removedApps.isEmpty()) {
			for (String item : removedApps) {
				if (cachedApps.contains(item)) {
					cachedApps.remove(item);
				}
			}
		}
		// Example: history {a,b}, installed {b,c} and cached {a,d} give added {c} and removed {a},
		// so the list is [c, d]; a name that is both added and cached appears twice.
		toSend.addAll(cachedApps);

		return toSend;
	}

	private static void computeDiff(HashSet<String> history,
			HashSet<String> current) {
		addedApps = new HashSet<String>();
		removedApps = new HashSet<String>();

		for (String item : current) {
			if (!history.contains(item)) {
				addedApps.add(item);
			}
		}

		for (String item : history) {
			if (!current.contains(item)) {
				removedApps.add(item);
			}
		}
	}

	public static void commitDiff(Context context) {
		historyApps.removeAll(removedApps);
		historyApps.addAll(addedApps);

		AppListCache.getInstance(context).saveHistoryApps(historyApps);
	}
}

/*
 * Persists whether activation succeeded and the server time it carried; as an ActiveChecker it
 * reports enabled only until that flag is set.
 */
package com.zendalia.wanka.app.statistic.active;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendalia.wanka.app.base.http.ActiveChecker;

public class ActiveStateStore implements ActiveChecker {
	private Context context = null;
	private SharedPreferences prefs = null;
	
	public ActiveStateStore(Context context) {
		this.context = context.getApplicationContext();
		prefs = this.context.getSharedPreferences("hj_wanka_settings",
				Context.MODE_PRIVATE);
	}

	private boolean isActive() {
		return prefs.getBoolean("hj_wanka_active", false);
	}

	/**
	 * Package-private, so only classes in this package, such as ActiveProcessor, can record
	 * success.
	 */
	void markActive(long serverTime) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("hj_wanka_active", true);
		edit.putLong("hj_wanka_active_stime", serverTime);
		edit.commit();
	}

	@Override
	public boolean isEnabled() {
		return !isActive();
	}
	
	public long getActiveTime() {
		// Returns 0 when no activation has been recorded.
		return prefs.getLong("hj_wanka_active_stime", 0L);
	}
}

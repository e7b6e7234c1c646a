/*
 * Coordinates app self-update checks as a process-wide singleton. A check runs CheckUpdateTask,
 * whose UpdateCallback stores the result in updateInfo and opens HjAppUpdateDialogActivity. The
 * dialog and the JavaScript bridge both read that same field. The time of the last successful
 * check is kept in SharedPreferences to throttle automatic checks.
 */
package com.zendalia.wanka.app.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.zendalia.wanka.app.settings.SettingsPrefs;
import com.zendalia.wanka.app.statistic.active.ActiveStateStore;

public class UpdateManager {
	Context context;
	private SharedPreferences prefs = null;
	HjAppUpdateInfo updateInfo;
	private static UpdateManager instance = null;
	
	private UpdateManager(Context context) {
		// Keeping only the application context lets the singleton outlive any activity that first
		// asked for it.
		this.context = context.getApplicationContext();
		this.prefs = this.context.getSharedPreferences("hj_wanka_settings", Context.MODE_PRIVATE);
	}
	
	public static UpdateManager getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateManager(context);
		}
		
		return instance;
	}
	
	private void runUpdateCheck(String type) {
		new CheckUpdateTask(this.context, type, new UpdateCallback(this, type)).execute();
	}
	
	final void openUpdateDialog(Context context) {
		Intent updateAct = new Intent(context, HjAppUpdateDialogActivity.class);
		// Starting an activity from a non-activity context such as the application context
		// requires a new task.
		updateAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(updateAct);
	}
	
	private boolean shouldAutoCheck() {
		long activeTime = new ActiveStateStore(context).getActiveTime();
		// Three days is 3 × 24 × 3600 × 1000 = 259,200,000 ms. With no saved time the last check
		// reads as 0, so once auto-update is on and activeTime is positive, the first call checks.
		return SettingsPrefs.isAutoUpdate(context)
				&& (activeTime > 0)
				&& (System.currentTimeMillis() - getLastCheckTime() > 3 * 24 * 3600 * 1000);
	}
	
	final void saveCheckTime() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("hj_wanka_upd_req_succ_time", System.currentTimeMillis());
		editor.commit();
	}
	
	private long getLastCheckTime() {
		return this.prefs.getLong("hj_wanka_upd_req_succ_time", 0);
	}
	
	/**
	 * 执行自动检测
	 */
	public void checkForUpdate() {
		//已有强制更新信息时直接弹出更新对话框
		if (updateInfo != null && updateInfo.isForceUpdate()) {
			openUpdateDialog(this.context);
		} else if (shouldAutoCheck()) {
			Log.d("test", "chongxin");
			runUpdateCheck("auto");
		}
	}
	
	/**
	 * 执行手动更新检测
	 */
	public void checkManually() {
		runUpdateCheck("manu");
	}
	
	public HjAppUpdateInfo getUpdateInfo() {
		return updateInfo;
	}
	
}

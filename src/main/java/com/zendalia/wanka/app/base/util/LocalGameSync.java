/*
 * Holds the activity, the optional handler and the private preferences file that a sync run
 * reports into. Each sync call starts a SyncTask on a new background thread, and SyncCallback
 * later reads these package-private fields.
 */
package com.zendalia.wanka.app.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

/**
 * 同步本地游戏
 */
public class LocalGameSync {
	Activity activity;
	Handler handler;
	SharedPreferences prefs = null;

	/**
	 * 同步本地游戏
	 * @param handler UI接口， 通过发送20消息至此UI，刷新列表，可为null
	 */
	public LocalGameSync(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		prefs = activity.getSharedPreferences("hj_wanka_local_game",Context.MODE_PRIVATE);
	}

	public void sync() {
		new Thread(new SyncTask(this)).start();
	}

}

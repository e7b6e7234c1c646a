/*
 * Receives the reply to a local-game list request and records the outcome. Failure details go to
 * preferences, while a returned list replaces the shared game caches and the cached app list. A
 * handler, when one was given, receives message 20 to refresh its view. owner.owner is the
 * LocalGameSync that started the run.
 */
package com.zendalia.wanka.app.base.util;

import android.content.SharedPreferences;

import com.zendalia.wanka.app.analytics.AnalyticsTracker;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjGameList.HjGameItem;
import com.zendalia.wanka.app.content.model.HjLocalAppInfo;
import com.zendalia.wanka.app.statistic.cache.AppListCache;
import com.zendalia.wanka.app.statistic.cache.AppListDiffer;

import java.util.HashSet;
import java.util.List;

class SyncCallback implements ListCallback<HjGameItem>{
	final SyncTask owner;
	SyncCallback(final SyncTask owner){
		this.owner=owner;
	}

	@Override
	public void onEmpty() {
		// An empty reply clears the failure flag but leaves gameList and the cached app list as
		// they were.
		SharedPreferences.Editor editor = owner.owner.prefs.edit();
		editor.putBoolean("onFailed", false);
		editor.commit();
		
		if (owner.owner.handler != null) {
			owner.owner.handler.sendEmptyMessage(20);
		}
	}

	@Override
	public void onFailure(int httpCode, int errorCode, String error) {
		// The error details are written to preferences only when no handler was given; with a
		// handler, a failure just triggers the refresh.
		if (owner.owner.handler != null) {
			owner.owner.handler.sendEmptyMessage(20);
		}else{
			SharedPreferences.Editor editor = owner.owner.prefs.edit();
			editor.putBoolean("onFailed", true);
			editor.putInt("httpStatusCode", httpCode);
			editor.putInt("errorCode", errorCode);
			editor.putString("errorMessage", error);
			editor.commit();
		}
		
	}

	@Override
	public void onList(long total, boolean hasMore, List<HjGameItem> list) {
		SharedPreferences.Editor editor = owner.owner.prefs.edit();
		editor.putBoolean("onFailed", false);
		editor.commit();
		
		// gameList is cleared and refilled in place, so code holding that list sees the new
		// contents.
		CommonUtils.gameList.clear();
		CommonUtils.gameList.addAll(list);
		AppListDiffer.commitDiff(owner.owner.activity);
		
		//循环当前列表，表示需要统计本地游戏量的游戏
		HashSet<HjLocalAppInfo> appList = new HashSet<HjLocalAppInfo>();
		for (HjGameItem item : list) {
			AnalyticsTracker.getInstance().sendLocalCountEvent(item.getGame_name(), owner.owner.activity);
			//准备写入本地缓存的数据
			HjLocalAppInfo hjInfo = new HjLocalAppInfo();
			hjInfo.setApp_id(item.getId());
			hjInfo.setApp_pName(item.getPackage_name());
			appList.add(hjInfo);
		}
		//写入缓存
		AppListCache.getInstance(owner.owner.activity).saveCachedApps(appList);
		//重新初始化app安装列表
		CommonUtils.localGameMap = AppListCache.getInstance(owner.owner.activity).getCachedAppIdMap();
		
		if (owner.owner.handler != null) {
			owner.owner.handler.sendEmptyMessage(20);
		}

	}

}

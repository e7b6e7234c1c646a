/*
 * Process-wide store for two package-name lists in SQLite: the history list through
 * HistoryDbHelper, and the cached list with app ids through CacheDbHelper. Each save wipes its
 * table and inserts the new set, so the stored rows always equal the last set passed in. Reads
 * build fresh collections from a query.
 */
package com.zendalia.wanka.app.statistic.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zendalia.wanka.app.content.model.HjLocalAppInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppListCache {

	private static AppListCache instance = null;

	private Context context = null;
	private CacheDbHelper cacheHelper = null;
	private HistoryDbHelper historyHelper = null;

	private AppListCache(Context context) {
		this.context = context.getApplicationContext();
		cacheHelper = new CacheDbHelper(this.context);
		historyHelper = new HistoryDbHelper(this.context);
	}

	/**
	 * The application context of the first call's context is kept, and contexts passed on later
	 * calls are ignored.
	 */
	public static AppListCache getInstance(Context context) {
		if (instance == null) {
			instance = new AppListCache(context);
		}
		return instance;
	}

	public HashSet<String> getHistoryApps() {
		// Rows come back as a set, so repeated names collapse to one entry.
		SQLiteDatabase db = historyHelper.getReadableDatabase();
		HashSet<String> historyApps = new HashSet<String>();

		Cursor c = db.rawQuery("Select db_appname FROM history_table",
				null);
		if (c != null) {
			while (c.moveToNext()) {
				historyApps.add(c.getString(c
						.getColumnIndex("db_appname")));
			}
			c.close();
			db.close();
		}
		return historyApps;
	}

	public void saveHistoryApps(HashSet<String> histories) {
		SQLiteDatabase db = historyHelper.getWritableDatabase();

		// Clearing first makes the save a full replace; an empty set leaves the table empty.
		db.delete("history_table", null, null);
		for (String pName : histories) {
			ContentValues values = new ContentValues();
			values.put("db_appname", pName);
			db.insert("history_table", null, values);
		}
		db.close();
	}

	public HashSet<String> getCachedApps() {
		SQLiteDatabase db = cacheHelper.getReadableDatabase();
		HashSet<String> cachedApps = new HashSet<String>();

		Cursor c = db
				.rawQuery("Select db_appname FROM cache_table", null);
		if (c != null) {
			while (c.moveToNext()) {
				cachedApps.add(c.getString(c
						.getColumnIndex("db_appname")));
			}
			c.close();
			db.close();
		}
		return cachedApps;
	}

	public void saveCachedApps(HashSet<HjLocalAppInfo> cachedInfo) {
		SQLiteDatabase db = cacheHelper.getWritableDatabase();
		db.delete("cache_table", null, null);
		for (HjLocalAppInfo hjLocalAppInfo : cachedInfo) {
			String pName = hjLocalAppInfo.getApp_pName();
			String app_id = hjLocalAppInfo.getApp_id();
			ContentValues values = new ContentValues();
			values.put("db_appname", pName);
			values.put("db_app_id", app_id);
			// Both columns are NOT NULL, so an app with a null name or id fails to insert; insert
			// then returns -1 instead of throwing, and the loop goes on.
			db.insert("cache_table", null, values);
		}
		db.close();
	}

	public HashMap<String, String> getCachedAppIdMap() {
		SQLiteDatabase db = cacheHelper.getReadableDatabase();
		HashMap<String, String> map = new HashMap<String, String>();

		Cursor c = db.rawQuery("Select db_app_id , db_appname FROM cache_table",
				null);
		if (c != null) {
			// On an empty result moveToFirst fails and isAfterLast is true, so the loop is skipped
			// and an empty map is returned.
			c.moveToFirst();
			while (!c.isAfterLast()) {
				String key = c.getString(c
						.getColumnIndex("db_app_id"));
				String value = c.getString(c
						.getColumnIndex("db_appname"));
				// Keyed by app id, so two rows with the same id keep only the later name; for
				// example (7,a) then (7,b) gives 7 -> b.
				map.put(key, value);
				c.moveToNext();
			}

			c.close();
			db.close();
		}
		return map;
	}
}

/*
 * Opens hj_cache.db at version 1 and creates cache_table, whose name and app id columns must not
 * be null; onCreate runs only when the file is first created.
 */
package com.zendalia.wanka.app.statistic.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDbHelper extends SQLiteOpenHelper {

	public CacheDbHelper(Context context) {
		super(context, "hj_cache.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS cache_table( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "db_appname"
				+ " TEXT NOT NULL," + "db_app_id" + " TEXT NOT NULL" +" ) ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}

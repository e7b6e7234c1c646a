package com.zendalia.wanka.app.statistic.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the installed packages seen last time, in its own file beside hj_cache.db.
 */
public class HistoryDbHelper extends SQLiteOpenHelper {

	public HistoryDbHelper(Context context) {
		super(context, "hj_history.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS history_table( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "db_appname" + " TEXT NOT NULL" + " ) ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}

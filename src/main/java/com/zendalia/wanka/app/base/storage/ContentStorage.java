/*
 * Each getInstance call builds a new object over the same preferences file, so all state lives in
 * that file. A missing key reads as an empty set, so isPraised then answers false.
 */
package com.zendalia.wanka.app.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the contents the user has liked, kept in the private preferences file hj_wanka_praised.
 */
public class ContentStorage {
	private static final String KEY_PRAISED = "praised_ids";
	private final SharedPreferences prefs;

	private ContentStorage(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("hj_wanka_praised",
				Context.MODE_PRIVATE);
	}

	public static ContentStorage getInstance(Context context) {
		return new ContentStorage(context);
	}

	public boolean isPraised(String id) {
		return prefs.getStringSet(KEY_PRAISED, new HashSet<String>()).contains(id);
	}

	public void addPraised(String id) {
		// The class lock makes read, add and write one step across every instance in this process.
		synchronized (ContentStorage.class) {
			// Copies the set before adding, because the set that getStringSet returns must not be
			// changed in place.
			Set<String> ids = new HashSet<String>(prefs.getStringSet(KEY_PRAISED, new HashSet<String>()));
			ids.add(id);
			prefs.edit().putStringSet(KEY_PRAISED, ids).commit();
		}
	}
}

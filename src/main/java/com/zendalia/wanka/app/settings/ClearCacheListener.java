/*
 * Runs when the clear-cache dialog's positive button is pressed and deletes cached data: the app's
 * internal cache dir, the WebView cache and two folders under external storage.
 */
package com.zendalia.wanka.app.settings;

import android.content.DialogInterface;
import android.os.Environment;
import android.webkit.WebView;

import com.zendalia.wanka.app.base.util.CommonUtils;

import java.io.File;

class ClearCacheListener implements DialogInterface.OnClickListener {
	final HjSettingsActivity activity;
	
	ClearCacheListener(HjSettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		CommonUtils.deleteRecursively(activity.getCacheDir());
		// A throwaway WebView is built just to reach clearCache, and passing true removes the disk
		// files as well as memory.
		new WebView(activity).clearCache(true);
		// The two folders are under external storage at examplevendor/wanka/download (where
		// DownloadWorker writes) and zendalia/wanka/images.
		CommonUtils.deleteRecursively(new File(Environment.getExternalStorageDirectory(),
				"examplevendor/wanka/download"));
		CommonUtils.deleteRecursively(new File(Environment.getExternalStorageDirectory(), 
				"zendalia/wanka/images"));
	}
}

/*
 * Callback run by DownloadTaskManager.notifyDownloadFinished for the download id it was added
 * with.
 */
package com.zendalia.wanka.app.base.download;

public interface DownloadListener {

	void onFinished();
}

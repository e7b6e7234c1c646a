/*
 * Reacts to DownloadManager completion broadcasts: for ids tracked by DownloadTaskManager it drops
 * the worker, and on success opens the downloaded file and notifies that id's listeners.
 */
package com.zendalia.wanka.app.base.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收器，用于接收下载状态变化，启动程序安装
 *
 */
public class DownloadReceiver extends BroadcastReceiver {
    private void handleDownloadComplete(Context context, Intent intent) {
        // Id 0 is never stored as a worker, so a broadcast lacking the extra is ignored, as is any
        // id not enqueued through this process's in-memory singleton.
        long downloadId = intent.getLongExtra("extra_download_id", 0L);
        if (!DownloadTaskManager.getInstance(context).hasWorker(downloadId))
            return;
        // The worker is removed before the success check, so failed downloads are forgotten too
        // but reach no listener.
        DownloadTaskManager.getInstance(context).removeWorker(downloadId);
        if (!DownloadHelper.isDownloadSuccessful(context, downloadId))
            return;
        DownloadHelper.openDownloadedFile(context, downloadId);
        DownloadTaskManager.getInstance(context).notifyDownloadFinished(downloadId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	String action = intent.getAction();
        // The condition reduces to the action being DOWNLOAD_COMPLETE; any other action does
        // nothing.
        if (!action.equals("android.intent.action.BOOT_COMPLETED")
                && action.equals("android.intent.action.DOWNLOAD_COMPLETE")) {
            handleDownloadComplete(context, intent);
        }
    }
}

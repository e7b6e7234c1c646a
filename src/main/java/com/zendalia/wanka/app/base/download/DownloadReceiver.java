package com.zendalia.wanka.app.base.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收器，用于接收下载状态变化，启动程序安装
 *
 */
public class DownloadReceiver extends BroadcastReceiver {
    private void handleDownloadComplete(Context paramContext, Intent paramIntent) {
        long downloadId = paramIntent.getLongExtra("extra_download_id", 0L);
        if (!DownloadTaskManager.getInstance(paramContext).hasWorker(downloadId))
            return;
        DownloadTaskManager.getInstance(paramContext).removeWorker(downloadId);
        if (!DownloadHelper.isDownloadSuccessful(paramContext, downloadId))
            return;
        DownloadHelper.openDownloadedFile(paramContext, downloadId);
        DownloadTaskManager.getInstance(paramContext).notifyDownloadFinished(downloadId);
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
    	String action = paramIntent.getAction();
        if (!action.equals("android.intent.action.BOOT_COMPLETED")
                && action.equals("android.intent.action.DOWNLOAD_COMPLETE")) {
            handleDownloadComplete(paramContext, paramIntent);
        }
    }
}

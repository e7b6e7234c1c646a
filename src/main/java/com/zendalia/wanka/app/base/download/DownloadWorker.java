/*
 * Starts one download through the system DownloadManager after the storage check, saving it under
 * a fixed external-storage folder with a sanitised file name that does not clash. It returns the
 * DownloadManager id, or 0 when storage is unavailable, and DownloadTaskManager keeps the worker
 * under that id.
 */
package com.zendalia.wanka.app.base.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import com.zendalia.wanka.app.base.info.InfoLoader;
import com.zendalia.wanka.app.base.log.Logger;
import com.zendalia.wanka.app.base.util.CommonUtils;

import java.io.File;

final class DownloadWorker {
    private static final Logger LOG = Logger.getLogger("StubDownloadWorker");
    private Context context = null;
    private long downloadId = 0L;

    public DownloadWorker(Context context) {
        this.context = context;
    }

    public long enqueue(String url, long fileSize) {
        long result;
        if (!DownloadHelper.checkStorageAvailable(this.context, fileSize)) {
            this.downloadId = 0L;
            result = this.downloadId;
        } else {
            // The name is guessed with the APK MIME type as fallback, and each listed punctuation
            // character, ASCII or full-width, becomes "_".
            String fileName = URLUtil.guessFileName(url, "", "application/vnd.android.package-archive").replaceAll("[()（）,：:\\|^$#_，。：=、/+《》<>*?？‘“”''\"\"]", "_");
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "examplevendor/wanka/download");
            if (!downloadDir.exists())
                downloadDir.mkdirs();
            File targetFile = new File(Environment.getExternalStorageDirectory(), "examplevendor/wanka/download/" + fileName);
            // Drops the last four characters as the extension and tries name_1.apk, name_2.apk and
            // so on until one is free; if game.apk exists, game_1.apk is tried next.
            if (targetFile.exists()) {
            	String baseName = fileName.substring(0, fileName.length() - ".apk".length());
                // append a counter until the file name is free
                for (int i = 1; ; ++i) {
                    String numberedName = baseName.concat("_" + i + ".apk");
                    targetFile = new File(Environment.getExternalStorageDirectory(), "examplevendor/wanka/download/" + numberedName);
                    if (!targetFile.exists())
                        break;
                }
            }
            LOG.debug("doDownloadPackage,filename=" + targetFile);
            DownloadManager downloadManager = (DownloadManager) this.context.getSystemService("download");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

            Uri uri = Uri.fromFile(targetFile);
            request.setDestinationUri(uri);
            LOG.debug("doDownloadPackage,storageUri=" + uri);
            // 3 combines NETWORK_MOBILE (1) and NETWORK_WIFI (2), so either network may be used.
            request.setAllowedNetworkTypes(3);
            // This is the id DownloadReceiver later receives in the completion broadcast.
            this.downloadId = downloadManager.enqueue(request);
            String info = new InfoLoader(this.context).load().value;
            CommonUtils.showToastInThread(this.context, "开始下载");
            result = this.downloadId;
        }
        return result;
    }
}

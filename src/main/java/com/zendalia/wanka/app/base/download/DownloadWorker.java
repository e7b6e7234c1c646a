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

    public DownloadWorker(Context paramContext) {
        this.context = paramContext;
    }

    public long enqueue(String paramString, long paramLong) {
        long l1;
        if (!DownloadHelper.checkStorageAvailable(this.context, paramLong)) {
            this.downloadId = 0L;
            l1 = this.downloadId;
        } else {
            String fileName = URLUtil.guessFileName(paramString, "", "application/vnd.android.package-archive").replaceAll("[()（）,：:\\|^$#_，。：=、/+《》<>*?？‘“”''\"\"]", "_");
            File localFile = new File(Environment.getExternalStorageDirectory(), "examplevendor/wanka/download");
            if (!localFile.exists())
                localFile.mkdirs();
            File targetFile = new File(Environment.getExternalStorageDirectory(), "examplevendor/wanka/download/" + fileName);
            if (targetFile.exists()) {
            	String s1 = fileName.substring(0, fileName.length() - ".apk".length());
                // append a counter until the file name is free
                for (int i = 1; ; ++i) {
                    String s2 = s1.concat("_" + i + ".apk");
                    targetFile = new File(Environment.getExternalStorageDirectory(), "examplevendor/wanka/download/" + s2);
                    if (!targetFile.exists())
                        break;
                }
            }
            LOG.debug("doDownloadPackage,filename=" + targetFile);
            DownloadManager localDownloadManager = (DownloadManager) this.context.getSystemService("download");
            DownloadManager.Request localRequest = new DownloadManager.Request(Uri.parse(paramString));

            Uri localUri = Uri.fromFile(targetFile);
            localRequest.setDestinationUri(localUri);
            LOG.debug("doDownloadPackage,storageUri=" + localUri);
            localRequest.setAllowedNetworkTypes(3);
            this.downloadId = localDownloadManager.enqueue(localRequest);
            String info = new InfoLoader(this.context).load().value;
            CommonUtils.showToastInThread(this.context, "开始下载");
            l1 = this.downloadId;
        }
        return l1;
    }
}

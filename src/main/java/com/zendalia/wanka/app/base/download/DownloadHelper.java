package com.zendalia.wanka.app.base.download;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.zendalia.wanka.app.base.log.Logger;
import com.zendalia.wanka.app.base.util.CommonUtils;

import java.io.File;

/**
 * DownloadManager的帮助类，包含一些获取下载统计信息和文件等操作
 *
 */
public class DownloadHelper {
    private static final Logger LOG = Logger.getLogger("DownloadHelper");

    public static long getAvailableBytes(File path) {
        StatFs localStatFs = new StatFs(path.getPath());
        long availableBlocks = localStatFs.getAvailableBlocks() - 4L;
        return availableBlocks * localStatFs.getBlockSize();
    }


    /**
     * Checks if external storage is available for read and write
     */
    public static boolean isExternalStorageWritable() {
        boolean writable = false;
        String state = Environment.getExternalStorageState();
        if (TextUtils.equals("mounted", state)) {
            File localFile = Environment.getExternalStorageDirectory();
            writable = false;
            if (localFile.exists()) {
                writable = false;
                if (localFile.canWrite())
                    writable = true;
            }
        }
        return writable;
    }

    public static boolean isDownloadSuccessful(Context paramContext, long downloadId) {
        DownloadManager.Query localQuery = new DownloadManager.Query().setFilterById(new long[]{downloadId});
        DownloadManager localDownloadManager = (DownloadManager) paramContext.getSystemService("download");
        int status;
        Cursor localCursor = localDownloadManager.query(localQuery);
        if ((localCursor != null) && (localCursor.moveToFirst()))
            status = localCursor.getInt(localCursor.getColumnIndex("status"));
        else
            status = 0;

        if (localCursor != null)
            localCursor.close();
        LOG.debug("mDownloadStatus===" + status);
        return DownloadManager.STATUS_SUCCESSFUL == status;
    }

    public static void openDownloadedFile(Context paramContext, long downloadId) {
        DownloadManager.Query localQuery = new DownloadManager.Query().setFilterById(new long[]{downloadId});
        DownloadManager localDownloadManager = (DownloadManager) paramContext.getSystemService("download");
        Uri localUri;
        String localUriString = "";
        String mediaType = "";
        Cursor localCursor = localDownloadManager.query(localQuery);
        if ((localCursor != null) && (localCursor.moveToFirst())) {
            localUriString = localCursor.getString(localCursor.getColumnIndex("local_uri"));
            mediaType = localCursor.getString(localCursor.getColumnIndex("media_type"));
        }
        if (localCursor != null)
            localCursor.close();
        Intent localIntent = new Intent("android.intent.action.VIEW");

        try {
            localUri = Uri.parse(localUriString);
        } catch (Exception localException) {
            CommonUtils.showToastInThread(paramContext, "安装失败");
            return;
        }
        LOG.debug("packageType==" + mediaType);
        localIntent.setDataAndType(localUri, mediaType);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            paramContext.startActivity(localIntent);
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            CommonUtils.showToastInThread(paramContext, "安装失败");
        }
    }

    /**
     * 除每次已经判断是否有存储卡之外，如果内存里剩余空间大小>下载文件的大小，则可以执行下载
     */
    public static boolean checkStorageAvailable(Context paramContext, long fileSize) {
        boolean writable = isExternalStorageWritable();
        boolean available = false;
        if (!writable)
            CommonUtils.showToastInThread(paramContext, "无存储卡，下载失败");
        else {
            LOG.debug("the available Bytes in ExtenalStorage= " +
                    getAvailableBytes(Environment
                            .getExternalStorageDirectory()));
            LOG.debug("fileSize= " + fileSize);
            if (getAvailableBytes(Environment.getExternalStorageDirectory()) <= fileSize)
                CommonUtils.showToastInThread(paramContext, "存储卡剩余空间不足，下载失败");
            else
                available = true;
        }
        return available;
    }
}

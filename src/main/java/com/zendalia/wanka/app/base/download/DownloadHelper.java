/*
 * Static helpers around the Android DownloadManager and external storage: checking that storage is
 * mounted, writable and roomy enough before a download, reading a finished download's status, and
 * opening its file with a view intent. DownloadWorker calls checkStorageAvailable before
 * enqueuing, and DownloadReceiver calls isDownloadSuccessful then openDownloadedFile for completed
 * ids. The failures the code checks reach the user as toasts through CommonUtils.
 */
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
        StatFs statFs = new StatFs(path.getPath());
        // Four blocks are left out of the count, so the result is 4 × block size below the real
        // free space and goes negative when fewer than 4 blocks are free.
        long availableBlocks = statFs.getAvailableBlocks() - 4L;
        return availableBlocks * statFs.getBlockSize();
    }


    /**
     * Checks if external storage is available for read and write
     */
    public static boolean isExternalStorageWritable() {
        boolean writable = false;
        String state = Environment.getExternalStorageState();
        // True only when the state is "mounted" and the storage directory both exists and can be
        // written.
        if (TextUtils.equals("mounted", state)) {
            File file = Environment.getExternalStorageDirectory();
            writable = false;
            if (file.exists()) {
                writable = false;
                if (file.canWrite())
                    writable = true;
            }
        }
        return writable;
    }

    public static boolean isDownloadSuccessful(Context context, long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(new long[]{downloadId});
        // Filtering by one id gives at most one row; a missing row or null cursor leaves status 0,
        // which is not STATUS_SUCCESSFUL, so unknown ids report false.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
        int status;
        Cursor cursor = downloadManager.query(query);
        if ((cursor != null) && (cursor.moveToFirst()))
            status = cursor.getInt(cursor.getColumnIndex("status"));
        else
            status = 0;

        if (cursor != null)
            cursor.close();
        LOG.debug("mDownloadStatus===" + status);
        return DownloadManager.STATUS_SUCCESSFUL == status;
    }

    public static void openDownloadedFile(Context context, long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(new long[]{downloadId});
        DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
        Uri uri;
        String uriString = "";
        String mediaType = "";
        Cursor cursor = downloadManager.query(query);
        if ((cursor != null) && (cursor.moveToFirst())) {
            // local_uri and media_type give the saved file's location and MIME type; with no row
            // both stay empty and the intent gets an empty Uri.
            uriString = cursor.getString(cursor.getColumnIndex("local_uri"));
            mediaType = cursor.getString(cursor.getColumnIndex("media_type"));
        }
        if (cursor != null)
            cursor.close();
        Intent intent = new Intent("android.intent.action.VIEW");

        // A Uri parse failure and a missing handler activity both show the same install-failed
        // toast and return without throwing.
        try {
            uri = Uri.parse(uriString);
        } catch (Exception e) {
            CommonUtils.showToastInThread(context, "安装失败");
            return;
        }
        LOG.debug("packageType==" + mediaType);
        intent.setDataAndType(uri, mediaType);
        // The context may be a receiver's rather than an Activity, and starting an activity from a
        // non-Activity context requires NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommonUtils.showToastInThread(context, "安装失败");
        }
    }

    /**
     * 除每次已经判断是否有存储卡之外，如果内存里剩余空间大小>下载文件的大小，则可以执行下载
     */
    public static boolean checkStorageAvailable(Context context, long fileSize) {
        boolean writable = isExternalStorageWritable();
        boolean available = false;
        // With no writable storage the space check is skipped and false is returned after a
        // no-card toast.
        if (!writable)
            CommonUtils.showToastInThread(context, "无存储卡，下载失败");
        else {
            LOG.debug("the available Bytes in ExtenalStorage= " +
                    getAvailableBytes(Environment
                            .getExternalStorageDirectory()));
            LOG.debug("fileSize= " + fileSize);
            // Free space must strictly exceed fileSize; with fileSize 0 from
            // DownloadTaskManager.download(url), any positive free space passes.
            if (getAvailableBytes(Environment.getExternalStorageDirectory()) <= fileSize)
                CommonUtils.showToastInThread(context, "存储卡剩余空间不足，下载失败");
            else
                available = true;
        }
        return available;
    }
}

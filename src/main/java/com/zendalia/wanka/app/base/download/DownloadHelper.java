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
        long l = localStatFs.getAvailableBlocks() - 4L;
        return l * localStatFs.getBlockSize();
    }


    /**
     * Checks if external storage is available for read and write
     */
    public static boolean isExternalStorageWritable() {
        boolean bool1 = false;
        String str = Environment.getExternalStorageState();
        if (TextUtils.equals("mounted", str)) {
            File localFile = Environment.getExternalStorageDirectory();
            boolean bool2 = localFile.exists();
            bool1 = false;
            if (bool2) {
                boolean bool3 = localFile.canWrite();
                bool1 = false;
                if (bool3)
                    bool1 = true;
            }
        }
        return bool1;
    }

    public static boolean isDownloadSuccessful(Context paramContext, long paramLong) {
        DownloadManager.Query localQuery = new DownloadManager.Query().setFilterById(new long[]{paramLong});
        DownloadManager localDownloadManager = (DownloadManager) paramContext.getSystemService("download");
        int j;
        Cursor localCursor = localDownloadManager.query(localQuery);
        if ((localCursor != null) && (localCursor.moveToFirst()))
            j = localCursor.getInt(localCursor.getColumnIndex("status"));
        else
            j = 0;

        if (localCursor != null)
            localCursor.close();
        LOG.debug("mDownloadStatus===" + j);
        return DownloadManager.STATUS_SUCCESSFUL == j;
    }

    public static void openDownloadedFile(Context paramContext, long paramLong) {
        DownloadManager.Query localQuery = new DownloadManager.Query().setFilterById(new long[]{paramLong});
        DownloadManager localDownloadManager = (DownloadManager) paramContext.getSystemService("download");
        Uri localUri;
        String str1 = "";
        String str2 = "";
        Cursor localCursor = localDownloadManager.query(localQuery);
        if ((localCursor != null) && (localCursor.moveToFirst())) {
            str1 = localCursor.getString(localCursor.getColumnIndex("local_uri"));
            str2 = localCursor.getString(localCursor.getColumnIndex("media_type"));
        }
        if (localCursor != null)
            localCursor.close();
        Intent localIntent = new Intent("android.intent.action.VIEW");

        try {
            localUri = Uri.parse(str1);
        } catch (Exception localException) {
            CommonUtils.showToastInThread(paramContext, "安装失败");
            return;
        }
        LOG.debug("packageType==" + str2);
        localIntent.setDataAndType(localUri, str2);
        localIntent.setFlags(268435456);

        try {
            paramContext.startActivity(localIntent);
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            CommonUtils.showToastInThread(paramContext, "安装失败");
        }
    }

    /**
     * 除每次已经判断是否有存储卡之外，如果内存里剩余空间大小>下载文件的大小，则可以执行下载
     */
    public static boolean checkStorageAvailable(Context paramContext, long paramLong) {
        boolean bool1 = isExternalStorageWritable();
        boolean bool2 = false;
        if (!bool1)
            CommonUtils.showToastInThread(paramContext, "无存储卡，下载失败");
        else {
            LOG.debug("the available Bytes in ExtenalStorage= " +
                    getAvailableBytes(Environment
                            .getExternalStorageDirectory()));
            LOG.debug("fileSize= " + paramLong);
            if (getAvailableBytes(Environment.getExternalStorageDirectory()) <= paramLong)
                CommonUtils.showToastInThread(paramContext, "存储卡剩余空间不足，下载失败");
            else
                bool2 = true;
        }
        return bool2;
    }
}

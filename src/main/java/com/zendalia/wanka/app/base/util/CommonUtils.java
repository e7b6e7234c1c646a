/*
 * Static helpers shared across the app: a date label, reading an HTTP entity as text, quiet
 * closing, recursive deletion, gzip compression, reading a package's signature and starting a
 * share chooser. It also holds two static caches of local games that SyncCallback replaces or
 * refills. Several helpers catch their own exceptions and return an empty or null result instead
 * of throwing.
 */
package com.zendalia.wanka.app.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.log.Logger;
import com.zendalia.wanka.app.content.model.HjGameList.HjGameItem;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;

public final class CommonUtils {

    private static final Logger LOG = Logger.getLogger("Utility");
    
    /**
     * 本地应用列表缓存
     */
    public static HashMap<String,String> localGameMap=new HashMap<String, String>();
	
	/**
	 * 缓存 本地游戏 列表
	 */
	public static ArrayList<HjGameItem> gameList=new ArrayList<HjGameItem>();

    public static String formatDate(long time) {
        // Returns the fixed label 今天 when time falls on the current calendar day in the default
        // time zone. Otherwise it returns the date as four-digit year, two-digit month and
        // two-digit day, separated by slashes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date dateLastModified = new Date(time);
        String dateStr = dateFormat.format(dateLastModified);
        Date dateCurrent = new Date();
        if (dateLastModified.getYear() == dateCurrent.getYear() && dateLastModified.getMonth() == dateCurrent.getMonth() && dateLastModified.getDate() == dateCurrent.getDate()) {
            return "今天";
        }
        return dateStr;
    }

    public static String readEntityToString(HttpEntity entity) {
        // A null entity or any failure yields an empty string, never null.
        String result = "";
        if (entity != null) {
            InputStream in = null;
            try {
                try {
                    in = entity.getContent();
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
                // collect all bytes first so multi-byte characters are not split between reads
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] temp = new byte[1024];
                int count;
                while ((count = in.read(temp)) != -1) {
                    out.write(temp, 0, count);
                }
                // No charset is passed, so the bytes are decoded with the platform default
                // charset.
                result = new String(out.toByteArray());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Also reached by the early return above, where in is still null and closeQuietly
                // does nothing.
                CommonUtils.closeQuietly(in);
            }
        }
        return result;
    }

    /**
     * Toasts need a Looper: ToastRunnable runs on the main thread's, whatever thread calls this.
     */
    public static void showToastInThread(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, msg));
    }

    /**
     * Any exception from close, not only IOException, is printed and swallowed.
     */
    public static void closeQuietly(Closeable in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only if every existing file and directory in the tree was deleted. A missing
     * path, or a special file that is neither file nor directory, is logged and leaves the result
     * true.
     */
    public static boolean deleteRecursively(File file) {
        boolean result = true;
        if (file.exists()) {
            if (file.isFile()) {
                result &= file.delete();
            } else if (file.isDirectory()) {
                File[] children = file.listFiles();
                // A directory that cannot be listed cannot be emptied.
                if (children == null) {
                    return false;
                }
                for (int i = 0; i < children.length; i++) {
                    // Children go first because File.delete removes only empty directories. A
                    // failed child makes the result false but the loop continues, and the later
                    // delete of the still non-empty directory fails too.
                    result &= CommonUtils.deleteRecursively(children[i]);
                }
                result &= file.delete();
            } else {
                LOG.warn("a special file:" + file);
            }
        } else {
            LOG.warn("not found the file to delete:" + file);
        }
        return result;
    }
    
    /**
     * Returns the gzip bytes of the whole input, or null if writing fails. A null input also ends
     * in null through the caught exception. finish writes the trailer so toByteArray sees a
     * complete stream.
     */
    public static byte[] gzipCompress(byte[] largeText) {
        byte[] buffer = null;
        try {
            ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
            GZIPOutputStream gzipOs = new GZIPOutputStream(bytesOut);
            gzipOs.write(largeText);
            gzipOs.finish();
            gzipOs.close();
            buffer = bytesOut.toByteArray();
            bytesOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }
    
  //get signature in Packagemanager 数字签名
    public static String getAppSignature(Context context,String packageName) {
   	    // Returns the first signature as a hex character string. The result is empty when the
   	    // package is missing or has no signatures, and errors are logged, not thrown.
   	    PackageManager pm = context.getPackageManager();
   	    String strSign = "";
   	    try {
   	        PackageInfo packageInfo = pm.getPackageInfo(packageName,PackageManager.GET_SIGNATURES);
   	        if (packageInfo != null && packageInfo.signatures.length > 0) {
   	            strSign = packageInfo.signatures[0].toCharsString();
   	        } else {
   	            strSign = "";
   	        }
   	    } catch (Exception e) {
   	    	LOG.warn("get sign error!!!",e);
   	    }
   	    return strSign;
   	}
    
    public static void shareText(final Context context, String text) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The app name serves as both the share subject and the chooser title.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.app_name)));
        
    }
}

/*
 * Process-wide registry of in-flight downloads. download enqueues through a new DownloadWorker and
 * records it by its DownloadManager id; DownloadReceiver checks and removes that record on
 * completion, and listeners registered per id hear of success through notifyDownloadFinished. All
 * state sits in two in-memory maps on one lazily created singleton.
 */
package com.zendalia.wanka.app.base.download;

import android.content.Context;

import com.zendalia.wanka.app.base.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DownloadTaskManager {
    private static final Logger LOG = Logger.getLogger("StubDownloadManager");
    private static DownloadTaskManager instance = null;
    /**
     * Keyed by listener, so one listener follows one id and re-adding it replaces the id, while
     * several listeners may share an id.
     */
    private Map<DownloadListener, Long> listeners = new HashMap();
    private Map<Long, DownloadWorker> workers = new HashMap();
    private Context context = null;

    private DownloadTaskManager(Context context) {
        // Keeping the application context stops the singleton from holding the Activity or
        // receiver context it was first created with.
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadTaskManager getInstance(
            Context context) {
        if (instance == null)
            instance = new DownloadTaskManager(context);
        return instance;
    }

    private long startDownload(String url, long fileSize) {
        LOG.debug("doDownload, URL=" + url);
        DownloadWorker downloadWorker = new DownloadWorker(this.context);
        long downloadId = downloadWorker.enqueue(url, fileSize);
        // An id of 0 means the storage check failed and nothing was enqueued, so it is not
        // recorded and the caller gets 0.
        if (downloadId != 0)
            this.workers.put(Long.valueOf(downloadId), downloadWorker);
        return downloadId;
    }

    public long download(String url) {
        return download(url, 0L);
    }

    public long download(String url, long fileSize) {
        return startDownload(url, fileSize);
    }

    public void notifyDownloadFinished(long downloadId) {
        // Iterates over a copy so onFinished can call removeListener without breaking the loop;
        // listeners stay registered after being notified.
        Iterator<Map.Entry<DownloadListener, Long>> iterator = new HashMap<DownloadListener, Long>(this.listeners).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<DownloadListener, Long> entry = iterator.next();
            if (entry.getValue().longValue() == downloadId)
                entry.getKey().onFinished();
        }
    }

    public void addListener(long downloadId, DownloadListener downloadListener) {
        this.listeners.put(downloadListener, Long.valueOf(downloadId));
    }

    public void removeListener(DownloadListener downloadListener) {
        this.listeners.remove(downloadListener);
    }

    public boolean hasWorker(long downloadId) {
        // Linear scan over the keys, giving the same answer as containsKey.
        Object[] arrayOfObject = this.workers.keySet().toArray();
        int i = arrayOfObject.length;
        for (int j = 0; j < i; ++j)
            if (((Long) arrayOfObject[j]).longValue() == downloadId)
                return true;
        return false;
    }

    public void removeWorker(long downloadId) {
        if (this.workers.containsKey(Long.valueOf(downloadId))) {
            this.workers.remove(Long.valueOf(downloadId));
        }
    }
}

package com.zendalia.wanka.app.base.download;

import android.content.Context;

import com.zendalia.wanka.app.base.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DownloadTaskManager {
    private static final Logger LOG = Logger.getLogger("StubDownloadManager");
    private static DownloadTaskManager instance = null;
    private Map<DownloadListener, Long> listeners = new HashMap();
    private Map<Long, DownloadWorker> workers = new HashMap();
    private Context context = null;

    private DownloadTaskManager(Context paramContext) {
        this.context = paramContext.getApplicationContext();
    }

    public static synchronized DownloadTaskManager getInstance(
            Context paramContext) {
        if (instance == null)
            instance = new DownloadTaskManager(paramContext);
        return instance;
    }

    private long startDownload(String paramString, long paramLong) {
        LOG.debug("doDownload, URL=" + paramString);
        DownloadWorker localDownloadWorker = new DownloadWorker(this.context);
        long l = localDownloadWorker.enqueue(paramString, paramLong);
        if (l != 0)
            this.workers.put(Long.valueOf(l), localDownloadWorker);
        return l;
    }

    public long download(String string) {
        return download(string, 0L);
    }

    public long download(String string, long dwnld) {
        long l = startDownload(string, dwnld);
        return l;
    }

    public void notifyDownloadFinished(long paramLong) {
        Iterator<Map.Entry<DownloadListener, Long>> localIterator = new HashMap<DownloadListener, Long>(this.listeners).entrySet().iterator();
        while (localIterator.hasNext()) {
            Map.Entry<DownloadListener, Long> entry = localIterator.next();
            if (entry.getValue().longValue() == paramLong)
                entry.getKey().onFinished();
        }
    }

    public void addListener(long paramLong, DownloadListener paramDownloadListener) {
        this.listeners.put(paramDownloadListener, Long.valueOf(paramLong));
    }

    public void removeListener(DownloadListener downloadListener) {
        this.listeners.remove(downloadListener);
    }

    public boolean hasWorker(long paramLong) {
        Object[] arrayOfObject = this.workers.keySet().toArray();
        int i = arrayOfObject.length;
        for (int j = 0; j < i; ++j)
            if (((Long) arrayOfObject[j]).longValue() == paramLong)
                return true;
        return false;
    }

    public void removeWorker(long paramLong) {
        if (this.workers.containsKey(Long.valueOf(paramLong))) {
            this.workers.remove(Long.valueOf(paramLong));
        }
    }
}

/*
 * Picks and holds one settings strategy per process by SDK level, applies the shared WebSettings,
 * and offers storage quota callbacks that do nothing here and are filled in by LegacySettings.
 * CommonWebView calls getInstance().initWebSettings during construction.
 */
package com.zendalia.wanka.app.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

public abstract class VersionedSettings {
    static private VersionedSettings mSettings;

    /**
     * 512 KiB added to the app cache limit on each grow in LegacySettings, on top of the storage
     * asked for.
     */
    final static public long APPCACHE_MAXSIZE_PADDING = 512 * 1024;

    private static final boolean DEBUG = false;
    private static final String TAG = "VersionedSettings";

    static final String APP_CACHE_PATH = "appcache";
    static final String APP_DATABASE_PATH = "databases";
    static final String APP_GEO_PATH = "geolocation";

    /**
     * 1 MiB; a database quota grows by this much when no size estimate comes.
     */
    static final long QUOTA_INCREASE_STEP = 1024 * 1024;
    /**
     * The first app cache limit is a quarter of the computed free-space step, or the cache file's
     * size if that is larger.
     */
    static final int LIMIT_DIVIDE = 4;
    static final String APPCACHE_FILE = "ApplicationCache.db";

    public static VersionedSettings getInstance() {
        // Created on first call and reused after: below SDK 7 gets DefaultSettings, SDK 7 gets
        // LegacySettings, SDK 8 or higher gets ModernSettings.
        if (mSettings == null) {
            if (Build.VERSION.SDK_INT < 7) {
                mSettings = new DefaultSettings();
            } else if (Build.VERSION.SDK_INT == 7) {
                mSettings = new LegacySettings();
            } else {
                mSettings = new ModernSettings();
            }
        }

        return mSettings;
    }

    VersionedSettings() {
    }

    public void initTheme(final ContextThemeWrapper mCtx) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebSettings(Context ctx, WebSettings settings) {
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);

        settings.setSavePassword(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);

    }

    /**
     * callback telling database quota maximum
     */
    public void onExceededDatabaseQuota(final WebView mView, final String url,
                                        final String databaseIdentifier, final long currentQuota, final long estimatedSize,
                                        final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {
    }

    /**
     * callback telling max application cache size
     */
    public void onReachedMaxAppCacheSize(final WebView mView, final long requiredStorage,
                                         final long quota, final WebStorage.QuotaUpdater quotaUpdater) {
    }

}

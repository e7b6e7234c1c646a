package com.zendalia.wanka.app.ui.webview;

import android.app.ActivityManager;
import android.content.Context;
import android.os.StatFs;
import android.view.ContextThemeWrapper;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.zendalia.wanka.app.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Used on API 7 and as the base of ModernSettings; adds app cache, database and geolocation
 * storage, with quotas sized from free disk space.
 */
class LegacySettings extends VersionedSettings {

    // app cache size limit currently granted to the WebView
    private long mAppCacheMaxSize = 0;

    /**
     * Calculate the next quota step over real used storage.
     *
     * @param usage total storage size
     * @param quota storage space left
     * @return quota step, rounded up to whole megabytes, or 0
     */
    private static long computeQuotaStep(long usage, long quota) {
        long availableQuota = 0;
        // Example: usage 100 MiB, quota 30 MiB: log10(100) = 2, 2 << 2 = 8, 100 / 8 = 12.5 MiB,
        // below half the quota (15 MiB), rounded up to 13 MiB.
        if ((usage > 0) && (quota > 0) && (quota <= usage)) {
            // a fraction of the total size that shrinks with its magnitude, at most half of the space left
            long dist = (long) Math.min(Math.floor((double) usage
                    / (2 << (int) Math.floor(Math.log10(usage / 1048576.0)))), Math.floor(quota / 2.0));

            // Steps under 1 MiB count as no quota at all.
            if (dist < 1048576L) {
                return 0;
            }

            // round up to whole megabytes
            long mod = dist % 1048576L;
            availableQuota = (dist / 1048576L + (mod == 0 ? 0 : 1))
                    * 1048576L;
        }

        return availableQuota;
    }

    private static long computeMaxAppCacheSize(final Context ctx) {
        File file = new File(ctx.getDir(APP_CACHE_PATH, 0), APPCACHE_FILE);
        // A quarter of the computed step, but never less than the length of that file.
        return Math.max(computeAvailableQuota(ctx) / LIMIT_DIVIDE, file.length());
    }

    private static long computeAvailableQuota(final Context ctx) {
        String dbPath = ctx.getDir(APP_CACHE_PATH, 0).getPath();
        StatFs fsStat = new StatFs(dbPath);
        long spaceLeft = (long) fsStat.getAvailableBlocks() * fsStat.getBlockSize();
        long maxsize = (long) fsStat.getBlockCount() * fsStat.getBlockSize();
        // Returns the quota step, not the raw free space; 0 when the step is under 1 MiB.
        return computeQuotaStep(maxsize, spaceLeft);
    }

    @Override
    public void initTheme(final ContextThemeWrapper mCtx) {
        mCtx.setTheme(R.style.BrowserTheme);
    }

    @Override
    public void initWebSettings(Context ctx, WebSettings settings) {

        super.initWebSettings(ctx, settings);

        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        // Enable geolocation
        settings.setGeolocationEnabled(true);

        // Kept in a field because both quota callbacks subtract it from the headroom.
        mAppCacheMaxSize = computeMaxAppCacheSize(ctx);
        settings.setAppCacheMaxSize(mAppCacheMaxSize);

        settings.setAppCachePath(ctx.getDir(APP_CACHE_PATH, 0).getPath());
        settings.setDatabasePath(ctx.getDir(APP_DATABASE_PATH, 0).getPath());
        settings.setGeolocationDatabasePath(ctx.getDir(APP_GEO_PATH, 0).getPath());

        // setPageCacheCapacity() is not public, so it is called through reflection
        Class<? extends WebSettings> klass = settings.getClass();
        Method method;
        try {
            // getDeclaredMethod searches only the runtime class; if the method is absent or the
            // call fails, the exceptions below are ignored and the default page cache stays.
            method = klass.getDeclaredMethod("setPageCacheCapacity", new Class[]{
                    Integer.TYPE
            });

            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            int memClass = am.getMemoryClass();
            if (memClass > 16) { // smaller page cache on low-memory devices
                method.invoke(settings, Integer.valueOf("5"));
            } else {
                method.invoke(settings, Integer.valueOf("1"));
            }
        } catch (final SecurityException e1) {
        } catch (final NoSuchMethodException e1) {
        } catch (final IllegalArgumentException e) {
        } catch (final IllegalAccessException e) {
        } catch (final InvocationTargetException e) {
        }

    }

    /**
     * callback telling database quota maximum
     */
    @Override
    public void onExceededDatabaseQuota(final WebView webView, final String url,
                                        final String databaseIdentifier, final long currentQuota, final long estimatedSize,
                                        final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {

        // Headroom left after databases and the app cache grant; may be negative.
        long availableQuota = computeAvailableQuota(webView.getContext())
                - totalUsedQuota
                - mAppCacheMaxSize;
        if (availableQuota <= 0) {
            // may as well let things error out.
            quotaUpdater.updateQuota(currentQuota);
            webView.clearCache(true);
        } else {
            long newQuota = currentQuota;
            // A first request is granted in full or not at all; an unknown estimate grows the
            // quota by at most 1 MiB, e.g. 2 MiB with 512 KiB headroom becomes 2.5 MiB.
            if (currentQuota == 0) {
                // give what's requested if there is space for it
                newQuota = estimatedSize;
                if (availableQuota < estimatedSize) {
                    newQuota = 0;
                }
            } else if (estimatedSize == 0) {
                if (availableQuota < QUOTA_INCREASE_STEP) {
                    newQuota += availableQuota;
                } else {
                    newQuota += QUOTA_INCREASE_STEP;
                }
            } else {
                newQuota += estimatedSize;
                if (estimatedSize > availableQuota) {
                    // If we don't have enough space for
                    // the estimated size, don't
                    // actually
                    // allocate any extra quota.
                    newQuota = currentQuota;
                }
            }
            quotaUpdater.updateQuota(newQuota);
        }
    }

    @Override
    public void onReachedMaxAppCacheSize(final WebView webView, final long requiredStorage,
                                         final long quota, final WebStorage.QuotaUpdater quotaUpdater) {

        long availableQuota = computeAvailableQuota(webView.getContext()) - quota
                - mAppCacheMaxSize;
        // Needs room for the request plus 512 KiB padding; grants accumulate, so two 300 KiB
        // requests raise the limit by 1624 KiB.
        if (availableQuota < requiredStorage + APPCACHE_MAXSIZE_PADDING) {
            // appcache err out.
            quotaUpdater.updateQuota(0);
            webView.clearCache(true);
        } else {
            mAppCacheMaxSize += requiredStorage + APPCACHE_MAXSIZE_PADDING;
            quotaUpdater.updateQuota(mAppCacheMaxSize);
        }
    }
}

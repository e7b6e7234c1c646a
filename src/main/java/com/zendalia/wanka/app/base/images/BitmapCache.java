package com.zendalia.wanka.app.base.images;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * Memory cache of the ImageLoaders of one activity, kept in a retained fragment so that it
 * outlives configuration changes. Sizes are counted in KB, up to an eighth of the heap.
 */
public class BitmapCache implements ImageCache {

    private static final String TAG = "BitmapCache";

    private final BitmapLruCache mMemoryCache;

    private BitmapCache(int maxSizeKb) {
        mMemoryCache = new BitmapLruCache(this, maxSizeKb);
    }

    public static BitmapCache getInstance(FragmentManager fragmentManager) {
        RetainFragment fragment = (RetainFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RetainFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        if (fragment.cache == null) {
            fragment.cache = new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
        }
        return fragment.cache;
    }

    /**
     * Size of the bitmap's pixels in bytes.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return mMemoryCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mMemoryCache.put(url, bitmap);
    }

    /**
     * Headless fragment that holds the cache across configuration changes.
     */
    public static class RetainFragment extends Fragment {
        BitmapCache cache;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }
    }
}

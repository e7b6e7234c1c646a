/*
 * Serves Volley's image cache lookups and stores from one LruCache keyed by request URL, built per
 * fragment in the constructor.
 */
package com.zendalia.wanka.app.img;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache implements ImageLoader.ImageCache {

    final ImageFragment fragment;
   

    private LruCache<String, Bitmap> cache;

    public BitmapLruCache(ImageFragment fragment) {
        this.fragment = fragment;
        // The wrapped cache also gets this object and the fragment; its size limit is 10 * 1024 *
        // 1024 = 10485760.
        cache = new FragmentBitmapLruCache(this,10 * 1024 * 1024, fragment);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}

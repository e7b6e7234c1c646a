package com.zendalia.wanka.app.img;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Bitmap LruCache of an ImageFragment. maxSize and entry sizes are in bytes.
 */
class FragmentBitmapLruCache extends LruCache<String, Bitmap> {

    final BitmapLruCache owner;
    final ImageFragment fragment;

    FragmentBitmapLruCache(BitmapLruCache owner, int maxSize, ImageFragment fragment) {
        super(maxSize);
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }
}

/*
 * Holds decoded bitmaps keyed by string in an LruCache whose capacity and entry sizes are both
 * counted in kilobytes.
 */
package com.zendalia.wanka.app.base.images;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

    final BitmapCache owner;

    BitmapLruCache(final BitmapCache owner, final int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(final String key, final Bitmap value) {
        return sizeInKb(key, value);
    }

    protected int sizeInKb(final String key, final Bitmap value) {
        final int v = BitmapCache.getBitmapSize(value) / 1024;
        // A bitmap under 1024 bytes divides to 0, so it is counted as 1 and every entry still uses
        // capacity.
        return v == 0 ? 1 : v;
    }

}

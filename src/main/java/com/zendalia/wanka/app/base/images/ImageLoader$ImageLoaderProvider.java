package com.zendalia.wanka.app.base.images;

/**
 * The ImageLoaderProvider interface for obtaining an ImageLoader instance.  Components should
 * implement this to easily provide an ImageLoader instance to their subcomponents.
 */
public interface ImageLoader$ImageLoaderProvider {
    /**
     * Lets subcomponents share one loader, and so one request queue and cache, rather than each
     * building its own.
     */
    public ImageLoader getImageLoaderInstance();
}

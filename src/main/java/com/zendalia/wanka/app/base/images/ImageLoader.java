/*
 * Extends Volley's image loader so that each ImageView tracks one pending request through its tag
 * and shows a placeholder while loading or when the URL is empty. New bitmaps can optionally fade
 * in. Each instance builds and starts its own request queue with a disk cache, paired with a
 * BitmapCache obtained through the activity's fragment manager. get stores the pending
 * ImageContainer in the view's tag. ImageLoadListener later clears that tag and calls
 * setImageBitmap, which picks an animated fade, a crossfade drawable or a plain set depending on
 * the platform level.
 */
package com.zendalia.wanka.app.base.images;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HurlStack;
import com.zendalia.wanka.app.base.net.HttpStackWrapper;
import com.zendalia.wanka.app.base.util.UiUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageLoader extends com.android.volley.toolbox.ImageLoader {
	
    /**
     * Folder name for Volley's disk cache, resolved under a storage root by getDiskCacheDir.
     */
    private static final String CACHE_DIR = "zendalia/wanka/images";
    /**
     * Milliseconds for each half of the fade: fade-out and then fade-in on newer platforms, or one
     * crossfade of twice this, 250 ms, on older ones.
     */
    static final int HALF_FADE_IN_TIME = 125;
    /**
     * Bottom crossfade layer used when the view has no drawable yet; one instance is reused by
     * every call.
     */
    private static final ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);

    private Resources mResources;
    /**
     * Placeholders picked by index in get(url, view, resIndex). An entry is null when the loader
     * was built with resource id -1.
     */
    private ArrayList<Drawable> mPlaceHolderDrawables;

    /**
     * Width and height of 0 reach Volley as no size limit until setMaxImageSize is called.
     */
    private boolean mFadeInImage = true;
    private int mMaxImageHeight = 0;
    private int mMaxImageWidth = 0;
    private final RequestQueue mRequestQueue;

    /**
     * The ImageLoaderProvider interface for obtaining an ImageLoader instance.  Components should
     * implement this to easily provide an ImageLoader instance to their subcomponents.
     */
    public interface ImageLoaderProvider {
        public ImageLoader getImageLoaderInstance();
    }

    /**
     * Both public constructors call this and then set mResources and the placeholder list, so get
     * must not run before a public constructor returns.
     */
    private ImageLoader(FragmentActivity activity, RequestQueue queue) {
        super(queue, BitmapCache.getInstance(activity.getSupportFragmentManager()));
        mRequestQueue = queue;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
    
    public ImageLoader(FragmentActivity activity, int placeHolderResId) {
        this(activity, newRequestQueue(activity));
        mResources = activity.getResources();
        mPlaceHolderDrawables = new ArrayList<Drawable>(1);
        // An id of -1 means no placeholder. The null entry makes get clear the view's image
        // instead of showing a drawable.
        mPlaceHolderDrawables.add(placeHolderResId == -1 ? null : mResources.getDrawable(placeHolderResId));
    }

    /**
     * The list is stored as given. get(url, view) reads index 0, so the list must hold at least
     * one entry.
     */
    public ImageLoader(FragmentActivity activity, ArrayList<Drawable> drawableList) {
    	this(activity, newRequestQueue(activity));
    	mResources = activity.getResources();
    	mPlaceHolderDrawables = drawableList;
    }

    /**
     * Uses the external storage root when that storage is mounted or not removable, else the app's
     * internal cache directory. With CACHE_DIR, for example, the result is that root followed by
     * zendalia/wanka/images.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        final String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = getExternalCacheDir(context).getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }

        return new File(cachePath + File.separator + uniqueName);
    }
    
    private static File getExternalCacheDir(Context context) {
        return Environment.getExternalStorageDirectory();
    }

    private static ImageListener getImageListener(final Resources resources, final ImageView imageView,
            final Drawable placeHolder, final boolean fadeIn) {

        return new ImageLoadListener(imageView, resources, fadeIn, placeHolder);
    }

    /**
     * From Honeycomb on it uses HurlStack, and on older levels HttpClientStack through
     * HttpStackWrapper. The queue is started before it is returned, so requests run at once;
     * stopProcessingQueue and startProcessingQueue pause and resume it.
     */
    private static RequestQueue newRequestQueue(Context context) {
        com.android.volley.Network network = new BasicNetwork(UiUtils.isHoneycomb() ?
                new HurlStack() : new HttpClientStack(new HttpStackWrapper(context, "")));
        Cache cache = new DiskBasedCache(getDiskCacheDir(context, CACHE_DIR));
        RequestQueue queue = new RequestQueue(cache, network);
        queue.start();
        return queue;
    }

    @TargetApi(12)
    static void setImageBitmap(final ImageView imageView, Bitmap bitmap,
            final Resources res, final boolean fadeIn) {
        // fadeIn arrives false for responses Volley served immediately, so only network results
        // animate. The ViewPropertyAnimator path needs API 12, which the TargetApi annotation
        // covers.
        if (fadeIn && UiUtils.isHoneycombMr1()) {
            // Shrink and fade out the current image; the new bitmap is set when this ends.
            // No fade-out if we don't have a drawable yet.
            imageView.animate().scaleY(0.95f).scaleX(0.95f).alpha(0.0f)
                    .setDuration(imageView.getDrawable() == null ? 0L : HALF_FADE_IN_TIME)
                    .setListener(new FadeInListener(imageView, bitmap));
        } else if (fadeIn) {
            // Older platforms crossfade instead: the current drawable stays as layer 0 and the new
            // bitmap fades in over it for 250 ms.
            final Drawable[] layers = new Drawable[2];
            layers[0] = imageView.getDrawable();
            if (layers[0] == null) {
                // establish base state for image crossfades
                layers[0] = transparentDrawable;
            }
            layers[1] = new BitmapDrawable(res, bitmap);
            final TransitionDrawable drawable = new TransitionDrawable(layers);
            imageView.setImageDrawable(drawable);
            drawable.startTransition(HALF_FADE_IN_TIME * 2);
           
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Loads the image using the first placeholder drawable.
     */
    public ImageContainer get(String url, ImageView imgView) {
        return get(url, imgView, 0);
    }
    
    /**
     * resIndex must be a valid index into the placeholder list. The loader-wide max size applies.
     */
    public ImageContainer get(String url, ImageView imgView,int resIndex) {
        return get(url, imgView, mPlaceHolderDrawables.get(resIndex), mMaxImageWidth, mMaxImageHeight);
    }

    public ImageContainer get(String url, ImageView imgView, Drawable placeHolderDrawable) {
        return get(url, imgView, placeHolderDrawable, mMaxImageWidth, mMaxImageHeight);
    }
    
    public ImageContainer get(String url, ImageView imgView, Drawable placeHolderDrawable,int maxWidth, int maxHeight) {
    	
        // Best effort to re-use any previous requests for this ImageView.
        ImageContainer imgContainer = null;

        // The tag holds the container from the last get on this view until ImageLoadListener
        // clears it on response.
        if (imgView.getTag() != null && imgView.getTag() instanceof ImageContainer) {
            imgContainer = (ImageContainer) imgView.getTag();
        }

        // requestUrl is null when the view has no pending container, so any non-empty url then
        // starts a new load.
        String requestUrl = imgContainer != null ? imgContainer.getRequestUrl() : null;
        if (!TextUtils.isEmpty(url) && TextUtils.equals(url, requestUrl)) {
            // No-op. The same image is being loaded.
        } else {
            // The pre-existing content of this view didn't match the current URL. Cancel it.
            if (imgContainer != null) {
                imgContainer.cancelRequest();
                imgView.setTag(null);
            }
            if (!TextUtils.isEmpty(url)) {
                // Load the image.
                imgContainer = get(url,
                        getImageListener(mResources, imgView, placeHolderDrawable, mFadeInImage),maxWidth,maxHeight);
                // If Volley answered from memory inside the call above, the listener has already
                // cleared the tag, and this line sets it again. A repeat call with the same URL is
                // then a no-op.
                imgView.setTag(imgContainer);
            } else {
                // Show the placeholder image since we're actually blanking this out.
                imgView.setImageDrawable(placeHolderDrawable);
                imgView.setTag(null);
            }
        }
        // Null for an empty URL, otherwise the container of the pending or newly started request.
        return imgContainer;
    }

    /**
     * Sets whether or not to fade in newly downloaded images.
     */
    public ImageLoader setFadeInImage(boolean fadeIn) {
        mFadeInImage = fadeIn;
        return this;
    }

    /**
     * Applies the same limit to both sides. For example, 200 caps width and height at 200 for
     * later get calls that do not pass their own sizes.
     */
    public ImageLoader setMaxImageSize(int maxImageSize) {
        return setMaxImageSize(maxImageSize, maxImageSize);
    }
    
    public ImageLoader setMaxImageSize(int maxImageWidth,int maxImageHeight) {
    	this.mMaxImageWidth = maxImageWidth;
    	this.mMaxImageHeight = maxImageHeight;
    	
        return this;
    }

    /**
     * Volley's start stops any running dispatchers first, so calling it on a started queue
     * restarts it.
     */
    public void startProcessingQueue() {
        getRequestQueue().start();
    }

    public void stopProcessingQueue() {
        getRequestQueue().stop();
    }
}

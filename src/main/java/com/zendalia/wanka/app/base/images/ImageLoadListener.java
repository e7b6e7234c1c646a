/*
 * Volley callback that puts a finished request's bitmap into its ImageView, fading it in only for
 * results that arrive later, or shows the placeholder when the response carries no bitmap.
 */
package com.zendalia.wanka.app.base.images;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

final class ImageLoadListener implements ImageListener {

    final ImageView view;
    final Resources resources;
    final boolean fadeIn;
    final Drawable placeholder;

    ImageLoadListener(final ImageView view, final Resources resources, final boolean fadeIn,
            final Drawable placeholder) {
        this.view = view;
        this.resources = resources;
        this.fadeIn = fadeIn;
        this.placeholder = placeholder;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
    }

    @Override
    public void onResponse(final ImageContainer container, final boolean immediate) {
        // Clears the container that ImageLoader.get stored in the tag, so the next get for this
        // view starts fresh instead of matching or cancelling this request.
        this.view.setTag(null);
        if (container.getBitmap() != null) {
            // immediate is true when Volley answered inside the get call, from its memory cache,
            // so only results that arrive afterwards are animated.
            ImageLoader.setImageBitmap(this.view, container.getBitmap(), this.resources, this.fadeIn && !immediate);
        } else {
            // Volley first reports an uncached request immediately with a null bitmap, so this
            // branch also shows the placeholder while the download runs.
            this.view.setImageDrawable(this.placeholder);
        }
    }
}

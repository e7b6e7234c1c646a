/*
 * Puts each bitmap Volley delivers into the fragment's imageView and then calls
 * imageViewHelper.update(); load errors are ignored.
 */
package com.zendalia.wanka.app.img;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class ImageFragmentImageListener implements ImageLoader.ImageListener {

    final ImageFragment fragment;

    public ImageFragmentImageListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley may call this at once with isImmediate true and a null bitmap when nothing is
        // cached, then again with the loaded one.
        fragment.imageView.setImageBitmap(response.getBitmap());
        fragment.imageViewHelper.update();
    }
}

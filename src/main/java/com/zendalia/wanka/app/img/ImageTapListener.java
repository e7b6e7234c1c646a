/*
 * Forwards each tap on a photo to the fragment's handler as empty message 0; the tapped view and
 * coordinates are not passed on.
 */
package com.zendalia.wanka.app.img;

import android.view.View;

import com.zendalia.wanka.app.content.image.gesture.PhotoTapListener;

class ImageTapListener implements PhotoTapListener {

    final ImageFragment fragment;

    public ImageTapListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTap(View view, float x, float y) {
        fragment.handler.sendEmptyMessage(0);
    }
}

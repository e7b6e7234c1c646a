/*
 * Handles double and single taps for an image through an ImageViewHelper that holds the scale
 * levels and the tap listeners. A double tap cycles the scale from below medium to medium, then to
 * maximum, then back to minimum, each time zooming around the tap point. A single tap goes to the
 * photo listener, with coordinates relative to the displayed image, when it lands inside that
 * image. Otherwise it goes to the view listener with raw coordinates. A null helper makes every
 * handler return false.
 */
package com.zendalia.wanka.app.content.image.gesture;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * @ClassName: ImageDoubleTapListener
 * @Description: 图片手势双击监听封装类
 * 
 */
public class ImageDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    private ImageViewHelper attacher;

    public ImageDoubleTapListener(ImageViewHelper attacher) {
        setAttacher(attacher);
    }

    public void setAttacher(ImageViewHelper newAttacher) {
        this.attacher = newAttacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        boolean handled = false;
        if (attacher == null) {
            return handled;
        }
        // The flag is set before the try, so a tap is still reported as handled when setScale
        // throws.
        handled = true;
        try {
            float scale = attacher.getScale();
            float x = ev.getX();
            float y = ev.getY();
            // For example, with minimum 1, medium 1.75 and maximum 3: a scale of 1 goes to 1.75, a
            // scale of 2 goes to 3, and a scale of 3 goes back to 1.
            if (scale < attacher.getMediumScale()) {
                attacher.setScale(attacher.getMediumScale(), x, y, true);
            } else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
                attacher.setScale(attacher.getMaximumScale(), x, y, true);
            } else {
                attacher.setScale(attacher.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignored
        }
        return handled;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        boolean handled = false;
        if (attacher != null) {
            ImageView imageView = attacher.getImageView();
            if (attacher.getOnPhotoTapListener() != null) {
                RectF displayRect = attacher.getDisplayRect();
                if (null != displayRect) {
                    float x = e.getX(), y = e.getY();
                    
                    // Check whether the tap lies on the displayed image rect
                    if (displayRect.contains(x, y)) {
                        // The results are fractions across the shown image. For example, x 150 on
                        // a rect with left 100 and width 200 gives 0.25.
                        float xResult = (x - displayRect.left) / displayRect.width();
                        float yResult = (y - displayRect.top) / displayRect.height();
                        attacher.getOnPhotoTapListener().onTap(imageView, xResult, yResult);
                        handled = true;
                        return handled;
                    }
                }
            }
            
            // Reached when the photo listener is absent, the rect is null or the tap falls outside
            // it. The method still returns false after calling the view listener.
            if (attacher.getOnViewTapListener() != null) {
            	attacher.getOnViewTapListener().onTap(imageView, e.getX(), e.getY());
            }
        }
        return handled;
    }

}

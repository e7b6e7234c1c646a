/*
 * Runs the second half of a fade-in: after the old image has faded out, it sets the new bitmap and
 * animates the view back to full opacity and scale.
 */
package com.zendalia.wanka.app.base.images;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.widget.ImageView;

final class FadeInListener extends AnimatorListenerAdapter {

	final ImageView view;
	final Bitmap bitmap;

	FadeInListener(final ImageView view, final Bitmap bitmap) {
		super();
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		this.view.setImageBitmap(this.bitmap);
		// setListener(null) detaches this listener, so the end of the fade-back does not set the
		// bitmap again.
		this.view.animate().alpha(1.0f).scaleY(1.0f).scaleX(1.0f)
				.setDuration(ImageLoader.HALF_FADE_IN_TIME).setListener(null);
	}
}

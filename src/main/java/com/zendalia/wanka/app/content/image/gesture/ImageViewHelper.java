package com.zendalia.wanka.app.content.image.gesture;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Pinch, drag and double-tap zoom for an ImageView. The drawable is fitted into the view (scale 1);
 * the user's zoom and pan are kept in a second matrix applied on top of the fit. Single taps go to
 * the tap listeners through ImageDoubleTapListener.
 */
public class ImageViewHelper implements View.OnTouchListener, View.OnLayoutChangeListener,
		ScaleGestureDetector.OnScaleGestureListener, ValueAnimator.AnimatorUpdateListener {
	private static final float MIN_SCALE = 1f;
	private static final float MEDIUM_SCALE = 1.75f;
	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] values = new float[9];
	private PhotoTapListener photoTapListener;
	private PhotoTapListener viewTapListener;
	private float lastX, lastY, animFocusX, animFocusY;
	private int lastCount;

	public ImageViewHelper(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener());
		gestureDetector.setOnDoubleTapListener(new ImageDoubleTapListener(this));
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
		update();
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setOnTapListener(PhotoTapListener listener) {
		photoTapListener = listener;
	}

	public PhotoTapListener getOnPhotoTapListener() {
		return photoTapListener;
	}

	public PhotoTapListener getOnViewTapListener() {
		return viewTapListener;
	}

	public float getMinimumScale() {
		return MIN_SCALE;
	}

	public float getMediumScale() {
		return MEDIUM_SCALE;
	}

	public float getMaximumScale() {
		return MAX_SCALE;
	}

	/** The user's zoom: 1 when the image just fits the view. */
	public float getScale() {
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Zooms to scale around the focal point (view coordinates), at once or animated. */
	public void setScale(float scale, float focalX, float focalY, boolean animate) {
		if (!animate) {
			zoomTo(scale, focalX, focalY);
			return;
		}
		animFocusX = focalX;
		animFocusY = focalY;
		ValueAnimator animator = ValueAnimator.ofFloat(getScale(), scale);
		animator.setDuration(200);
		animator.addUpdateListener(this);
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		zoomTo((Float) animation.getAnimatedValue(), animFocusX, animFocusY);
	}

	/** The shown image's bounds in view coordinates, or null without a drawable. */
	public RectF getDisplayRect() {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.mapRect(displayRect);
		return displayRect;
	}

	/** Fits the current drawable into the view again and drops the zoom; call after the drawable changes. */
	public void update() {
		Drawable d = imageView.getDrawable();
		int w = imageView.getWidth(), h = imageView.getHeight();
		baseMatrix.reset();
		zoomMatrix.reset();
		if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			update();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (imageView.getDrawable() == null) {
			return false;
		}
		scaleDetector.onTouchEvent(ev);
		gestureDetector.onTouchEvent(ev);
		int action = ev.getActionMasked();
		int skip = action == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
		float x = 0, y = 0;
		int n = 0;
		for (int i = 0; i < ev.getPointerCount(); i++) {
			if (i != skip) {
				x += ev.getX(i);
				y += ev.getY(i);
				n++;
			}
		}
		x /= n;
		y /= n;
		// Zoomed in, the image keeps the drag until it reaches its edge in the drag direction;
		// then the parent (a pager) may take it.
		boolean keep = getScale() > MIN_SCALE + 0.01f;
		if (action == MotionEvent.ACTION_MOVE && n == lastCount) {
			float dx = x - lastX;
			zoomMatrix.postTranslate(dx, y - lastY);
			applyMatrix();
			RectF rect = getDisplayRect();
			keep = keep && !(dx > 0 && rect.left >= -1 || dx < 0 && rect.right <= imageView.getWidth() + 1);
		}
		lastX = x;
		lastY = y;
		lastCount = n;
		ViewParent parent = imageView.getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(keep);
		}
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
		zoomTo(scale, detector.getFocusX(), detector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	private void zoomTo(float scale, float focalX, float focalY) {
		float factor = scale / getScale();
		zoomMatrix.postScale(factor, factor, focalX, focalY);
		applyMatrix();
	}

	/** Shows base and zoom together, first moving the zoom so the image leaves no gap it could fill. */
	private void applyMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(zoomMatrix);
		RectF rect = getDisplayRect();
		if (rect != null && imageView.getWidth() > 0) {
			float dx = shift(rect.left, rect.right, imageView.getWidth());
			float dy = shift(rect.top, rect.bottom, imageView.getHeight());
			zoomMatrix.postTranslate(dx, dy);
			drawMatrix.postTranslate(dx, dy);
		}
		imageView.setImageMatrix(drawMatrix);
	}

	/** Centres a span shorter than size; a longer one is moved only to close a gap at either end. */
	private static float shift(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		return end < size ? size - end : 0;
	}
}

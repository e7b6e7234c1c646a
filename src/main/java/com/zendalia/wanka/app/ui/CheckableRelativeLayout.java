/*
 * Adds a checked state to a RelativeLayout; the state flips on each click and is drawn through
 * state_checked. A click first asks the OnCheckedChangeListener before changing state, then
 * forwards to any listener set through setOnClickListener. setChecked and toggle change the state
 * without asking the listener.
 */
package com.zendalia.wanka.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * 可勾选的RelativeLayout,点击时切换选中状态
 */
public class CheckableRelativeLayout extends RelativeLayout implements
		OnClickListener, Checkable {

	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	public interface OnCheckedChangeListener {

		/**
		 * <p>
		 * Called when the checked state of a CheckableRelativeLayout has changed.
		 * </p>
		 * 
		 * @param checkLayout
		 *            view whose state has changed.
		 * @param isChecked
		 *            the new checked state of checkLayout.
		 *            
         * @return false or true.If false returned, then this state will not be saved .
		 */
		public boolean onCheckedChanged(CheckableRelativeLayout checkLayout,
				boolean isChecked);
	}

	public CheckableRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The listener runs only when the state would actually change. A false return vetoes it,
	 * leaving mChecked and the drawable state as they were; with no listener the change always
	 * goes through.
	 */
	private void setCheckedInner(boolean checked) {
		if (mChecked != checked
				&& (null != mOnCheckedChangeListener ? mOnCheckedChangeListener
						.onCheckedChanged(this, checked) : true)) {
			mChecked = checked;
			refreshDrawableState();
		}
	}

	@Override
	public boolean isChecked() {
		return mChecked;
	}

	@Override
	public void onClick(View view) {
		// The state flips before the outside click listener runs, so that listener already sees
		// the new isChecked value.
		setCheckedInner(!mChecked);
		if (null != mOnClickListener) {
			mOnClickListener.onClick(view);
		}
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved so state_checked can be merged into the array without
		// overflowing it.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (mChecked) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Registering through super keeps this view as the real click handler. The override below
		// only stores outside listeners for onClick to call afterwards.
		super.setOnClickListener(this);
	}

	@Override
	public void setChecked(boolean checked) {
		if (mChecked != checked) {
			mChecked = checked;
			refreshDrawableState();
		}
	}

	public void setOnCheckedChangeListener(
			OnCheckedChangeListener onCheckedChangeListener) {
		mOnCheckedChangeListener = onCheckedChangeListener;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		if (!isClickable()) {
			setClickable(true);
		}
		mOnClickListener = l;
	}

	@Override
	public void toggle() {
		setChecked(!mChecked);
	}

	/*
	 * field
	 */
	private boolean mChecked;

	private OnCheckedChangeListener mOnCheckedChangeListener;
	private OnClickListener mOnClickListener;
}

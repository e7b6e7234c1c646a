/*
 * Infers whether the soft keyboard is showing from the bottom edge passed to onLayout, and reports
 * INIT, SHOW and HIDE to one listener. The first layout records the full height, and later layouts
 * keep the largest bottom seen.
 */
package com.zendalia.wanka.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 自定义布局，在onLayout中比较高度判断键盘的显示和隐藏并通知监听器
 */
public class CommentLayout extends RelativeLayout {
    public final static byte KEYBOARD_STATE_HIDE = -2;
    public final static byte KEYBOARD_STATE_INIT = -1;
    public final static byte KEYBOARD_STATE_SHOW = -3;

    private boolean mHasInit;
    private boolean mHasKeyboard;
    private int mHeight;
    private OnKeyboardStateChangeListener mListener;

    public CommentLayout(Context context) {
        super(context);
    }

    public CommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mHasInit) {
            mHasInit = true;
            mHeight = b;
            if (mListener != null) {
                mListener.onKeyBoardStateChange(KEYBOARD_STATE_INIT);
            }
        } else {
            // For example, with a first bottom of 1800, a layout at 1000 reports SHOW and a later
            // layout back at 1800 reports HIDE once. SHOW repeats on every layout while the bottom
            // stays below the maximum.
            mHeight = mHeight < b ? b : mHeight;
        }
        if (mHasInit && mHeight > b) {
            mHasKeyboard = true;
            if (mListener != null) {
                mListener.onKeyBoardStateChange(KEYBOARD_STATE_SHOW);
            }
        }

        if (mHasInit && mHasKeyboard && mHeight == b) {
            mHasKeyboard = false;
            if (mListener != null) {
                mListener.onKeyBoardStateChange(KEYBOARD_STATE_HIDE);
            }
        }
    }

    /**
     * A listener set after the first layout never receives INIT.
     */
    public void setOnKeyboardStateListener(OnKeyboardStateChangeListener listener) {
        mListener = listener;
    }

    public interface OnKeyboardStateChangeListener {
        public void onKeyBoardStateChange(int state);
    }

}

/*
 * FrameLayout around a CommonWebView found by id after inflation, which it links back to itself.
 * It lazily inflates a loading overlay and an error overlay and adds each as a full-size child on
 * top of the web view. It hides them by removing them rather than by changing their visibility.
 * CommonWebView, WebViewCallbacks and HideRunnable drive these show and hide calls.
 */
package com.zendalia.wanka.app.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zendalia.wanka.app.R;

public class WebViewWrapper extends FrameLayout {
    public CommonWebView mWebView;
    private View mLoadingView;
    private TextView mLoadingTextView;

    private View mErrorMsgView;

    /**
     * True from showLoadingView until hideLoadingView removes the overlay.
     */
    private boolean isLoading;

    public boolean isLoading() {
        return isLoading;
    }

    public WebViewWrapper(Context context) {
        super(context);
    }

    public WebViewWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WebViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must hold a CommonWebView with this id; without one no wrapper is set and the
        // web view never drives the overlays.
        mWebView = (CommonWebView) findViewById(R.id.webview);
        if (mWebView != null) {
            mWebView.setWrapper(this);
        }
    }

    public void showLoadingView() {
        isLoading = true;
        if (mLoadingView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLoadingView = inflater.inflate(R.layout.common_loading_view, this, false);
            mLoadingTextView = (TextView) mLoadingView.findViewById(R.id.common_loading_text);

        }

        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Skipping the add when it is already a child stops repeated calls from adding the view
        // twice, which would throw.
        if (indexOfChild(mLoadingView) < 0) {
            addView(mLoadingView, p);
        }
    }

    public void hideLoadingView() {
        if (mLoadingView != null) {
            removeView(mLoadingView);
            isLoading = false;
        }
    }

    public void hideErrorMsgView() {
        if (mErrorMsgView != null) {
            removeView(mErrorMsgView);
        }
    }

    public void showErrorMsgView(int errorCode, String description, String failingUrl) {
        if (mErrorMsgView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mErrorMsgView = inflater.inflate(R.layout.webview_error, this, false);
            // Attached once on first inflate; tapping anywhere on the overlay retries.
            mErrorMsgView.setOnClickListener(new RetryClickListener(this));
        } 
        
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (indexOfChild(mErrorMsgView) < 0) {
            addView(mErrorMsgView, p);
        }
    }

    public void setLoadingText(String text) {
        // Needs showLoadingView to have run first, since that is where the views are inflated.
        mLoadingTextView.setText(text);
    }

    public void setLoadingBG(int resId) {
        mLoadingView.setBackgroundResource(resId);
    }

}

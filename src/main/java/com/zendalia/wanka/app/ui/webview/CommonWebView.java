/*
 * WebView that drives loading and error overlays held by a WebViewWrapper, which registers itself
 * through setWrapper. Construction applies the version-chosen settings and installs a
 * WebViewCallbacks client. loadUrl and reload show the loading overlay and clear hasError; the
 * client's callbacks then post mHideRunnable to remove it, and errors set hasError and bring up
 * the error overlay. The wrapper, hasError, mContentVisible, mShouldHideMsgView and mHideRunnable
 * are shared with WebViewCallbacks and HideRunnable. Every overlay call is skipped while no
 * wrapper is set.
 */
package com.zendalia.wanka.app.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

public class CommonWebView extends FixedWebView {

    private static final boolean DEBUG = false;
    private static final String TAG = "AppSearchWebView";
    /**
     * Milliseconds WebViewCallbacks waits before running mHideRunnable.
     */
    protected static final int POST_DELAY = 200;

    protected boolean mContentVisible = false;
    protected Context mContext = null;
    protected WebViewWrapper mWrapper;
    protected WebViewClient mWebViewClient;
    /**
     * Set by WebViewCallbacks on load or SSL errors; while true, onLoadResource keeps the error
     * overlay up.
     */
    protected boolean hasError = false;

    protected WebChromeClient mWebChromeClient;


    public void setWrapper(WebViewWrapper wrapper) {
        mWrapper = wrapper;
    }

    public void showErrorView(int errorCode, String description, String failingUrl) {
        if (mWrapper != null) {
            mWrapper.showErrorMsgView(errorCode, description, failingUrl);
        }
    }

    public void setLoadingText(String text) {
        if (mWrapper != null) {
            mWrapper.setLoadingText(text);
        }
    }

    public void setLoadingBG(int resId) {
        if (mWrapper != null) {
            mWrapper.setLoadingBG(resId);
        }
    }

    public CommonWebView(Context context) {
        super(context);
        init(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void initWebSettings() {
        VersionedSettings.getInstance().initWebSettings(getContext(), getSettings());
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void goBack() {
        super.goBack();
        if (mWrapper != null) {
            mWrapper.hideLoadingView();
        }
        // let the next hide run also remove the error view
        mShouldHideMsgView = true;
    }

    protected void init(Context context) {

        mContext = context;

        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        initWebSettings();

        initWebViewClient();

    }

    protected void initWebViewClient() {
        WebViewCallbacks callbacks = new WebViewCallbacks(this);
        setWebViewClient(callbacks);
        mWebViewClient = callbacks;
    }

    // hides the loading view, and the error view when flagged
    Runnable mHideRunnable = new HideRunnable(this);

    boolean mShouldHideMsgView = false;

    @Override
    public void loadUrl(String url) {
        // Only URLs starting with "http:" show the loading overlay; a null url throws here,
        // outside the try.
        if (url.startsWith("http:")) {
            if (mWrapper != null) {
                mWrapper.showLoadingView();
                mWrapper.hideErrorMsgView();
            }
        }
        // Cleared so resources of the new page may hide a leftover error overlay.
        hasError = false;
        try {
            super.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void reload() {
        if (mWrapper != null) {
            mWrapper.showLoadingView();
            mWrapper.hideErrorMsgView();
        }
        hasError = false;
        super.reload();
    }

    @Override
    public void pause() {
        if (!mPaused) {
            super.pause();
        }
    }

    @Override
    public void resume() {
        // A new view starts paused, so its first resume() reaches FixedWebView and installs the
        // long-click blocker.
        if (mPaused) {
            super.resume();
        }
    }
}

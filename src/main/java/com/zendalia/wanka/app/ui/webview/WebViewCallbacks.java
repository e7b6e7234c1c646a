/*
 * WebViewClient that ties page events to the CommonWebView's overlays: a page start cancels
 * pending hides, the first resource and the page finish schedule mHideRunnable, and errors hide
 * the web view behind the error overlay.
 */
package com.zendalia.wanka.app.ui.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewCallbacks extends WebViewClient {
    final CommonWebView webView;
    
    WebViewCallbacks(CommonWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (webView.mWrapper != null && !webView.hasError) {
            webView.mWrapper.hideErrorMsgView();
        }
        // Only the first resource after onPageStarted posts the hide; the flag stops one post per
        // resource.
        if (!webView.mContentVisible) {
            webView.mContentVisible = true;
            // delay hiding the loading view so the page does not blink while it lays out
            webView.postDelayed(webView.mHideRunnable, CommonWebView.POST_DELAY);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        view.requestLayout();
        super.onPageFinished(view, url);

        // trigger after POST_DELAY as onLoadResource()
        webView.postDelayed(webView.mHideRunnable, CommonWebView.POST_DELAY);

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        // Undoes the GONE set by onReceivedError so the new page shows.
        webView.setVisibility(View.VISIBLE);
        webView.mContentVisible = false;
        // cancel hide action
        webView.removeCallbacks(webView.mHideRunnable);
        // Resets the cookie sync timer; CookieSyncManager.createInstance must have run before
        // getInstance is called.
        CookieSyncManager.getInstance().resetSync();

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        webView.hasError = true;
        if (webView.mWebChromeClient != null) {
            // Clears any shown title by reporting an empty one to the chrome client.
            webView.mWebChromeClient.onReceivedTitle(webView, "");
        }
        if (webView.mWrapper != null) {
            webView.mWrapper.showErrorMsgView(errorCode, description, failingUrl);
        }
        // Hidden so only the error overlay shows; the next onPageStarted makes it visible again.
        webView.setVisibility(View.GONE);

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        webView.hasError = true;
        if (webView.mWrapper != null) {
            // Reports the fixed code -4 with no failing URL, then cancel() refuses the certificate
            // so the page does not load.
            webView.mWrapper.showErrorMsgView(-4, "SslError", null);
        }
        handler.cancel();
    }
}

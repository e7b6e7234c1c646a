/*
 * Removes the loading overlay, and also the error overlay only when goBack set mShouldHideMsgView,
 * then clears that flag so later runs leave errors showing.
 */
package com.zendalia.wanka.app.ui.webview;

class HideRunnable implements Runnable {
	final CommonWebView webView;
	
	HideRunnable(CommonWebView webView) {
		this.webView = webView;
	}
	
	@Override
	public void run() {
		if (webView.mWrapper != null) {
			webView.mWrapper.hideLoadingView();
		}
		if (webView.mShouldHideMsgView) {
			if (webView.mWrapper != null) {
				webView.mWrapper.hideErrorMsgView();
			}
			webView.mShouldHideMsgView = false;
		}
	}
};

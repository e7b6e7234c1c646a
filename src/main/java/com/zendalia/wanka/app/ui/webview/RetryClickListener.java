/*
 * Retry tap on the error overlay: clears the page, then reload() shows the loading overlay, hides
 * the error and resets hasError.
 */
package com.zendalia.wanka.app.ui.webview;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	
	final WebViewWrapper wrapper;
	
	RetryClickListener(WebViewWrapper wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public void onClick(View v) {
		wrapper.mWebView.clearView();
		wrapper.mWebView.reload();
	}
	
}

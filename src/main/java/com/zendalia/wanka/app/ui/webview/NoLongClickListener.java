package com.zendalia.wanka.app.ui.webview;

import android.view.View;

// consumes long clicks so no link menu comes up
class NoLongClickListener implements View.OnLongClickListener {
	final FixedWebView webView;
	
	NoLongClickListener(FixedWebView webView) {
		this.webView = webView;
	}
	
	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the event, so the WebView never handles the long press.
		return true;
	}
};

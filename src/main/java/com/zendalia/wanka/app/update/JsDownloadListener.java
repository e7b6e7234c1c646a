/*
 * Reacts to the update download finishing: it removes the interface's listener, which is this
 * object, and posts ShowInstallOkTask to the WebView.
 */
package com.zendalia.wanka.app.update;

import com.zendalia.wanka.app.base.download.DownloadListener;
import com.zendalia.wanka.app.base.download.DownloadTaskManager;

class JsDownloadListener implements DownloadListener {
	final HjAppUpdateJavaScriptInterface jsInterface;

	JsDownloadListener(HjAppUpdateJavaScriptInterface jsInterface) {
		this.jsInterface = jsInterface;
	}

	@Override
	public void onFinished() {
		final DownloadTaskManager manager = DownloadTaskManager.getInstance(jsInterface.mAppContext);
		manager.removeListener(jsInterface.mListener);
		// Posting makes the script call run on the WebView's UI thread, where WebView methods must
		// be called.
		jsInterface.mWebView.post(new ShowInstallOkTask(this));
	}
}

/*
 * Runs the page's showInstallOk function in the update WebView; JsDownloadListener posts it once
 * the download is done.
 */
package com.zendalia.wanka.app.update;

class ShowInstallOkTask implements Runnable {
	final JsDownloadListener listener;
	ShowInstallOkTask(JsDownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.jsInterface.mWebView.loadUrl(HjAppUpdateJavaScriptInterface.DOWNLOAD_FINISH_JS);
	}
}

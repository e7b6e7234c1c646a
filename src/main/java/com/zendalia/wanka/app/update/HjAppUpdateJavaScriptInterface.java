/*
 * Exposes download and install actions to the update page's JavaScript. upnow starts downloading
 * the shared update's address and registers a JsDownloadListener. When the download finishes, that
 * listener calls the page's showInstallOk function, and installnow then opens the downloaded file.
 */
package com.zendalia.wanka.app.update;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zendalia.wanka.app.base.download.DownloadHelper;
import com.zendalia.wanka.app.base.download.DownloadListener;
import com.zendalia.wanka.app.base.download.DownloadTaskManager;

/**
 * 通过WebView.addJavascriptInterface(Object object, String name)注入，
 * 此类中带@JavascriptInterface注解的方法可在JavaScript中通过接口名
 * （addJavascriptInterface方法的第二个参数）进行调用。
 */
public class HjAppUpdateJavaScriptInterface {

	/**
	 * 下载完成后调用的JavaScript方法
	 */
	public static final String DOWNLOAD_FINISH_JS = "javascript:window.showInstallOk();";

	/**
	 * 注入到JavaScript中的接口名称
	 */
	public static final String JAVASCRIPT_INTERFACE_NAME = "HjWanKa_android_appUpdate";

	protected Context mAppContext;

	protected HjAppUpdateDialogActivity mUpdateDialog;

	private String mDownloadUrl;

	public HjAppUpdateJavaScriptInterface(HjAppUpdateDialogActivity updateDialog, WebView webView) {
		mAppContext = updateDialog.getApplicationContext();
		mUpdateDialog = updateDialog;
		// The download address is taken once here, so it is whatever UpdateManager held when the
		// dialog view was created.
		mDownloadUrl = UpdateManager.getInstance(mAppContext).getUpdateInfo().getD_url();
		mWebView = webView;
	}

	@JavascriptInterface
	public void upnow() {
		mDownloadId = DownloadTaskManager.getInstance(mAppContext).download(mDownloadUrl);
		DownloadTaskManager.getInstance(mAppContext).addListener(mDownloadId, mListener);
	}
	
	@JavascriptInterface
	public void installnow() {
		// Uses the id stored by upnow, so the page must call upnow before this.
		DownloadHelper.openDownloadedFile(mAppContext, mDownloadId);
	}
	
	WebView mWebView;
	private long mDownloadId;
	DownloadListener mListener = new JsDownloadListener(this);
}

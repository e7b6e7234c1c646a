/*
 * Shows the update prompt as a DialogFragment inside an otherwise empty activity that
 * UpdateManager starts. It reads the shared update info from the UpdateManager singleton and
 * closes itself if any required piece is missing. Otherwise it adds one dialog whose WebView
 * renders the fetched HTML, with a JavaScript bridge for download and install.
 */
package com.zendalia.wanka.app.update;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.R;

/**
 * 应用自身更新的提示对话框，由activity承载。
 * 
 */
public class HjAppUpdateDialogActivity extends FragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is attached, so this runs before
		// the dialog fragment is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		showUpdateDialog();
	}
	
	/**
	 * 校验更新信息后显示更新对话框，信息不全时关闭activity
	 * 
	 */
	private void showUpdateDialog() {
		HjAppUpdateInfo updateInfo = UpdateManager.getInstance(getApplicationContext()).getUpdateInfo();
		//进程被杀后由系统重建时没有更新信息，直接关闭
		if (updateInfo == null) {
			this.finish();
			return;
		}
		final String downloadUrl = updateInfo.getD_url();//下载地址
		final String htmlContent = updateInfo.getHtmlContent();//html内容
		final String htmlCacheUrl = updateInfo.getUp_info();//html的url地址
		
		//信息不全时不提示，直接关闭
		if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(htmlContent) || TextUtils.isEmpty(htmlCacheUrl) ) {
			this.finish();
			return;
		}
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
	    // Removing any dialog already registered under TAG keeps a single prompt on screen when
	    // the activity is recreated with its fragments restored.
	    Fragment prev = fm.findFragmentByTag(TAG);
	    if (prev != null) {
	        ((HjAppUpdateDialog) prev).dismiss();
	        ft.remove(prev);
	    }

	    DialogFragment newFragment = new HjAppUpdateDialog();
	    ft.add(newFragment, TAG);
		ft.commitAllowingStateLoss();
	}
	
	private static final String TAG = "HjAppUpdateDialogActivity";
	
	@SuppressLint("SetJavaScriptEnabled")
	public static class HjAppUpdateDialog extends DialogFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setStyle(STYLE_NORMAL, R.style.update_dialog);
			// Back presses and outside touches do not dismiss the dialog, so it closes only
			// through the close button or when the activity finishes.
			setCancelable(false);
		}

		private WebView webView;
		private ImageView closeButton;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.update_dialog, container, false);
			webView = (WebView) v.findViewById(R.id.webview);
			closeButton = (ImageView) v.findViewById(R.id.close);
			closeButton.setOnClickListener(new CloseClickListener(this));

			HjAppUpdateInfo updateInfo = UpdateManager.getInstance(getActivity()).getUpdateInfo();
			// For a forced update the close button is hidden, which leaves the dialog with no way
			// to dismiss itself.
			if (updateInfo.isForceUpdate()) {
				closeButton.setVisibility(View.GONE);
			}

			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);

			settings.setDefaultTextEncodingName("UTF-8");
			HjAppUpdateJavaScriptInterface jsInterface = new HjAppUpdateJavaScriptInterface((HjAppUpdateDialogActivity) getActivity(), webView);
			// Scripts on the loaded page can call upnow and installnow through this object under
			// JAVASCRIPT_INTERFACE_NAME.
			webView.addJavascriptInterface(jsInterface, HjAppUpdateJavaScriptInterface.JAVASCRIPT_INTERFACE_NAME);

			final String htmlCacheUrl = updateInfo.getUp_info();
			final String htmlContent = updateInfo.getHtmlContent();
			if ((!TextUtils.isEmpty(htmlCacheUrl))
					&& (!TextUtils.isEmpty(htmlContent))) {//再检查一遍，内容可能为空
				final String urlWithParams = CommonInfoProducer.getInstance(getActivity()).appendCommonParams(htmlCacheUrl);
				// The HTML was already fetched by LoadHtmlTask, so it is loaded from memory. The
				// page URL with common parameters serves as the base, so relative links on the
				// page resolve against it.
				webView.loadDataWithBaseURL(urlWithParams, htmlContent, "text/html", "UTF-8", null);
			} else {
				getActivity().finish();
			}

			return v;
		}

		@Override
		public void onDestroyView() {
			if (webView != null) {
				webView.removeAllViews();
				webView.destroy();
			}
			super.onDestroyView();
		}
		
		@Override
		public void onPause() {
			if (webView != null) {
				// pauseTimers pauses JavaScript timers for every WebView in the process, not only
				// this one; onResume undoes it with resumeTimers.
				webView.pauseTimers();
				webView.onPause();
			}

			super.onPause();
		}
		
		@Override
		public void onResume() {
			if (webView != null) {
				webView.resumeTimers();
				webView.onResume();
			}

			super.onResume();
		}
	}
}

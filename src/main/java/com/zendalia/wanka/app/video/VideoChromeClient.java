/*
 * Forwards full-screen video requests from the WebView to VideoGuideController, both to show and
 * to hide them. It inflates the video loading indicator from the controller's activity on first
 * use and returns that same view on every later call.
 */
package com.zendalia.wanka.app.video;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;

import com.zendalia.wanka.app.R;

class VideoChromeClient extends WebChromeClient {
	private View loadingView;
	final VideoGuideController guideController;

	VideoChromeClient(VideoGuideController guideController){
		this.guideController = guideController;
	}
	
	@Override
	public View getVideoLoadingProgressView() {
		if (loadingView == null) {
			LayoutInflater inflater = LayoutInflater.from(guideController.activity);
			loadingView = inflater.inflate(R.layout.video_loading_progress,
					null);
		}
		return loadingView;
	}
	
	@Override
	public void onHideCustomView() {
		guideController.hideCustomView();
	}
	
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// The current requested orientation is passed through, so the full-screen view opens in
		// the orientation the activity already asks for.
		guideController.showCustomView(view, guideController.activity.getRequestedOrientation(), callback);
	}
}

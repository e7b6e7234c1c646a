/*
 * Loads the URL of the HjVideoUrlItem stored as the clicked view's tag into the helper's WebView.
 */
package com.zendalia.wanka.app.video;

import android.view.View;

import com.zendalia.wanka.app.content.model.HjVideoDetail.HjVideoUrlItem;

class VideoUrlClickListener implements View.OnClickListener {
	final VideoGuideWebHelper helper;
	
	VideoUrlClickListener(VideoGuideWebHelper helper){
		this.helper = helper;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an HjVideoUrlItem: any other type throws ClassCastException, and a null
		// tag fails at getUrl.
		HjVideoUrlItem item = (HjVideoUrlItem) v.getTag();
		String url = item.getUrl();
		if (helper.webView != null) {
			helper.webView.loadUrl(url);
		}
	}
}

/*
 * Holds the activity and the WebView for the video guide. It also owns a click listener that loads
 * a tapped URL item into that WebView by reading the webView field directly.
 */
package com.zendalia.wanka.app.video;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

/**
 * 视频互动web视图设置
 *
 */
public class VideoGuideWebHelper {
	WebView webView;
	private Activity activity;
	
	/**
	 * @param activity 视频周边视图对应的上下文
	 * @param webView 视频互动的web视图
	 */
	public VideoGuideWebHelper(Activity activity, WebView webView){
		this.activity = activity;
		this.webView = webView;
		initView();
	}
	
	private View.OnClickListener clickListener = new VideoUrlClickListener(this);
	
	private void initView() {
		
	}
	
	
}

/*
 * Drives the video guide area of an activity. It looks up the title, time, source and WebView in
 * the activity's layout and enables plugins and JavaScript on the WebView. Binding a detail loads
 * the detail's first video URL. It also handles full-screen video from the chrome client: it puts
 * the supplied view in a container on the window's decor view, sets the fullscreen flag and the
 * orientation, and undoes all three on hide or on the back key. pause, resume and destroy act on
 * the WebView and are meant to pair with the activity's lifecycle callbacks.
 */
package com.zendalia.wanka.app.video;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.util.CommonUtils;
import com.zendalia.wanka.app.content.model.HjVideoDetail;
import com.zendalia.wanka.app.content.model.HjVideoDetail.HjVideoUrlItem;

import java.util.List;

/**
 *视频攻略web视图控制业务类 
 */
public class VideoGuideController {

	Activity activity;
	private TextView titleView;
	private TextView updateTimeView;
	private TextView sourceView;
	private WebView webView;
	private VideoGuideWebHelper guideWebHelper;

	private WebChromeClient chromeClient = new VideoChromeClient(this);
	
	public VideoGuideController(Activity context) {
		this.activity = context;
		// If setup throws, the remaining view fields stay unassigned; the lifecycle methods check
		// webView for null to cover that case.
		try {
			initViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 暂停web视图
	 */
	protected void pauseWebView() {
		if (webView != null) {
			// pauseTimers pauses timers for every WebView in the process, not only this one, so
			// each pause needs a matching resumeWebView.
			webView.pauseTimers();
			webView.onPause();
		}
	}
	
	/**
	 * 设置web视图窗口
	 * @param context 上下文
	 * @param fullscreen 是否在fullscreen模式
	 */
	public void setFullscreenFlag(Activity context, boolean fullscreen) {
		// The mask limits the change to FLAG_FULLSCREEN: a value of 0 with that mask clears the
		// flag and leaves other window flags as they are.
		context.getWindow().setFlags(fullscreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 配置web视图显示设置
	 * @param webView 需设置的web视图
	 */
	private void configureWebView(WebView webView) {
		WebSettings setting = webView.getSettings();
		setting.setPluginState(PluginState.ON);
		setting.setJavaScriptEnabled(true);
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
	}
	
	/**
	 * 初始化视图组
	 */
	private void initViews() {
		titleView = (TextView) activity.findViewById(R.id.video_guide_name);
		updateTimeView = (TextView) activity.findViewById(R.id.video_guide_updatetime);
		sourceView = (TextView) activity.findViewById(R.id.video_guide_comefrom);
		webView = (WebView) activity.findViewById(R.id.guide_detail_webview);
		configureWebView(webView);
		webView.setWebChromeClient(chromeClient);
		guideWebHelper = new VideoGuideWebHelper(activity, webView);
	}
	
	protected void resumeWebView() {
		if (webView != null) {
			webView.resumeTimers();
			webView.onResume();
		}
	}
	
	protected void destroyWebView() {
		if (webView != null) {
			webView.destroy();
		}
	}
	
	/**
	 * 绑定视频信息详情
	 * @param detailPage 视频信息详情
	 */
	public void bindDetail(HjVideoDetail detailPage) {
		titleView.setText(detailPage.getInfo().getTitle());
		// ctime holds seconds as a string, and multiplying by 1000L turns it into milliseconds,
		// e.g. "1400000000" becomes 1400000000000. A non-numeric value throws
		// NumberFormatException.
		updateTimeView.setText("更新时间:" + CommonUtils.formatDate(Long.parseLong(detailPage.getInfo().getCtime()) * 1000L));
		String source = detailPage.getInfo().getSource();
		if (TextUtils.isEmpty(source))
			source = activity.getString(R.string.unknow_come);
		
		sourceView.setText("来源:" + source);
		List<HjVideoUrlItem> urls = detailPage.getInfo().getUrls();
		// Only the first URL is loaded, and only when the list exists and that URL is non-empty.
		if (urls != null && !urls.isEmpty() && !urls.get(0).getUrl().isEmpty()) {
			if (webView != null)
				webView.loadUrl(urls.get(0).getUrl());
		} else {
			Log.w("VideoDetailTop", "video url is empty...");
		}
	}
	
	private View customView;
	protected FrameLayout container;
	private int originalOrientation;
	private CustomViewCallback customViewCallback;
	protected static final LayoutParams FULL_SCREEN_PARAMS = new LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

	final void showCustomView(View view, int orientation, CustomViewCallback callback) {
		// if a view already exists then immediately terminate the new one
		if (this.customView != null) {
			callback.onCustomViewHidden();
			return;
		}

		// Saved before the orientation changes, so hideCustomView can restore it.
		originalOrientation = activity.getRequestedOrientation();
		FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
		container = new FullscreenHolder(activity);
		container.addView(view, FULL_SCREEN_PARAMS);
		decor.addView(container, FULL_SCREEN_PARAMS);
		// A non-null customView marks that a full-screen view is showing; showCustomView,
		// hideCustomView and handleBackKey all test it.
		customView = view;
		setFullscreenFlag(activity, true);
		customViewCallback = callback;
		activity.setRequestedOrientation(orientation);
	}
	
	final void hideCustomView() {
		// Returns early when nothing is shown, so a repeated hide does not call the callback a
		// second time.
		if (customView == null)
			return;
		setFullscreenFlag(activity, false);
		FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
		decor.removeView(container);
		container = null;
		customView = null;
		// The WebView is told the view is gone only after the view is detached and the state is
		// cleared.
		customViewCallback.onCustomViewHidden();
		activity.setRequestedOrientation(originalOrientation);
	}
	
	public boolean handleBackKey(int keyCode, KeyEvent evt) {
		if (keyCode == KeyEvent.KEYCODE_BACK && this.customView != null) {
			hideCustomView();
			return true; // consumed
		}
		return false; // do nothing
	}
}

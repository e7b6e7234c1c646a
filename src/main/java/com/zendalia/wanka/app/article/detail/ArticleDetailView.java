/*
 * Owns the article's title, update-time, source and WebView views, which it finds in the
 * activity's layout. It fills them from an HjArticleDetail and forwards the activity's pause,
 * resume and destroy calls to the WebView. The views are looked up once, in the constructor, so
 * the activity must already have set its content view.
 */
package com.zendalia.wanka.app.article.detail;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.util.CommonUtils;
import com.zendalia.wanka.app.content.model.HjArticleDetail;

public class ArticleDetailView {
	private Activity activity;  
    private TextView nameView;  
    private TextView updateTimeView;  
    private TextView sourceView;  
    private WebView webView;
    
    public ArticleDetailView(Activity activity){
    	this.activity = activity;
    	// An exception while finding or configuring views is printed and swallowed, and any field
    	// not reached before it stays null.
    	try {
    	this.initViews();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * 配置webView相关参数
     * @param view
     */
    @SuppressWarnings("deprecation")
	private void configureWebView(WebView view){
    	// Turns on plugins and JavaScript, and makes UTF-8 the default text encoding for loaded
    	// content.
    	WebSettings settings = view.getSettings();
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setJavaScriptEnabled(true); 
		settings.setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
    }
    
    private void initViews(){
    	//标题
        this.nameView = (TextView) this.activity.findViewById(R.id.guide_name);  
        //时间
        this.updateTimeView = (TextView) this.activity.findViewById(R.id.guide_updatetime);  
        //来源
        this.sourceView = (TextView) this.activity.findViewById(R.id.guide_comefrom);
        //webview
        this.webView = (WebView) this.activity.findViewById(R.id.guide_detail_webview);
        this.configureWebView(this.webView);
        
    }

    public void pauseWebView(){
    	if (this.webView != null) {
			// WebView.pauseTimers pauses the JavaScript timers of every WebView in the process,
			// not just this one. resumeWebView undoes it.
			this.webView.pauseTimers();
			this.webView.onPause();
		}
    }
    
    public void showDetail(HjArticleDetail detail){
    	this.nameView.setText(detail.getInfo().getTitle());
    	// 设置更新时间
		String updateString = "更新时间:"
				+ CommonUtils.formatDate(detail.getInfo().getCtime() * 1000);
		this.updateTimeView.setText(updateString);
		
		// 设置来源
		String fromString = detail.getInfo().getSource();
		// An empty or null source shows the unknow_come string after the "来源:" prefix.
		if(TextUtils.isEmpty(fromString)){
			fromString = this.activity.getString(R.string.unknow_come);
		}
		fromString = "来源:" + fromString;
		this.sourceView.setText(fromString);
		
		Resources resources = this.activity.getResources();
		float margin = resources.getDimension(R.dimen.guide_detail_webview_margin);
		if(webView != null){
			// HTML content is loaded with a null base URL and UTF-8 encoding. If the content is
			// empty, whatever the WebView last showed stays.
			if(!TextUtils.isEmpty(detail.getInfo().getContent())){
				webView.loadDataWithBaseURL(null, detail.getInfo().getContent(), "text/html", "UTF-8", null);
			}
		}
    }
    public void resumeWebView(){
    	if (this.webView != null) {
			this.webView.resumeTimers();
			this.webView.onResume();
		}
    }
    public void destroyWebView(){
    	if (this.webView != null) {
			this.webView.destroy();
		}
    }
}

/*
 * WebView subclass that keeps a paused flag for CommonWebView to test; resume() clears it and
 * installs NoLongClickListener so long presses are consumed.
 */
package com.zendalia.wanka.app.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FixedWebView extends WebView {

    /**
     * Starts true, so a view counts as paused until resume() is first called.
     */
    protected boolean mPaused = true;

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
        // swallow long clicks so no link menu comes up
        setOnLongClickListener(new NoLongClickListener(this));
    }

    public FixedWebView(Context context) {
        super(context);
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedWebView(Context context,
                        AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
    }

}

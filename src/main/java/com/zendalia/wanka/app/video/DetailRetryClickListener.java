/*
 * Retries the detail load from the error view. It shows the loading view, hides the error and
 * scroll views, then calls loadDetail again.
 */
package com.zendalia.wanka.app.video;

import android.view.View;

class DetailRetryClickListener implements View.OnClickListener {
    
    final VideoDetailActivity activity;
    
    DetailRetryClickListener(VideoDetailActivity videoDetailActivity) {
        this.activity=videoDetailActivity;
    }
    
    @Override
    public void onClick(View v) {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.INVISIBLE);
        activity.loadDetail();
    }

}

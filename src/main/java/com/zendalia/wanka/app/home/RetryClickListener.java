/*
 * Retries a failed channel load on the home screen: it brings back the loading view, hides the
 * error view and calls loadChannels, which starts a new NavigationTask.
 */
package com.zendalia.wanka.app.home;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    private final HjHomeActivity activity;

    RetryClickListener(HjHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadingView.setVisibility(View.VISIBLE);
        this.activity.errorView.setVisibility(View.GONE);
        this.activity.loadChannels();
    }
}

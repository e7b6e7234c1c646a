/*
 * Handles the retry button by showing only the loading view and asking the fragment for page 1
 * again.
 */
package com.zendalia.wanka.app.subject;

import android.view.View;

/**
 * Listener for retry button
 */
class ImgSubjectRetryListener implements View.OnClickListener {

    final ImgSubjectFragment fragment;

    ImgSubjectRetryListener(ImgSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Views are reset before the request so the loading view is up before any result message
        // arrives.
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.errorView.setVisibility(View.GONE);
        fragment.contentView.setVisibility(View.GONE);
        fragment.loadPage(1, 3);
    }
}

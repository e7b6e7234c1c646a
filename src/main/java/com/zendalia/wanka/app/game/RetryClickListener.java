/*
 * Retries a failed load in GameBaseFragment: shows the loading view, hides the error and content
 * views, then requests page 1 with message code 4.
 */
package com.zendalia.wanka.app.game;

import android.view.View;
import android.view.View.OnClickListener;

class RetryClickListener implements OnClickListener {

    final GameBaseFragment fragment;

    RetryClickListener(GameBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.errorView.setVisibility(View.GONE);
        fragment.contentView.setVisibility(View.GONE);
        fragment.loadPage(1, 4);
    }
}

/*
 * Retries the recommendation load from the error view: it shows the loading state and requests
 * page 1 with code 3, the same path as the first load.
 */
package com.zendalia.wanka.app.article.list;

import android.view.View;
import android.view.View.OnClickListener;

class RecommendRetryListener implements OnClickListener {
    final HjHomeRecommendFragment fragment;

    RecommendRetryListener(HjHomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.errorView.setVisibility(View.GONE);
        fragment.contentView.setVisibility(View.GONE);
        fragment.loadPage(1, 3);
    }
}

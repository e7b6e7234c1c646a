/*
 * Retries a failed load from the error view: it shows the loading state and requests page 1 with
 * code 4, so the handler replaces any rows.
 */
package com.zendalia.wanka.app.article.list;

import android.view.View;
import android.view.View.OnClickListener;

class ErrorRetryListener implements OnClickListener {
    final ArticleListBaseFragment fragment;

    ErrorRetryListener(ArticleListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.errorView.setVisibility(View.GONE);
        fragment.contentView.setVisibility(View.INVISIBLE);
        fragment.loadPage(1, 4);
    }
}

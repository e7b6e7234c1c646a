/*
 * Clicking the error view shows the loading view again and reloads the article from scratch.
 */
package com.zendalia.wanka.app.article.detail;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener {

	final ArticleDetailActivity activity;

	ErrorRetryListener(ArticleDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.contentView.setVisibility(View.GONE);
		// The views are reset before the reload, because the handler switches them again only
		// after a result arrives.
		activity.loadDetail();
	}
}

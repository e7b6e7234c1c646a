/*
 * Retries loading comments on tap: shows the loading view, hides the error view and reloads the
 * current page, passing 3 as the second argument.
 */
package com.zendalia.wanka.app.game;

import android.view.View;

class ShowCommentClickListener implements View.OnClickListener {
	
	final GameDetailCommentActivity activity ;
	
	ShowCommentClickListener(GameDetailCommentActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.loadComments(activity.currentPage, 3);
	}

}

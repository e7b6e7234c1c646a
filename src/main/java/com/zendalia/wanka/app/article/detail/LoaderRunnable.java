/*
 * Runs the given SendLikeTask on whatever thread executes this runnable; onPraiseClick starts it
 * on a new thread.
 */
package com.zendalia.wanka.app.article.detail;

import com.zendalia.wanka.app.content.like.SendLikeTask;

class LoaderRunnable implements Runnable {

	final ArticleDetailActivity activity;
	final SendLikeTask task;

	LoaderRunnable(ArticleDetailActivity activity, SendLikeTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void run() {
		task.execute();
	}
}

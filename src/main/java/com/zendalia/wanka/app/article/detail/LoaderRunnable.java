package com.zendalia.wanka.app.article.detail;

import com.zendalia.wanka.app.content.like.SendLikeTask;

class LoaderRunnable implements Runnable {

	final ArticleDetailActivity activity;
	final SendLikeTask loader;

	LoaderRunnable(ArticleDetailActivity activity, SendLikeTask loader) {
		this.activity = activity;
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.execute();
	}
}

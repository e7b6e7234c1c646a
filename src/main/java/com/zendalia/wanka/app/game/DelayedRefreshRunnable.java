package com.zendalia.wanka.app.game;

import com.zendalia.wanka.app.content.like.SendLikeTask;

class DelayedRefreshRunnable implements Runnable {

	final GameDetailActivity activity ;
	
	final SendLikeTask loader ;
	
	DelayedRefreshRunnable(GameDetailActivity activity, SendLikeTask loader){
		this.activity = activity;
		this.loader = loader;
	}
	@Override
	public void run() {
		// Each run calls execute once, so posting it twice sends two requests.
		loader.execute();
	}
	
}

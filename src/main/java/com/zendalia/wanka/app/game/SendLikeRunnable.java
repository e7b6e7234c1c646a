package com.zendalia.wanka.app.game;

import com.zendalia.wanka.app.content.like.SendLikeTask;

class SendLikeRunnable implements Runnable {

	final GameDetailActivity activity ;
	
	final SendLikeTask likeTask ;
	
	SendLikeRunnable(GameDetailActivity activity, SendLikeTask likeTask){
		this.activity = activity;
		this.likeTask = likeTask;
	}
	@Override
	public void run() {
		// Each run calls execute once, so posting it twice sends two requests.
		likeTask.execute();
	}
	
}

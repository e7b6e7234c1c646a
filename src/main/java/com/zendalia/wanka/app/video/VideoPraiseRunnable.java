/*
 * Runnable that starts the supplied SendLikeTask by calling its execute method when run.
 */
package com.zendalia.wanka.app.video;

import com.zendalia.wanka.app.content.like.SendLikeTask;

class VideoPraiseRunnable implements Runnable {
	final VideoDetailActivity activity;
	final SendLikeTask likeTask;
	
	VideoPraiseRunnable(VideoDetailActivity activity, SendLikeTask likeTask){
		this.activity = activity;
		this.likeTask = likeTask;
	}

	@Override
	public void run() {
		likeTask.execute();
	}

}

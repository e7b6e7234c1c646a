package com.zendalia.wanka.app.video;

import com.zendalia.wanka.app.content.like.SendLikeTask;

/**
 * Sends the like request when run. The activity reference is kept but run does not use it.
 */
class VideoDetailRefreshTask implements Runnable {
	final VideoDetailActivity activity;
	final SendLikeTask loader;
	
	VideoDetailRefreshTask(VideoDetailActivity activity, SendLikeTask loader){
		this.activity = activity;
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.execute();
	}

}

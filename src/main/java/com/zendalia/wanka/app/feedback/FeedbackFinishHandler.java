package com.zendalia.wanka.app.feedback;

import android.os.Handler;
import android.os.Message;

class FeedbackFinishHandler extends Handler {
	final FeedbackActivity activity;
	
	FeedbackFinishHandler(FeedbackActivity paramFeedbackActivity) {
		activity = paramFeedbackActivity;
	}
	
	@Override
	public void handleMessage(Message paramMessage) {
	    // what is 1 on success and 2 on failure, and the activity finishes for either.
	    int i = paramMessage.what;
	    activity.finish();
	}
}

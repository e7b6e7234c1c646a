package com.zendalia.wanka.app.feedback;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class FeedbackFinishHandler extends Handler {
	final FeedbackActivity activity;
	
	FeedbackFinishHandler(FeedbackActivity feedbackActivity) {
		activity = feedbackActivity;
	}
	
	@Override
	public void handleMessage(Message message) {
	    // what is 1 on success and 2 on failure. A failure keeps the form, so it can be sent again.
	    if (message.what == 1) {
	        activity.finish();
	    } else {
	        Toast.makeText(activity, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
	    }
	}
}

/*
 * Forwards each click on the send button to submitFeedback, which does all the checking.
 */
package com.zendalia.wanka.app.feedback;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final FeedbackActivity activity;
	
	SubmitClickListener(FeedbackActivity feedbackActivity) {
		activity = feedbackActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.submitFeedback();
	}

}

package com.zendalia.wanka.app.feedback;

import android.view.View;

/**
 * Send button clicks go straight to submitFeedback, which does all the validation.
 */
class SubmitClickListener implements View.OnClickListener {
	final FeedbackActivity activity;
	
	SubmitClickListener(FeedbackActivity paramFeedbackActivity) {
		activity = paramFeedbackActivity;
	}
	
	@Override
	public void onClick(View paramView) {
		activity.submitFeedback();
	}

}

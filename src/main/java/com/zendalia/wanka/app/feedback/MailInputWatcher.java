package com.zendalia.wanka.app.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Hides the e-mail error label as soon as the e-mail text changes; submitFeedback shows it again
 * when the address is still invalid.
 */
class MailInputWatcher implements TextWatcher {
	final FeedbackActivity activity;

	MailInputWatcher(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.mailErrorView.setVisibility(View.GONE);
	}
}

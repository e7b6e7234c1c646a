package com.zendalia.wanka.app.feedback;

import android.text.Editable;
import android.text.TextWatcher;

import com.zendalia.wanka.app.base.util.UiUtils;

/**
 * Caps feedback content at 500 characters, warning and trimming the text when the cap is exceeded.
 */
class FeedbackLengthWatcher implements TextWatcher {
	private CharSequence currentText;
	private int textLength;
	final FeedbackActivity activity;
	
	FeedbackLengthWatcher(FeedbackActivity feedbackActivity) {
	    activity = feedbackActivity;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		this.textLength = editable.length();
		// currentText is set in onTextChanged, which runs before this, so it already holds the
		// new text. Pasting to 520 characters deletes 500..520, leaving 500 with the cursor at the
		// end.
		if (this.currentText.length() > 500) {
			UiUtils.showToast(activity, "你输入的字数已经超过了限制！");
			if (this.textLength > 500) {
		          editable.delete(500, this.textLength);
		          // setText fires this watcher again, but at 500 characters the check above fails,
		          // so it stops there.
		          activity.contentInput.setText(editable);
		          activity.contentInput.setSelection(500);
			}
		}		
	}

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	// no-op
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
		   this.currentText = s;
	}

}

/*
 * Caps comment text at GameDetailCommentActivity.maxCommentLength. onTextChanged records the new
 * text, and afterTextChanged shows a toast and trims the excess once that limit is passed.
 */
package com.zendalia.wanka.app.game;

import android.text.Editable;
import android.text.TextWatcher;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.util.UiUtils;

class CommentTextWatcher implements TextWatcher {
	
	private CharSequence lastText;
	
	private int lastLength;
	
	final GameDetailCommentActivity activity ;
	
	CommentTextWatcher(GameDetailCommentActivity activity){
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		lastLength = s.length();
		// onTextChanged runs before afterTextChanged, so lastText is set here.
		if (lastText.length() > GameDetailCommentActivity.maxCommentLength) {
			UiUtils.showToast(activity.context, activity.context
					.getResources().getText(R.string.romment_max_length));
			if (lastLength > GameDetailCommentActivity.maxCommentLength) {
				// For example, if the limit were 140 and the text had 145 characters, characters
				// 140 to 144 are deleted and the cursor is placed at position 140.
				s.delete(GameDetailCommentActivity.maxCommentLength, lastLength);
				activity.commentEditText.setText(s);
				activity.commentEditText.setSelection(GameDetailCommentActivity.maxCommentLength);
			}
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.lastText = s;
	}

}

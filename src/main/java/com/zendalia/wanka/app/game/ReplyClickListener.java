/*
 * Switches to the comment edit layout on tap, focuses the edit text and toggles the soft keyboard
 * so the user can type a reply.
 */
package com.zendalia.wanka.app.game;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ReplyClickListener implements View.OnClickListener {
	
	final GameDetailCommentActivity activity ;
	
	ReplyClickListener(GameDetailCommentActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.editCommentLayout.setVisibility(View.VISIBLE);
		activity.commentClickLayout.setVisibility(View.GONE);
		activity.commentEditText.setFocusable(true);
		activity.commentEditText.requestFocus();
		activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}

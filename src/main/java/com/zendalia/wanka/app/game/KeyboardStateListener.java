package com.zendalia.wanka.app.game;

import android.view.View;

import com.zendalia.wanka.app.ui.CommentLayout;
import com.zendalia.wanka.app.ui.CommentLayout.OnKeyboardStateChangeListener;

class KeyboardStateListener implements OnKeyboardStateChangeListener {

	final GameDetailCommentActivity activity;

	KeyboardStateListener(GameDetailCommentActivity activity) {
		this.activity = activity;
	}

	public void onKeyBoardStateChange(int state) {
		switch (state) {
		// If keyboardHiddenAfterSend is set, it is only cleared and the layouts stay as they are,
		// so the next HIDE swaps them.
		case CommentLayout.KEYBOARD_STATE_HIDE:
			if (!activity.keyboardHiddenAfterSend) {
				activity.commentClickLayout.setVisibility(View.VISIBLE);
				activity.editCommentLayout.setVisibility(View.GONE);
			}
			if (activity.keyboardHiddenAfterSend) {
				activity.keyboardHiddenAfterSend = false;
			}
			break;
		case CommentLayout.KEYBOARD_STATE_SHOW:
			if (!activity.keyboardHiddenAfterSend) {			
				// Only every second SHOW event, at an even count, shows the edit layout.
				activity.keyboardShowCount += 1;
				if(activity.keyboardShowCount % 2 == 0){	
					activity.commentClickLayout.setVisibility(View.GONE);
					activity.editCommentLayout.setVisibility(View.VISIBLE);
				}
				
			}
			break;
		default:
			break;
		}
	}

}

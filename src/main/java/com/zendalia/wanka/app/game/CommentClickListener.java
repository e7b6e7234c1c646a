/*
 * Opens GameDetailCommentActivity for the adapter's game when the comment cell is tapped, passing
 * only the game id under "id".
 */
package com.zendalia.wanka.app.game;

import android.content.Intent;
import android.view.View;

class CommentClickListener implements android.view.View.OnClickListener {
	
	final GameDetailAdapter adapter;
	
	CommentClickListener(GameDetailAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				GameDetailCommentActivity.class);
		intent.putExtra("id", adapter.gameId);
		adapter.context.startActivity(intent);
	}

}

/*
 * Opens GameDetailFragmentsActivity for the adapter's game when this cell is tapped, passing the
 * game id under "id" and 4 under "type".
 */
package com.zendalia.wanka.app.game;

import android.content.Intent;
import android.view.View;

class VideoClickListener implements android.view.View.OnClickListener {

	final GameDetailAdapter adapter;

	VideoClickListener(GameDetailAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				GameDetailFragmentsActivity.class);
		intent.putExtra("id", adapter.gameId);
		intent.putExtra("type", 4);
		adapter.context.startActivity(intent);
	}

}

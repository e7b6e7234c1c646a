/*
 * Opens GameDetailFragmentsActivity for the adapter's game when this cell is tapped, passing the
 * game id under "id" and 3 under "type".
 */
package com.zendalia.wanka.app.game;

import android.content.Intent;
import android.view.View;

class InformationClickListener implements android.view.View.OnClickListener {

	final GameDetailAdapter adapter;

	InformationClickListener(GameDetailAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				GameDetailFragmentsActivity.class);
		intent.putExtra("id", adapter.gameId);
		intent.putExtra("type", 3);
		adapter.context.startActivity(intent);
	}

}

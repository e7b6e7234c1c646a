/*
 * Opens GameDetailFragmentsActivity for the adapter's game when this cell is tapped, passing the
 * game id under "id" and 2 under "type".
 */
package com.zendalia.wanka.app.game;

import android.content.Intent;
import android.view.View;

class AppraisalClickListener implements android.view.View.OnClickListener {

	final GameDetailAdapter adapter;

	AppraisalClickListener(GameDetailAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				GameDetailFragmentsActivity.class);
		intent.putExtra("id", adapter.gameId);
		intent.putExtra("type", 2);
		adapter.context.startActivity(intent);
	}

}

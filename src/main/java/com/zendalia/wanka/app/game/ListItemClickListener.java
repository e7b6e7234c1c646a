/*
 * Opens GameDetailActivity with the "id" of the tapped game taken from fragment.gameData.
 */
package com.zendalia.wanka.app.game;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	
	final GameBaseFragment fragment ;
	
	ListItemClickListener(GameBaseFragment fragment){
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows shift positions: with one header, position 3 maps to index 2. Index -1, and
		// any index at or past the data size, is ignored.
		int index = position - fragment.contentListView.getHeaderViewsCount();
		if (index < fragment.gameData.size()
				&& index != -1) {
			Intent intent = new Intent(fragment.activity,
					GameDetailActivity.class);
			intent.putExtra("id", (String) fragment.gameData.get(index).get("id"));
			fragment.activity.startActivity(intent);
		}		
	}

}

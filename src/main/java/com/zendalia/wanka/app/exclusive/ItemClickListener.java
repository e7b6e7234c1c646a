/*
 * Opens GameDetailActivity for a tapped game row, passing the row's id and, when the list is
 * local, its package name.
 */
package com.zendalia.wanka.app.exclusive;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zendalia.wanka.app.game.GameDetailActivity;

import java.util.HashMap;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final HjExclusiveActivity activity;

	ItemClickListener(HjExclusiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows come first in ListView positions. With the single header from initViews,
		// position 1 maps to gameMaps index 0.
		int index = position - activity.listView.getHeaderViewsCount();
		// Clicks on the header and past the last data row are ignored.
		if (index >= 0 && index < activity.gameMaps.size()) {

			HashMap<String, Object> gameMap = activity.gameMaps.get(index);
			Intent intent = new Intent(activity, GameDetailActivity.class);
			// Local extras are added only when the row has a package name; otherwise the detail
			// screen gets the id alone, as for online rows.
			if (activity.localMode) {
				String packageName = (String) gameMap.get(HjExclusiveActivity.itemKeys[8]);
				if (!TextUtils.isEmpty(packageName)) {
					intent.putExtra("local", true);
					intent.putExtra("local_package_name", packageName);
				}
			}
			intent.putExtra("id", (String) gameMap.get("id"));
			activity.startActivity(intent);
		}
	}
}

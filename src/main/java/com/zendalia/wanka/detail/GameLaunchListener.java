/*
 * Click listener for a related-game icon. It starts the stored Intent from the section's activity
 * when the icon is tapped.
 */
package com.zendalia.wanka.detail;

import android.content.Intent;
import android.view.View;

class GameLaunchListener implements View.OnClickListener {

	final Intent intent;
	final RelatedGameSection section;

	GameLaunchListener(RelatedGameSection section, Intent intent) {
		this.section = section;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		section.activity.startActivity(intent);
	}

}

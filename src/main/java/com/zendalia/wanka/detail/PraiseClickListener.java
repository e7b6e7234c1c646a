/*
 * Click listener for a voice row's praise area; it only shows a short toast with a fixed label in
 * the section's activity.
 */
package com.zendalia.wanka.detail;

import android.view.View;
import android.widget.Toast;

class PraiseClickListener implements View.OnClickListener {

	final VoiceSection section;

	PraiseClickListener(VoiceSection section) {
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(section.activity, "赞", Toast.LENGTH_SHORT).show();
	}

}

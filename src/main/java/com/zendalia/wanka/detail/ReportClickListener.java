/*
 * Click listener for a voice row's report button; it only shows a short toast with a fixed label
 * in the section's activity.
 */
package com.zendalia.wanka.detail;

import android.view.View;
import android.widget.Toast;

class ReportClickListener implements View.OnClickListener {

	final VoiceSection section;

	ReportClickListener(VoiceSection section) {
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(section.activity, "举报", Toast.LENGTH_SHORT).show();
	}

}

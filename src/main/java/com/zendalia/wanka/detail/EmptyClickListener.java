/*
 * Click listener attached to a voice row's head icon; its onClick does nothing.
 */
package com.zendalia.wanka.detail;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	final VoiceSection section;

	EmptyClickListener(VoiceSection section) {
		this.section = section;
	}

	@Override
	public void onClick(View v) {
	}

}

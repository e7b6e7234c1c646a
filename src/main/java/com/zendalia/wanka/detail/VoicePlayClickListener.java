/*
 * Starts playback of one voice row. It swaps the row icon to the voice animation, stores that
 * AnimationDrawable in the section's shared playingAnimation, and starts it. It then hands the
 * voice id, animation and icon to the section's VoicePlayer.
 */
package com.zendalia.wanka.detail;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.zendalia.wanka.app.R;

class VoicePlayClickListener implements View.OnClickListener {

	final ImageView icon;
	final String voiceId;
	final VoiceSection section;

	VoicePlayClickListener(VoiceSection section, ImageView icon, String voiceId) {
		this.section = section;
		this.icon = icon;
		this.voiceId = voiceId;
	}

	@Override
	public void onClick(View v) {
		icon.setImageResource(R.anim.voice_animation);
		// The cast requires R.anim.voice_animation to be an animation-list drawable; otherwise a
		// ClassCastException is thrown.
		section.playingAnimation = (AnimationDrawable) icon.getDrawable();

		section.playingAnimation.start();
		section.player.playVoice("", voiceId, section.playingAnimation, icon);
		Toast.makeText(section.activity, icon.toString(), Toast.LENGTH_SHORT)
				.show();
	}

}

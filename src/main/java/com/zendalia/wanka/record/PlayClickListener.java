/*
 * Handles a tap on a row's voice bubble. It swaps the row icon to the voice_animation drawable,
 * keeps that drawable on the adapter and starts it. It then asks the adapter's VoicePlayer to play
 * the row's file, passing the animation and icon so the player can stop them later.
 */
package com.zendalia.wanka.record;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.zendalia.wanka.app.R;

class PlayClickListener implements View.OnClickListener
{
    final VoiceListAdapter adapter;
    final ViewHolder holder;
    final String url;
    final String fileName;

    PlayClickListener(VoiceListAdapter adapter, ViewHolder holder, String url, String fileName)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View v)
    {
        holder.voiceIcon.setImageResource(R.anim.voice_animation);
        adapter.animation = (AnimationDrawable) holder.voiceIcon.getDrawable();
        // Stopping first makes start() begin again from the first frame, because start() does
        // nothing on an animation that is already running.
        if (adapter.animation.isRunning())
            adapter.animation.stop();
        adapter.animation.start();
        adapter.voicePlayer.playVoice(url, fileName, adapter.animation, holder.voiceIcon);
    }
};

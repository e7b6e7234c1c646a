/*
 * Called by MediaPlayer when a clip finishes; it stops the animation and resets the icon to
 * voice_icon_3, using the ones playVoice last stored on the player.
 */
package com.zendalia.wanka.record;

import android.media.MediaPlayer;
import android.util.Log;

import com.zendalia.wanka.app.R;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener
{
    final VoicePlayer player;

    PlayCompletionListener(VoicePlayer player)
    {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        player.animation.stop();
        player.icon.setImageResource(R.drawable.voice_icon_3);
        Log.d("tag", "stop  setimage");
    }
}

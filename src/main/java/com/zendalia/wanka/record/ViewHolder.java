/*
 * Caches one voice_item row's child views, so VoiceListAdapter.getView looks them up with
 * findViewById only once per inflated row.
 */
package com.zendalia.wanka.record;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder
{
    ImageView headIcon;
    LinearLayout praiseLayout;
    LinearLayout voiceBitLayout;
    TextView tipButton;
    ImageView voiceIcon;
    TextView playVoice;
    TextView updateTime;
}

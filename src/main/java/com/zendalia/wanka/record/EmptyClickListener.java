/*
 * Click listener for the head icon in each voice row; it accepts the click and does nothing.
 */
package com.zendalia.wanka.record;

import android.view.View;

class EmptyClickListener implements View.OnClickListener
{
    final VoiceListAdapter adapter;

    EmptyClickListener(VoiceListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {}
}

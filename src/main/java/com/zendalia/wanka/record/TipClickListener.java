/*
 * Click listener for a row's tip button; it shows the tip_text string resource as a short toast
 * over the adapter's activity.
 */
package com.zendalia.wanka.record;

import android.view.View;
import android.widget.Toast;

import com.zendalia.wanka.app.R;

class TipClickListener implements View.OnClickListener
{
    final VoiceListAdapter adapter;

    TipClickListener(VoiceListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        Toast.makeText(adapter.activity, R.string.tip_text, Toast.LENGTH_SHORT).show();
    }
};

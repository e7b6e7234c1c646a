/*
 * Click listener for a row's praise area; it only shows a short toast reading "赞" over the
 * adapter's activity.
 */
package com.zendalia.wanka.record;

import android.view.View;
import android.widget.Toast;

class PraiseClickListener implements View.OnClickListener
{
    final VoiceListAdapter adapter;

    PraiseClickListener(VoiceListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        Toast.makeText(adapter.activity, "赞", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows a short toast with the start_download_game string on every click, using the owning
 * GameAdapter's context and ignoring the clicked view.
 */
package com.zendalia.wanka.app.ui;

import android.view.View;
import android.widget.Toast;

import com.zendalia.wanka.app.R;

class DownloadTipClickListener implements View.OnClickListener {
    final GameAdapter gameAdapter;

    DownloadTipClickListener(GameAdapter gameAdapter) {
        this.gameAdapter = gameAdapter;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(gameAdapter.mContext, R.string.start_download_game, Toast.LENGTH_SHORT)
                .show();
    }
}

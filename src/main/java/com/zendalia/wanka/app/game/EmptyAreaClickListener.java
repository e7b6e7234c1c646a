/*
 * Gives the gallery's description area a click handler that does nothing, so a tap there ends at
 * that area.
 */
package com.zendalia.wanka.app.game;

import android.view.View;
import android.view.View.OnClickListener;

//描述区域的点击不做处理
class EmptyAreaClickListener implements OnClickListener {
    final GameImageListActivity activity;

    EmptyAreaClickListener(GameImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}

/*
 * Finishes the gallery activity it was built with when the back button is tapped.
 */
package com.zendalia.wanka.app.game;

import android.view.View;
import android.view.View.OnClickListener;

//返回按钮的点击事件，直接 finish()
class BackClickListener implements OnClickListener {
    final GameImageListActivity activity;

    BackClickListener(GameImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

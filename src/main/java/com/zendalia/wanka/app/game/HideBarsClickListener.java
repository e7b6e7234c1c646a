/*
 * Hides the gallery's bars when the original-image button is tapped. It marks them hidden, slides
 * the title bar up and, outside a game gallery, the description down, using the static views and
 * animations the latest onCreate set.
 */
package com.zendalia.wanka.app.game;

import android.view.View;
import android.view.View.OnClickListener;

//原图按钮：隐藏标题和描述
class HideBarsClickListener implements OnClickListener {
    final GameImageListActivity activity;

    HideBarsClickListener(GameImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameImageListActivity.barsVisible = false;
        GameImageListActivity.titleBar.startAnimation(GameImageListActivity.titleHideAnim);
        GameImageListActivity.titleBar.setVisibility(View.GONE);
        if (!GameImageListActivity.fromGame) {
            GameImageListActivity.descLayout.startAnimation(GameImageListActivity.descHideAnim);
            GameImageListActivity.descLayout.setVisibility(View.GONE);
        }
    }
}

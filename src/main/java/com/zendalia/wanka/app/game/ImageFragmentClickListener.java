/*
 * Forwards a tap on a gallery image as empty message 0 to GameImageListActivity's static handler,
 * which needs no activity reference.
 */
package com.zendalia.wanka.app.game;

import android.view.View;
import android.view.View.OnClickListener;

//点击图片，通知图集页面的 handler
class ImageFragmentClickListener implements OnClickListener {
    final GameDetailImageFragment fragment;

    ImageFragmentClickListener(GameDetailImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameImageListActivity.getHandler().sendEmptyMessage(0);
    }
}

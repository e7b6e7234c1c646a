/*
 * Keeps the gallery's page counter current and hides the bars when another page is selected,
 * reading the activity's static views and its image list.
 */
package com.zendalia.wanka.app.game;

import android.support.v4.view.ViewPager;
import android.view.View;

//viewPager 的翻页监听器  顺便更新页数
class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final GameImageListActivity activity;

    ImagePageChangeListener(GameImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // 翻页时 关闭工具条
        if (GameImageListActivity.titleBar.getVisibility() == View.VISIBLE) {
            GameImageListActivity.titleBar.startAnimation(GameImageListActivity.titleHideAnim);
            GameImageListActivity.titleBar.setVisibility(View.GONE);
            if (!GameImageListActivity.fromGame) {
                GameImageListActivity.descLayout.startAnimation(GameImageListActivity.descHideAnim);
                GameImageListActivity.descLayout.setVisibility(View.GONE);
            }
        }
        // position is zero-based: selecting position 2 with four URLs shows "3/4".
        GameImageListActivity.pageNumView.setText((1 + position) + "/"
                + activity.imageUrls.size());
    }
}

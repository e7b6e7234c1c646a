/*
 * Opens a detail screen for a tapped recommendation according to its module type. Gallery goes to
 * ImgDetailActivity, video goes to VideoDetailActivity, and anything else goes to
 * ArticleDetailActivity with the type as an extra. The module id is passed in the "id" extra.
 */
package com.zendalia.wanka.app.article.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zendalia.wanka.app.article.detail.ArticleDetailActivity;
import com.zendalia.wanka.app.content.model.HjRecommendList.HjRecommendItem;
import com.zendalia.wanka.app.img.ImgDetailActivity;
import com.zendalia.wanka.app.video.VideoDetailActivity;

class RecommendItemClickListener implements OnItemClickListener {
    final HjHomeRecommendFragment fragment;

    RecommendItemClickListener(HjHomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        int index = position - fragment.listView.getHeaderViewsCount();
        // Reads allItems rather than the row maps. The handler adds to both in the same order, so
        // the row index picks the matching item.
        HjRecommendItem item = fragment.allItems.get(index);
        String moduleType = item.getModule_type();
        String moduleId = item.getModule_id();
        Intent intent = new Intent();
        intent.putExtra("id", moduleId);
        if ("gallery".equals(moduleType)) {
            intent.setClass(fragment.activity, ImgDetailActivity.class);
        } else if ("video".equals(moduleType)) {
            intent.setClass(fragment.activity, VideoDetailActivity.class);
        } else {
            intent.putExtra("type", moduleType);
            intent.setClass(fragment.activity, ArticleDetailActivity.class);
        }
        fragment.startActivity(intent);
    }

}

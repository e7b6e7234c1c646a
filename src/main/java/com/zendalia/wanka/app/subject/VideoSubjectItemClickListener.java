/*
 * Opens VideoDetailActivity for the tapped video row, passing that item's id under the "id" extra.
 */
package com.zendalia.wanka.app.subject;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zendalia.wanka.app.video.VideoDetailActivity;

class VideoSubjectItemClickListener implements AdapterView.OnItemClickListener {

    final VideoSubjectFragment fragment;

    VideoSubjectItemClickListener(VideoSubjectFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 列表的item的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows shift list positions, so they are subtracted; with one header, position 0
        // gives -1 and is skipped, while position 1 maps to the first item.
        int index = position - fragment.listView.getHeaderViewsCount();
        // An index at or past items.size(), such as a footer row, opens nothing.
        if (index < fragment.items.size() && index != -1) {
            String video_id = fragment.items.get(index).getId();
            Intent intent = new Intent();
            intent.putExtra("id", video_id);
            intent.setClass(fragment.activity, VideoDetailActivity.class);
            fragment.startActivity(intent);
        }
    }

}

/*
 * Opens VideoDetailActivity for the tapped grid cell, passing that item's id. The fragment's
 * activity serves as the context for both the intent and the launch.
 */
package com.zendalia.wanka.app.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener {

    final VideoBaseFragment fragment;
    VideoItemClickListener(VideoBaseFragment videoBaseFragment) {
        this.fragment=videoBaseFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The two null "load more" cells after the last page open nothing.
        if (fragment.items.get(position) == null) {
            return;
        }
        // position is used directly as an index into fragment.items, so cells must follow list
        // order.
        Intent intent = new Intent(fragment.activity, VideoDetailActivity.class);
        intent.putExtra("id", fragment.items.get(position).getId());
        fragment.activity.startActivity(intent);
    }

}

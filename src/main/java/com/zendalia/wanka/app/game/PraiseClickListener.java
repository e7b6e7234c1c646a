/*
 * Handles a tap on a comment's praise area by showing a short toast through the adapter's context;
 * nothing is sent or counted.
 */
package com.zendalia.wanka.app.game;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

//  点赞区域点击事件
class PraiseClickListener implements OnClickListener {
    final CommentListAdapter adapter;

    PraiseClickListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, "赞", Toast.LENGTH_SHORT).show();
    }
};

/*
 * Handles a tap on a comment's report button by showing a short toast through the adapter's
 * context; nothing is sent or recorded.
 */
package com.zendalia.wanka.app.game;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

// 举报按钮的点击事件
class ReportClickListener implements OnClickListener {
    final CommentListAdapter adapter;

    ReportClickListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, "举报", Toast.LENGTH_SHORT).show();
    }
};

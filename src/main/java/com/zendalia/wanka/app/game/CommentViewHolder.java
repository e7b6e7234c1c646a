/*
 * Holds one comment row's child views so the adapter can rebind a recycled row without looking
 * them up again.
 */
package com.zendalia.wanka.app.game;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CommentViewHolder {
    LinearLayout praiseLayout;
    ImageView headIcon;
    ImageView praiseIcon;
    TextView contentText;
    TextView timeText;
    TextView zanText;
    TextView tipButton;
    final CommentListAdapter adapter;

    CommentViewHolder(CommentListAdapter adapter) {
        this.adapter = adapter;
    }
}

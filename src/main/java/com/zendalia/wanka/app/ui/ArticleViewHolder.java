package com.zendalia.wanka.app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches an article row's child views for reuse when the row is recycled.
 */
class ArticleViewHolder {
    LinearLayout contentLayout;
    ImageView arrowView;
    TextView titleView;
    TextView subtitleView;

    ImageView iconView;

}

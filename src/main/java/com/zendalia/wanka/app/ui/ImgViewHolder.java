package com.zendalia.wanka.app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches an image row's child views for reuse when the row is recycled.
 */
class ImgViewHolder {
    LinearLayout tagLayout;
    ImageView hotView;
    TextView titleView;
    TextView tagView;

    ImageView iconView;

}

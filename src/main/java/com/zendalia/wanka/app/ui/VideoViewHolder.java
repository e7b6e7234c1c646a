/*
 * Plain holder for a video grid cell's preview icon, hot icon, title, tag layout and tag text.
 */
package com.zendalia.wanka.app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class VideoViewHolder {
    ImageView gridIcon;

    ImageView hotTabIcon;

    TextView videoTitle;

    LinearLayout tabIconLayout;

    TextView tagText;
}

/*
 * Plain holder for a tab list row's views: title, source, tag and time texts, three left images
 * with layouts, a right image, and tag icons.
 */
package com.zendalia.wanka.app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class TabItemViewHolder {
    LinearLayout leftImgLayout;
    ImageView leftImg1;
    TextView titleText;
    TextView sourceText;
    TextView tagText;

    LinearLayout tagLineLayout;
    ImageView leftImg2;

    LinearLayout tucaoLineLayout;
    ImageView leftImg3;

    LinearLayout tagLayout;
    ImageView rightImg;

    ImageView hotTag;

    ImageView refinedTag;

    TextView timeText;
}

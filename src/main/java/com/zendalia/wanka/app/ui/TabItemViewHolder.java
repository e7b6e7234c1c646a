package com.zendalia.wanka.app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the child views of a tab row, so a recycled row skips the findViewById lookups.
 */
class TabItemViewHolder {
    LinearLayout firstLayout;
    ImageView firstIcon;
    TextView titleView;
    TextView subtitleView;
    TextView badgeView;

    LinearLayout secondLayout;
    ImageView secondIcon;

    LinearLayout thirdLayout;
    ImageView thirdIcon;

    LinearLayout fourthLayout;
    ImageView fourthIcon;

    ImageView fifthIcon;

    ImageView sixthIcon;

    TextView countView;
}

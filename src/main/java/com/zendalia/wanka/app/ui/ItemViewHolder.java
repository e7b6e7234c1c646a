package com.zendalia.wanka.app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches a row's child views, so a recycled row skips repeated lookups.
 */
class ItemViewHolder {
	LinearLayout firstLayout;
	ImageView iconView;
	TextView titleView;
	TextView subtitleView;


	LinearLayout secondLayout;
	ImageView badgeIconView;


}

/*
 * Plain field holder for a row's star layout, icon, name and description texts, and its
 * download-or-start layout and icon.
 */
package com.zendalia.wanka.app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
	LinearLayout starLayout;
	ImageView iconImage;
	TextView nameText;
	TextView descText;


	LinearLayout downOrStartLayout;
	ImageView downOrStartIcon;


}

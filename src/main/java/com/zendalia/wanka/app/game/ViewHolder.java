/*
 * Caches the icon, title and click layout of one inflated grid cell, so GameDetailAdapter can
 * rebind recycled cells without repeating the lookups.
 */
package com.zendalia.wanka.app.game;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	ImageView icon;
	TextView title;
	LinearLayout layout;
	
	final GameDetailAdapter outerAdapter ;
	
    ViewHolder(GameDetailAdapter outerAdapter){
    	this.outerAdapter = outerAdapter;
    }
}

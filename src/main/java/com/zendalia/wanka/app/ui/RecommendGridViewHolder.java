/*
 * Holds a recommend grid cell's icon and title views together with the adapter passed at
 * construction, which cannot be reassigned afterwards.
 */
package com.zendalia.wanka.app.ui;

import android.widget.ImageView;
import android.widget.TextView;

class RecommendGridViewHolder {
    final RecommendPageGridViewAdapter recommendAdapter;
    ImageView iconView;

    TextView titleView;

    RecommendGridViewHolder(RecommendPageGridViewAdapter recommendPageGridViewAdapter) {
        recommendAdapter = recommendPageGridViewAdapter;
    }

}

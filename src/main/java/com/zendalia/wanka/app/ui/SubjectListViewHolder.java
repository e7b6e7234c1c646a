/*
 * Holds a subject list row's icon, title and subtitle views plus the SubjectListAdapter given at
 * construction, which stays fixed.
 */
package com.zendalia.wanka.app.ui;

import android.widget.ImageView;
import android.widget.TextView;

class SubjectListViewHolder {
    final SubjectListAdapter subjectAdapter;
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
    SubjectListViewHolder(SubjectListAdapter subjectAdapter) {
        this.subjectAdapter = subjectAdapter;
    }

}

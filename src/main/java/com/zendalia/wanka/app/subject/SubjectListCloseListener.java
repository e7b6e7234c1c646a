/*
 * Closes the subject list screen when the attached view is clicked, by finishing the activity it
 * was built with.
 */
package com.zendalia.wanka.app.subject;

import android.view.View;

/**
 * Finishes the activity on click
 */
class SubjectListCloseListener implements View.OnClickListener {
    final SubjectListActivity activity;

    SubjectListCloseListener(SubjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

/*
 * Closes the whole host activity, not only the recommendation page, when its back layout is
 * clicked.
 */
package com.zendalia.wanka.app.img;

import android.view.View;

class RecommendBackClickListener implements View.OnClickListener {
    final RecommendPageFragment fragment;
    
    public RecommendBackClickListener(RecommendPageFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}

/*
 * Launches the Intent stored as the clicked view's tag through the related-info layout's activity,
 * after adding a "type" extra.
 */
package com.zendalia.wanka.app.ui;

import android.content.Intent;
import android.view.View;

class RelatedInfoClickListener implements View.OnClickListener {
    final HjRelatedInfoLayout relatedInfoLayout;

    RelatedInfoClickListener(HjRelatedInfoLayout relatedInfoLayout) {
        this.relatedInfoLayout = relatedInfoLayout;
    }

    @Override
    public void onClick(View view) {
        // The tag must already hold an Intent; a null tag throws NullPointerException on putExtra.
        Intent intent = (Intent) view.getTag();
        intent.putExtra("type", "detial");
        relatedInfoLayout.mActivity.startActivity(intent);
    }
}

/*
 * Retries the list from the error view. It shows loading, hides the error and content views, then
 * reloads page 1 with code 4 so items is cleared first.
 */
package com.zendalia.wanka.app.video;

import android.view.View;

 class VideoRetryClickListener implements View.OnClickListener {

     final VideoBaseFragment fragment;
     VideoRetryClickListener(VideoBaseFragment videoBaseFragment) {
         this.fragment=videoBaseFragment;
     }

     @Override
     public void onClick(View v) {
         fragment.loadingView.setVisibility(View.VISIBLE);
         fragment.errorView.setVisibility(View.GONE);
         fragment.contentView.setVisibility(View.INVISIBLE);
         fragment.loadPage(1, 4);
     }

}

/*
 * Opens a new ImgDetailActivity for the tapped recommendation, passing the "id" value of the map
 * at that position in the fragment's recommendList.
 */
package com.zendalia.wanka.app.img;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final RecommendPageFragment fragment;
    
    public RecommendItemClickListener(RecommendPageFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), ImgDetailActivity.class);
        intent.putExtra("id", fragment.recommendList.get(position).get("id"));
        // Started through the fragment, so the new detail screen opens on top of the current one.
        fragment.startActivity(intent);
    }
}

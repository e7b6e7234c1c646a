/*
 * Opens ImgDetailActivity for the tapped grid item, passing the item's id as the "id" extra that
 * the activity's onCreate reads.
 */
package com.zendalia.wanka.app.img;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemClickListener implementation of ImageBaseFragment
 */
class ImageBaseItemClickListener implements AdapterView.OnItemClickListener {

    final ImageBaseFragment fragment;

    /**
     * Constructor
     * 
     * @param fragment ImageBaseFragment
     */
    ImageBaseItemClickListener(ImageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity, ImgDetailActivity.class);
        // position indexes fragment.items directly, so the grid must list items in the same order
        // with nothing placed before them.
        String contentGuid = fragment.items.get(position).getId();
        intent.putExtra("id", contentGuid);
        fragment.activity.startActivity(intent);
    }
}

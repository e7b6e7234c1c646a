/*
 * Opens ArticleDetailActivity for a tapped row of ArticleListBaseFragment, passing the row's id
 * and, for game lists, type "game".
 */
package com.zendalia.wanka.app.article.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zendalia.wanka.app.article.detail.ArticleDetailActivity;

class ItemClickListener implements OnItemClickListener {
    final ArticleListBaseFragment fragment;

    ItemClickListener(ArticleListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // List positions count header views first, so subtracting them gives the row index:
        // position 3 with one header is row 2. Taps on a header or past the rows return early.
        int index = position - fragment.listView.getHeaderViewsCount();
        if (index >= fragment.dataList.size() || index == -1) {
            return;
        }

        Intent intent = new Intent(fragment.activity,
                ArticleDetailActivity.class);
        intent.putExtra("id", (String) fragment.dataList.get(index).get("id"));
        if (fragment. isGameList) {
            intent.putExtra("type", "game");
        }
        fragment.activity.startActivity(intent);
    }

}

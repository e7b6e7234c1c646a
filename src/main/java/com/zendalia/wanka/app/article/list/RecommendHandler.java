/*
 * Applies load results to HjHomeRecommendFragment. Codes 3, 5 and 7 show pageItems: 3 appends and
 * advances page, 5 (cached data) appends without advancing, and 7 replaces everything with page 1.
 * Codes 1, 4 and 6 only end the refresh, and 2 shows the error screen if nothing has loaded yet.
 */
package com.zendalia.wanka.app.article.list;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RecommendHandler extends Handler {
    final HjHomeRecommendFragment fragment;
    RecommendHandler(HjHomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:// 无数据
                fragment.refreshListView.onRefreshComplete();
                break;
            case 2:// 加载失败
                // After a successful load, a failure keeps the current rows visible.
                if (!fragment.dataLoaded) {
                    fragment.loadingView.setVisibility(View.GONE);
                    fragment.contentView.setVisibility(View.GONE);
                    fragment.errorView.setVisibility(View.VISIBLE);
                }
                fragment.refreshListView.onRefreshComplete();
                break;
            case 3:// 上拉加载更多或首次加载
                // page moves before the rows are added: the first load takes it from 1 to 2.
                fragment.page++;
                fragment.allItems.addAll(fragment.pageItems);
                fragment.onDataLoaded(msg);
                fragment.refreshListView.onRefreshComplete();
                break;
            case 4:
                fragment.refreshListView.onRefreshComplete();
                break;
            case 5:
                // Rows and allItems grow together, as in case 3.
                fragment.allItems.addAll(fragment.pageItems);
                fragment.onDataLoaded(msg);
                fragment.refreshListView.onRefreshComplete();
                break;
            case 6:
                fragment.refreshListView.onRefreshComplete();
                break;
            case 7: // 下拉刷新
                if (fragment.dataList != null) {
                    fragment.dataList.clear();
                }
                fragment.allItems.clear();
                fragment.allItems.addAll(fragment.pageItems);
                // Reset and then increment: after pull-to-refresh page is 2, so the next pull from
                // the end asks for page 2.
                fragment.page = 1;
                fragment.onDataLoaded(msg);
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.page++;
                fragment.refreshListView.onRefreshComplete();
                break;
        }

    }
}

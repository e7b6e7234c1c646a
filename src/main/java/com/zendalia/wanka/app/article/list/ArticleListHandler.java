/*
 * Turns load-result codes into screen changes for ArticleListBaseFragment: 1 means empty, 2
 * failure, 3 append a page and 4 replace the rows with page 1. Each handled case ends with
 * onRefreshComplete so the pull indicator stops.
 */
package com.zendalia.wanka.app.article.list;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ArticleListHandler extends Handler {
    final ArticleListBaseFragment fragment;
    ArticleListHandler(ArticleListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages for a fragment that is no longer added are dropped before they touch its views.
        if(!fragment.isAdded()){
            return;
        }
        switch(msg.what) {
            case 1:// 加载为空
                // The empty screen shows only when there are no rows, so an empty later page keeps
                // the current list.
                if (fragment.dataList == null || fragment.dataList.isEmpty()) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.loadingView.setVisibility(View.GONE);
                    fragment.contentView.setVisibility(View.INVISIBLE);
                    fragment.errorView.setVisibility(View.GONE);
                }
                fragment.refreshListView.onRefreshComplete();
                break;
            case 2:// 加载失败
                if (fragment.dataLoaded) { // 已经加载过
                    fragment.onLoadError(msg);
                } else {
                    fragment.loadingView.setVisibility(View.GONE);
                    fragment.contentView.setVisibility(View.INVISIBLE);
                    fragment.errorView.setVisibility(View.VISIBLE);
                }
                fragment.refreshListView.onRefreshComplete();
                break;

            case 3:// 追加下一页数据
                fragment.onDataLoaded(msg);
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                // The page that just arrived is done, so page moves to the next one: page 2 loaded
                // makes it 3.
                fragment.page++;
                fragment.refreshListView.onRefreshComplete();
                break;
            case 4:// 刚刚加载首页数据
                if (fragment.dataList != null) {
                    fragment.dataList.clear();
                }
                // Reset and then increment: after a reload, page is 2, which is the page the next
                // pull from the end requests.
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

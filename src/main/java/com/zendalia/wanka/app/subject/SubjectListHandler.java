/*
 * Applies subject-list results on the thread whose Looper the handler was created on. Codes 1 to 7
 * decide how items, page and the fragment's load state change, and every handled code then stops
 * the pull-to-refresh indicator.
 */
package com.zendalia.wanka.app.subject;

import android.os.Handler;
import android.os.Message;

class SubjectListHandler extends Handler {

    final SubjectListFragment fragment;

    SubjectListHandler(SubjectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // 根据消息类型，显示不同的界面
        switch (msg.what) {
            case 1:
                // empty result
                fragment.pullListView.onRefreshComplete();
                break;
            case 2:
                // request failed
                if (fragment.dataLoaded) {
                    fragment.onLoadFinished(msg);
                }
                fragment.pullListView.onRefreshComplete();
                break;
            case 3:
                // next page loaded
                fragment.page++;
                fragment.items.addAll(fragment.newItems);
                fragment.onDataLoaded(msg);
                fragment.pullListView.onRefreshComplete();
                break;
            case 4:
                fragment.pullListView.onRefreshComplete();
                break;
            case 5:
                // Code 5 is sent by onCachedList, which has already replaced items.
                fragment.onLoadFinished(msg);
                fragment.pullListView.onRefreshComplete();
                break;
            case 6:
                // Code 6 calls onLoadFinished without changing items or page.
                fragment.onLoadFinished(msg);
                fragment.pullListView.onRefreshComplete();
                break;
            case 7:
                // list reloaded from the first page
                fragment.items.clear();
                fragment.items.addAll(fragment.newItems);
                // page is 1 while onDataLoaded runs, then becomes 2; unlike the image and video
                // handlers, no separate data list is cleared first.
                fragment.page = 1;
                fragment.onDataLoaded(msg);
                if (fragment.adapter != null)
                    fragment.adapter.notifyDataSetChanged();
                fragment.page++;
                fragment.pullListView.onRefreshComplete();
                break;
            default:
                break;
        }
    }
}

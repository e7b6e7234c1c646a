/*
 * Applies video-list load results on the thread whose Looper the handler was created on, since the
 * implicit super() call binds it there. Each message code decides how items, page and the three
 * state views change. Every code from 1 to 7 ends by calling onRefreshComplete so the
 * pull-to-refresh indicator stops.
 */
package com.zendalia.wanka.app.subject;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class VideoSubjectHandler extends Handler {

    final VideoSubjectFragment fragment;

    VideoSubjectHandler(VideoSubjectFragment fragment) {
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
                if (!fragment.dataLoaded) {
                    fragment.loadingView.setVisibility(View.GONE);
                    fragment.contentView.setVisibility(View.GONE);
                    fragment.errorView.setVisibility(View.VISIBLE);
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
                fragment.onDataLoaded(msg);
                fragment.pullListView.onRefreshComplete();
                break;
            case 6:
                fragment.pullListView.onRefreshComplete();
                break;
            case 7:
                // list reloaded from the first page
                if (fragment.dataList != null) {
                    fragment.dataList.clear();
                }
                fragment.items.clear();
                fragment.items.addAll(fragment.newItems);
                // page is 1 while onDataLoaded runs and then becomes 2 below.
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

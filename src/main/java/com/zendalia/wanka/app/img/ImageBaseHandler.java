/*
 * Applies list-loading outcomes to an ImageBaseFragment's views by message code: 2 for a failed
 * load, 1 for an empty result, 4 for a fresh first page and 3 for a further page. Cases 2 and 1
 * swap the content for the error or empty view only while nothing has been loaded yet. Cases 4 and
 * 3 pass the message to handleLoadResult, move the page counter on and refresh the adapter. Every
 * handled code ends the grid's pull-to-refresh state.
 */
package com.zendalia.wanka.app.img;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler for ImageBaseFragment
 */
class ImageBaseHandler extends Handler {

    final ImageBaseFragment fragment;

    /**
     * Constructor
     * 
     * @param fragment ImageBaseFragment
     */
    ImageBaseHandler(ImageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message can arrive after the fragment was removed, when its views are no longer in
        // use, so such messages are dropped.
        if (!fragment.isAdded()) {
            return;
        }
        switch (msg.what) {

        // 网络及数据请求错误
            case 2: {
                // With data already shown, a failed refresh keeps the grid and only the refresh
                // spinner stops.
                if (!fragment.dataLoaded) {
                    fragment.loadingView.setVisibility(View.GONE);
                    fragment.contentView.setVisibility(View.GONE);
                    fragment.errorView.setVisibility(View.VISIBLE);
                }
                fragment.refreshGrid.onRefreshComplete();
                break;
            }

            // 网页请求数据为空
            case 1: {
                // Like an error, an empty page (e.g. a load-more past the end) keeps the grid
                // already shown.
                if (!fragment.dataLoaded) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.loadingView.setVisibility(View.GONE);
                    fragment.contentView.setVisibility(View.INVISIBLE);
                    fragment.errorView.setVisibility(View.GONE);
                }
                fragment.refreshGrid.onRefreshComplete();
                break;
            }

            // 网页请求数据不为空，清空List后重新填充
            case 4: {
                if (fragment.items != null) {
                    fragment.items.clear();
                }
                // page is reset before the result is handled and advanced after it, so after a
                // refresh it holds 2.
                fragment.page = 1;
                fragment.handleLoadResult(msg);
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.page++;
                fragment.refreshGrid.onRefreshComplete();
                break;
            }

            // 网页拉取更多数据
            case 3: {
                // Here items is not cleared and page is not reset; page then goes up by one, for
                // example from 2 to 3.
                fragment.handleLoadResult(msg);
                fragment.page++;
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.refreshGrid.onRefreshComplete();
                break;
            }
        }
    }
}

/*
 * Retries a failed list load from the error view: it shows the loading view, hides error and
 * content, and reloads page 1 with 4, the code ImageBaseHandler handles by clearing items before
 * refilling them.
 */
package com.zendalia.wanka.app.img;

import android.view.View;

/**
 * 错误重新加载事件接口
 */
class ImageBaseRefreshListener implements View.OnClickListener {

    final ImageBaseFragment fragment;

    ImageBaseRefreshListener(ImageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.errorView.setVisibility(View.GONE);
        fragment.contentView.setVisibility(View.INVISIBLE);
        fragment.loadPage(1, 4);
    }
}

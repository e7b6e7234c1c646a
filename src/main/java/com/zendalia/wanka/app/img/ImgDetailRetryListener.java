/*
 * On a click on the error view, shows loading again and repeats loadDetail with the same imageId
 * and detailLoadedCode, so a success goes through the same path as the first load.
 */
package com.zendalia.wanka.app.img;

import android.view.View;

/**
 * 错误重新加载事件接口
 */
class ImgDetailRetryListener implements View.OnClickListener {

    final ImgDetailActivity activity;

    ImgDetailRetryListener(ImgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        activity.loadDetail(activity.imageId, activity.detailLoadedCode);
    }
}

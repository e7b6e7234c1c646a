/*
 * Passes list-loading results to the fragment's handler as Messages, so the fragment's views are
 * changed on the handler's thread and not inside the callback. A full list is sent under the what
 * given at construction, with "list" and "hasMore" in the Bundle. An empty result is sent as 1,
 * and a failure as 2 with its status, error code and message.
 */
package com.zendalia.wanka.app.img;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjImgItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表加载的回调或Http监听类
 */
class ImageListLoadCallback implements ListCallback<HjImgItem> {

    final ImageListFragment fragment;

    /** 加载成功后send的what */
    final int successWhat;

    ImageListLoadCallback(ImageListFragment fragment, int successWhat) {
        this.fragment = fragment;
        this.successWhat = successWhat;
    }

    @Override
    public void onList(long total, boolean hasMore, List<HjImgItem> list) {
        Message msg = fragment.getHandler().obtainMessage(successWhat);
        Bundle bundle = new Bundle();
        // The cast is unchecked for the element type; at run time the list must be an ArrayList,
        // or a ClassCastException is thrown.
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        bundle.putBoolean("hasMore", hasMore);
        msg.setData(bundle);
        fragment.getHandler().sendMessage(msg);
    }

    @Override
    public void onEmpty() {
        fragment.getHandler().sendEmptyMessage(1);
    }

    @Override
    public void onFailure(int httpStatusCode, int errorCode, String errorMessage) {
        Message msg = fragment.getHandler().obtainMessage(2);
        Bundle bundle = new Bundle();
        bundle.putInt("httpStatusCode", httpStatusCode);
        bundle.putInt("errorCode", errorCode);
        bundle.putString("errorMessage", errorMessage);
        msg.setData(bundle);
        fragment.getHandler().sendMessage(msg);
    }

}

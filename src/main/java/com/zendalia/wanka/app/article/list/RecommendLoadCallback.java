/*
 * Forwards RecommendListTask results to the fragment's handler. Lists are not put in the message:
 * onList and onCachedList assign them to fragment.pageItems, and the handler reads that field when
 * the message runs. onEmpty sends 1, onFailure sends 2, onList sends the caller's code and
 * onCachedList sends 5.
 */
package com.zendalia.wanka.app.article.list;

import android.os.Bundle;
import android.os.Message;

import com.zendalia.wanka.app.content.ExtendedListCallback;
import com.zendalia.wanka.app.content.model.HjRecommendList.HjRecommendItem;

import java.util.List;

class RecommendLoadCallback
        implements
        ExtendedListCallback<HjRecommendItem> {
    final HjHomeRecommendFragment fragment;
    final int messageWhat;

    RecommendLoadCallback(HjHomeRecommendFragment fragment
            , int messageWhat) {
        this.fragment = fragment;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onEmpty() {
        // Removing a queued empty message first keeps at most one code 1 waiting.
        fragment.handler.removeMessages(1);
        fragment.handler.sendEmptyMessage(1);
    }

    @Override
    public void onFailure(int httpStatusCode, int errorCode,
            String errorMessage) {
        Message msg = fragment.handler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putInt("httpStatusCode", httpStatusCode);
        data.putInt("errorCode", errorCode);
        data.putString("errorMessage", errorMessage);
        msg.setData(data);
        fragment.handler.sendMessage(msg);
    }

    @Override
    public void onList(long totalCount, boolean hasMore,
            List<HjRecommendItem> list) {
        fragment.pageItems = list;
        Message msg = fragment.handler.obtainMessage(messageWhat);

        Bundle data = new Bundle();
        // Only hasMore travels in the bundle. onDataLoaded reads it to decide whether the footer
        // stays on.
        data.putBoolean("hasMore", hasMore);
        msg.setData(data);
        fragment.handler.sendMessage(msg);
    }

    @Override
    public void onCachedList(long totalCount, boolean hasMore,
            List<HjRecommendItem> list, int httpStatusCode, int errorCode,
            String errorMessage) {
        fragment.pageItems = list;
        // Cached lists always use code 5, whatever code the caller chose, and they carry error
        // fields instead of hasMore.
        Message msg = fragment.handler.obtainMessage(5);

        Bundle data = new Bundle();
        data.putInt("httpStatusCode", httpStatusCode);
        data.putInt("errorCode", errorCode);
        data.putString("errorMessage", errorMessage);
        msg.setData(data);
        fragment.handler.sendMessage(msg);
    }
}

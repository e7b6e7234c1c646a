/*
 * Turns video-list request results into messages for the fragment's handler, which makes the
 * actual list changes. An empty result sends code 1, a failure sends code 2 with its status, code
 * and text, and a list sends the code chosen at construction.
 */
package com.zendalia.wanka.app.subject;

import android.os.Bundle;
import android.os.Message;

import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;

import java.util.List;

class VideoSubjectLoadCallback implements ListCallback<HjVideoItem> {

    final VideoSubjectFragment fragment;

    /**
     * Lets one callback class drive either a reload or an append, depending on the code it was
     * built with.
     */
    final int messageWhat;

    VideoSubjectLoadCallback(VideoSubjectFragment fragment, int messageWhat) {
        this.fragment = fragment;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onEmpty() {
        fragment.handler.sendEmptyMessage(1);
    }

    @Override
    public void onFailure(int httpStatusCode, int errorCode, String errorMessage) {
        Message msg = fragment.handler.obtainMessage(2);
        Bundle bundle = new Bundle();
        bundle.putInt("httpStatusCode", httpStatusCode);
        bundle.putInt("errorCode", errorCode);
        bundle.putString("errorMessage", errorMessage);
        msg.setData(bundle);
        fragment.handler.sendMessage(msg);
    }

    @Override
    public void onList(long total, boolean hasMore, List<HjVideoItem> data) {
        // newItems is set before the message is sent because the handler reads it when the message
        // runs; total is not forwarded.
        fragment.newItems = data;

        Message msg = fragment.handler.obtainMessage(messageWhat);
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasMore", hasMore);
        msg.setData(bundle);
        fragment.handler.sendMessage(msg);
    }

}

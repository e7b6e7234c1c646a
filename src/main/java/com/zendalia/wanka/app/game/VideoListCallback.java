/*
 * Turns the results of a video list request into messages on the fragment's handler. An empty
 * result sends code 1, a failure sends code 2 with the HTTP status, error code and message in its
 * bundle, and a list sends the code given at construction with the items under "list" and the
 * "hasMore" flag.
 */
package com.zendalia.wanka.app.game;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;

import java.util.ArrayList;
import java.util.List;

class VideoListCallback implements ListCallback<HjVideoItem> {
    final GameDetailVideoFragment fragment;
    final int successWhat;

    VideoListCallback(GameDetailVideoFragment fragment, int successWhat) {
        this.fragment = fragment;
        this.successWhat = successWhat;
    }

    @Override
    public void onEmpty() {
        fragment.getHandler().sendEmptyMessage(1);
    }

    @Override
    public void onFailure(int httpStatus, int code, String msg) {
        Message message = fragment.getHandler().obtainMessage(2);
        Bundle b = new Bundle();
        b.putInt("httpStatusCode", httpStatus);
        b.putInt("errorCode", code);
        b.putString("errorMessage", msg);
        message.setData(b);
        fragment.getHandler().sendMessage(message);
    }

    @Override
    public void onList(long total, boolean hasMore,
            List<HjVideoItem> list) {
        Message message = fragment.getHandler().obtainMessage(successWhat);
        Bundle b = new Bundle();
        // The cast needs the list to be an ArrayList; any other List type makes this line throw
        // ClassCastException.
        b.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        b.putBoolean("hasMore", hasMore);
        message.setData(b);
        fragment.getHandler().sendMessage(message);
    }
}

/*
 * Turns the list loader's callbacks into messages for the activity's handler, so view work happens
 * on the handler's thread and not on the thread that reports the result. onEmpty sends what 1,
 * onFailure sends 2 with the HTTP status, error code and message in its bundle, and onList sends 3
 * with no data.
 */
package com.zendalia.wanka.record;

import android.os.Bundle;
import android.os.Message;

import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjVideoList;

import java.util.List;

/**
 * Callback of getting tweet list
 */
class TweetListCallback implements ListCallback<HjVideoList.HjVideoItem>
{
    final TweetActivity activity;

    TweetListCallback(TweetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onEmpty()
    {
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onFailure(int httpStatusCode, int errorCode, String errorMessage)
    {
        // obtainMessage(2) takes a pooled message already targeted at the handler, with what set
        // to 2.
        Message msg = activity.handler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putInt("httpStatusCode", httpStatusCode);
        data.putInt("errorCode", errorCode);
        data.putString("errorMessage", errorMessage);
        msg.setData(data);
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onList(long total, boolean hasMore, List<HjVideoList.HjVideoItem> list)
    {
        activity.handler.sendEmptyMessage(3);
    }
}

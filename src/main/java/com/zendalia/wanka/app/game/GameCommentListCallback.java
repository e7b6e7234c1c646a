/*
 * Forwards the results of a comment list load to the activity's handler as messages, so the screen
 * is updated on the handler's thread. Empty and failed loads use codes 1 and 2; a loaded list uses
 * the code chosen at construction, which the handler treats as 3 for a following page or 10 for a
 * refresh.
 */
package com.zendalia.wanka.app.game;

import android.os.Bundle;
import android.os.Message;

import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjGameCommentList.HjGameCommentItem;

import java.util.ArrayList;
import java.util.List;

class GameCommentListCallback implements ListCallback<HjGameCommentItem> {

    private final GameDetailCommentActivity activity;
    private final int requestWhat;

    GameCommentListCallback(GameDetailCommentActivity activity,
                            int requestWhat) {
        this.activity = activity;
        this.requestWhat = requestWhat;
    }

    @Override
    public void onEmpty() {
        // 1: empty result
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onFailure(int httpStatusCode, int errorCode, String errorMessage) {
        // 2: load failed
        Message message = this.activity.handler
                .obtainMessage(2);
        Bundle bundle = new Bundle();

        bundle.putInt("httpStatusCode", httpStatusCode);
        bundle.putInt("errorCode", errorCode);
        bundle.putString("errorMessage", errorMessage);

        message.setData(bundle);
        this.activity.handler.sendMessage(message);
    }

    @Override
    public void onList(long total, boolean hasMore,
                       List<HjGameCommentItem> list) {
        Message message = this.activity.handler.obtainMessage(requestWhat);
        Bundle bundle = new Bundle();
        // The list travels as a parcelable ArrayList, so the list passed in must be an ArrayList
        // or the cast throws; total is not forwarded.
        bundle.putParcelableArrayList("list", (ArrayList<HjGameCommentItem>) list);
        bundle.putBoolean("hasMore", hasMore);

        message.setData(bundle);
        this.activity.handler.sendMessage(message);
    }
}

/*
 * Bridges subject-list request results to SubjectListHandler. Fresh results are copied into
 * newItems and sent with the code chosen at construction. Cached results replace items and go out
 * as code 5 carrying the request's error details. Empty and failed results send codes 1 and 2.
 */
package com.zendalia.wanka.app.subject;

import android.os.Bundle;
import android.os.Message;

import com.zendalia.wanka.app.content.ExtendedListCallback;
import com.zendalia.wanka.app.content.model.HjSubjectList.HjSubjectItem;

import java.util.List;

class SubjectListLoadCallback implements ExtendedListCallback<HjSubjectItem> {

    final SubjectListFragment fragment;

    final int messageWhat;

    SubjectListLoadCallback(SubjectListFragment fragment, int messageWhat) {
        this.fragment = fragment;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onEmpty() {
        // Dropping any queued code-1 message first leaves at most one empty notice waiting.
        fragment.handler.removeMessages(1);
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
    public void onList(long total, boolean hasMore, List<HjSubjectItem> data) {
        // newItems is refilled in place rather than reassigned, so it must already be a non-null
        // list, and the copy is finished before the message goes out.
        fragment.newItems.clear();
        fragment.newItems.addAll(data);

        Message msg = fragment.handler.obtainMessage(messageWhat);
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasMore", hasMore);
        msg.setData(bundle);
        fragment.handler.sendMessage(msg);
    }

    @Override
    public void onCachedList(long total, boolean hasMore, List<HjSubjectItem> data, int httpStatusCode,
            int errorCode, String errorMessage) {
        // The cached list becomes items itself, by reference, instead of passing through newItems.
        fragment.items = data;

        Message msg = fragment.handler.obtainMessage(5);
        Bundle bundle = new Bundle();
        bundle.putInt("httpStatusCode", httpStatusCode);
        bundle.putInt("errorCode", errorCode);
        bundle.putString("errorMessage", errorMessage);
        msg.setData(bundle);
        fragment.handler.sendMessage(msg);

    }

}

/*
 * Passes GameHotListTask results to the hard-core fragment's handler as messages. onEmpty sends 1,
 * onFailure sends 2 with the HTTP status, error code and message in its bundle, and onList sends
 * the code given at construction, either 3 to append or 4 to replace.
 */
package com.zendalia.wanka.app.article.list;

import android.os.Bundle;
import android.os.Message;

import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjArticleList.HjArticleItem;

import java.util.ArrayList;
import java.util.List;

class HardCoreLoadCallback implements ListCallback<HjArticleItem> {
    final HjHomeHardCoreFragment fragment;
    final int messageWhat;

    HardCoreLoadCallback(HjHomeHardCoreFragment fragment, int messageWhat) {
        this.fragment = fragment;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onEmpty() {
        fragment.getHandler().sendEmptyMessage(1);
    }

    @Override
    public void onFailure(int httpStatusCode, int errorCode,
            String errorMessage) {
        Message msg = fragment.getHandler().obtainMessage(2);
        Bundle data = new Bundle();
        data.putInt("httpStatusCode", httpStatusCode);
        data.putInt("errorCode", errorCode);
        data.putString("errorMessage", errorMessage);
        msg.setData(data);
        fragment.getHandler().sendMessage(msg);
    }

    @Override
    public void onList(long totalCount, boolean hasMore,
            List<HjArticleItem> list) {
        Message msg = fragment.getHandler().obtainMessage(messageWhat);

        Bundle data = new Bundle();
        // The items travel in the bundle under "list", which onDataLoaded reads back. The cast
        // requires the callback to receive an ArrayList.
        data.putParcelableArrayList("list", (ArrayList<HjArticleItem>) list);
        data.putBoolean("hasMore", hasMore);
        msg.setData(data);
        fragment.getHandler().sendMessage(msg);
    }
}

/*
 * Turns the navigation task's channel results into messages for the home activity's handler: 1 for
 * an empty result, 2 for a failure and 3 for a loaded list; the failure details are not passed on.
 */
package com.zendalia.wanka.app.home;

import android.os.Message;

import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjNavigationbarType.HjChannelItem;

import java.util.List;

class ChannelListCallback implements ListCallback<HjChannelItem> {

    private final HjHomeActivity activity;

    ChannelListCallback(HjHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        // 1: no channels
        Message message = this.activity.handler.obtainMessage(1);
        this.activity.handler.sendMessage(message);
    }

    @Override
    public void onFailure(int httpStatusCode, int errorCode, String errorMessage) {
        // 2: load failed
        Message message = this.activity.handler.obtainMessage(2);
        this.activity.handler.sendMessage(message);

    }

    @Override
    public void onList(long total, boolean hasMore,
                       List<HjChannelItem> list) {
        // The list is stored before message 3 is sent, since the handler reads
        // activity.channelItems rather than anything in the message.
        this.activity.channelItems = list;
        // 3: channels loaded
        Message message = this.activity.handler.obtainMessage(3);
        this.activity.handler.sendMessage(message);

    }

}

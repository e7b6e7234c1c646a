/*
 * Applies the outcome of a channel load to the home screen: code 1 shows the empty view, 2 swaps
 * the loading view for the error view that RetryClickListener makes tappable, and 3 builds the
 * tabs from the list ChannelListCallback stored on the activity before posting.
 */
package com.zendalia.wanka.app.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ChannelHandler extends Handler {

    private final HjHomeActivity activity;

    ChannelHandler(HjHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // no channels
                this.activity.emptyView.setVisibility(View.VISIBLE);
                this.activity.loadingView.setVisibility(View.GONE);
                this.activity.errorView.setVisibility(View.GONE);
                break;

            case 2: // load failed
                this.activity.loadingView.setVisibility(View.GONE);
                this.activity.errorView.setVisibility(View.VISIBLE);
                break;

            case 3: // channels loaded
                this.activity.showTabs(this.activity.channelItems);
                break;

        }
    }
}

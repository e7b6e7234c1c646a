/*
 * Relays the three outcomes of a hot-games request to HjExclusiveActivity's handler as messages: a
 * page of items, a failure with its codes, or an empty result. The bundle keys are the same ones
 * loadData uses for its local and stored-failure messages, so the handler treats both kinds of
 * message alike.
 */
package com.zendalia.wanka.app.exclusive;

import android.os.Bundle;
import android.os.Message;

import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjGameList.HjGameItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards results to the activity's handler so UI changes run on the main thread. messageWhat is
 * the message code: 3 appends, 4 replaces.
 */
class HotGameCallback implements ListCallback<HjGameItem> {

	final HjExclusiveActivity activity;

	final int messageWhat;

	HotGameCallback(HjExclusiveActivity activity, int messageWhat) {
		this.activity = activity;
		this.messageWhat = messageWhat;
	}

	@Override
	public void onList(long total, boolean hasMore, List<HjGameItem> dataList) {
		Message msg = activity.handler.obtainMessage(messageWhat);
		Bundle b = new Bundle();
		b.putParcelableArrayList("list", (ArrayList<HjGameItem>) dataList);
		b.putBoolean("hasMore", hasMore);
		msg.setData(b);
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onFailure(int httpStatusCode, int errorCode, String errMessage) {
		// Code 2 carries the same three keys that loadData fills from a stored failure.
		Message msg = activity.handler.obtainMessage(2);
		Bundle b = new Bundle();
		b.putInt("httpStatusCode", httpStatusCode);
		b.putInt("errorCode", errorCode);
		b.putString("errorMessage", errMessage);
		msg.setData(b);
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onEmpty() {
		// Code 1 carries no data; the handler shows the empty view only when no rows exist yet.
		activity.handler.sendEmptyMessage(1);
	}

}

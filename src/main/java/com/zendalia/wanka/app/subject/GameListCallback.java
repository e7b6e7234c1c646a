/*
 * Forwards each outcome of a game page load to GameSubjectFragment's handler: code 1 when nothing
 * came back, code 2 with the HTTP status, error code and error message on failure, and on success
 * the constructor's code with the items and the more-pages flag.
 */
package com.zendalia.wanka.app.subject;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjGameList.HjGameItem;

import java.util.ArrayList;
import java.util.List;

class GameListCallback implements ListCallback<HjGameItem> {
	final int messageWhat;
	final GameSubjectFragment fragment;

	GameListCallback(GameSubjectFragment fragment,int messageWhat) {
		this.fragment = fragment;
		this.messageWhat = messageWhat;
	}

	@Override
	public void onEmpty() {
		fragment.getHandler().sendEmptyMessage(1);
	}

	@Override
	public void onFailure(int httpStatusCode, int errCode, String errMsg) {
		Message msg = fragment.getHandler().obtainMessage(2);
		Bundle data = new Bundle();
		data.putInt("httpStatusCode", httpStatusCode);
		data.putInt("errorCode", errCode);
		data.putString("errorMessage", errMsg);
		msg.setData(data);
		fragment.getHandler().sendMessage(msg);
	}

	@Override
	public void onList(long total, boolean hasMore, List<HjGameItem> result) {
		// obtainMessage returns a message already targeted at this same handler, so the
		// sendMessage below delivers it there.
		Message msg = fragment.getHandler().obtainMessage(messageWhat);
		Bundle data = new Bundle();
		// result must be an ArrayList at runtime for this cast to succeed.
		data.putParcelableArrayList("list",(ArrayList<? extends Parcelable>) result);
		data.putBoolean("hasMore", hasMore);
		msg.setData(data);
		fragment.getHandler().sendMessage(msg);
	}
}

/*
 * Forwards game-list results to the fragment's Handler as Messages, so the fragment reacts on that
 * handler's thread. An empty result posts what 1. A failure posts what 2 with the HTTP status,
 * error code and message in a Bundle. Data posts the caller-chosen what, carrying the list and the
 * hasMore flag.
 */
package com.zendalia.wanka.app.game;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjGameList;

import java.util.ArrayList;
import java.util.List;

class GameListCallback implements
		ListCallback<HjGameList.HjGameItem> {

	final GameListFragment fragment;

	final int messageWhat;

	GameListCallback(GameListFragment fragment, int messageWhat) {
		this.fragment = fragment;
		this.messageWhat = messageWhat;
	}

	/* 无数据返回时调用 */
	@Override
	public void onEmpty() {
		fragment.getHandler().sendEmptyMessage(1);
	}

	/* 网络错误等异常 */
	@Override
	public void onFailure(int httpStatusCode, int errorCode, String errorMessage) {
		Message message = fragment.getHandler().obtainMessage(2);
		Bundle bundle = new Bundle();
		bundle.putInt("httpStatusCode", httpStatusCode);
		bundle.putInt("errorCode", errorCode);
		bundle.putString("errorMessage", errorMessage);
		message.setData(bundle);
		fragment.getHandler().sendMessage(message);
	}

	@Override
	public void onList(long total, boolean hasMore,
			List<HjGameList.HjGameItem> list) {
		Message message = fragment.getHandler().obtainMessage(messageWhat);
		Bundle bundle = new Bundle();
		// The cast needs the list to be an ArrayList at runtime; any other List implementation
		// throws ClassCastException here.
		bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
		bundle.putBoolean("hasMore", hasMore);
		message.setData(bundle);
		fragment.getHandler().sendMessage(message);
	}

}

/*
 * Turns list-load results into messages on VideoNewFragment's handler, so they run on that
 * handler's thread. An empty list sends code 1. A failure sends code 2, with status, code and
 * message in the data bundle. A page of items goes out under the caller-chosen messageWhat,
 * together with a hasMore flag.
 */
package com.zendalia.wanka.app.video;

import android.os.Bundle;
import android.os.Message;

import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;

import java.util.ArrayList;
import java.util.List;

class VideoListCallback implements ListCallback<HjVideoItem> {
	final VideoNewFragment fragment;
	final int messageWhat;
	
	VideoListCallback(VideoNewFragment fragment, int messageWhat){
		this.fragment = fragment;
		this.messageWhat = messageWhat;
	}

	@Override
	public void onEmpty() {
		fragment.getHandler().sendEmptyMessage(1);
	}

	@Override
	public void onFailure(int status, int code, String message) {
		Message msg = fragment.getHandler().obtainMessage(2);
		Bundle b = new Bundle();
		b.putInt("httpStatusCode", status);
		b.putInt("errorCode", code);
		b.putString("errorMessage", message);
		msg.setData(b);
		fragment.getHandler().sendMessage(msg);
	}

	@Override
	public void onList(long totalCount, boolean hasMore, List<HjVideoItem> items) {
		Message msg = fragment.getHandler().obtainMessage(messageWhat);
		Bundle b = new Bundle();
		// The cast requires the loader to supply an ArrayList; any other List type throws
		// ClassCastException here.
		b.putParcelableArrayList("list", (ArrayList<HjVideoItem>) items);
		b.putBoolean("hasMore", hasMore);
		msg.setData(b);
		fragment.getHandler().sendMessage(msg);
	}

}

/*
 * Turns the image search loader's results into messages on the fragment's handler. The codes are
 * what 1 when nothing is found, what 2 for a failure with its status, error code and message in
 * the bundle, and the request code for a loaded page of items.
 */
package com.zendalia.wanka.app.search;

import android.os.Bundle;
import android.os.Message;

import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjImgItem;

import java.util.ArrayList;
import java.util.List;

class SearchImgCallback implements ListCallback<HjImgItem> {
	final SearchImgListFragment fragment;
	/**
	 * Used as the message what for a loaded page, so the handler can match the page to the request
	 * that asked for it.
	 */
	final int requestCode;

	SearchImgCallback(SearchImgListFragment fragment,
			int requestCode) {
		this.fragment = fragment;
		this.requestCode = requestCode;
	}

	@Override
	public void onEmpty() {
		fragment.getHandler()
				.sendEmptyMessage(1);
	}

	@Override
	public void onFailure(int httpStatusCode, int errCode,
			String errMsg) {
		Message msg = fragment.getHandler().obtainMessage(
				2);
		Bundle data = new Bundle();
		data.putInt("httpStatusCode", httpStatusCode);
		data.putInt("errorCode", errCode);
		data.putString("errorMessage", errMsg);
		msg.setData(data);
		fragment.getHandler().sendMessage(msg);
	}

	@Override
	public void onList(long total, boolean hasMore,
			List<HjImgItem> list) {
		Message msg = fragment.getHandler().obtainMessage(
				requestCode);
		Bundle data = new Bundle();
		// The cast requires the loader to hand over an ArrayList, the only list type
		// putParcelableArrayList accepts.
		data.putParcelableArrayList("list", (ArrayList<HjImgItem>) list);
		data.putBoolean("hasMore", hasMore);
		msg.setData(data);
		fragment.getHandler().sendMessage(msg);
	}

}

/*
 * Forwards each outcome of an article page load to the fragment's handler as a message: code 1 for
 * an empty result, code 2 for a failure with the status, error code and message in a Bundle, and
 * for a list the code chosen by the fragment that started the load.
 */
package com.zendalia.wanka.app.subject;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjArticleList.HjArticleItem;

import java.util.ArrayList;
import java.util.List;

class ArticleListCallback implements ListCallback<HjArticleItem> {
	final int messageWhat;
	final ArticleListSubjectFragment fragment;

	ArticleListCallback(ArticleListSubjectFragment fragment, int messageWhat) {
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
	public void onList(long total, boolean hasMore, List<HjArticleItem> result) {
		Message msg = fragment.getHandler().obtainMessage(messageWhat);
		Bundle data = new Bundle();
		// The cast only succeeds if result is an ArrayList at runtime, because
		// putParcelableArrayList accepts only that type; its items must also be Parcelable to
		// travel in the Bundle.
		data.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) result);
		data.putBoolean("hasMore", hasMore);
		msg.setData(data);
		fragment.getHandler().sendMessage(msg);
	}
}

/*
 * Receives the result of ArticleDetailTask and hands it to the activity's handler: a result
 * becomes message 1, and a failure becomes message 2 carrying its details.
 */
package com.zendalia.wanka.app.article.detail;

import android.os.Bundle;
import android.os.Message;

import com.zendalia.wanka.app.content.DetailCallback;
import com.zendalia.wanka.app.content.model.HjArticleDetail;

class ArticleDetailCallback implements DetailCallback<HjArticleDetail> {

	final ArticleDetailActivity activity;

	ArticleDetailCallback(ArticleDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int httpStatusCode, int errorCode, String message) {
		// The status code, error code and message travel in the message data bundle. The handler's
		// case 2 only switches views and does not read them.
		Message msg = activity.handler.obtainMessage(2);
		Bundle data = new Bundle();
		data.putInt("httpStatusCode", httpStatusCode);
		data.putInt("errorCode", errorCode);
		data.putString("errorMessage", message);
		msg.setData(data);
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onDetail(HjArticleDetail result) {
		// The result is stored before the message is sent, so the handler finds it already set
		// when message 1 runs.
		activity.articleDetail = result;
		activity.handler.sendEmptyMessage(1);
	}
}

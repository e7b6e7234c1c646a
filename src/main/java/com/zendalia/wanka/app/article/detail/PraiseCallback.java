/*
 * Handles the server's reply to a like request. Only a JSON reply with "succ" equal to 1 records
 * the article as liked and sends handler message 3; any other parsed reply sends message 4.
 */
package com.zendalia.wanka.app.article.detail;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

import com.zendalia.wanka.app.base.storage.ContentStorage;
import com.zendalia.wanka.app.base.http.HttpCallback;
import com.zendalia.wanka.app.base.util.JsonUtils;

class PraiseCallback implements HttpCallback {

	final ArticleDetailActivity activity;

	PraiseCallback(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onNetworkError() {
	}

	@Override
	public void onHttpError(HttpResponse response) {
	}

	@Override
	public void onResponseParsed(HttpResponse response) {
		try {
			String str = JsonUtils.responseToString(response);
			JSONObject jsonObject = new JSONObject(str);
			// A reply without "succ", or with any value other than 1 (for example 0), counts as
			// refused.
			if (jsonObject.has("succ") && jsonObject.getInt("succ") == 1) {
				// The article is stored as liked, so bindClicks will disable the like button the
				// next time the article opens.
				ContentStorage.getInstance(activity).addPraised(activity.articleId);
				activity.handler.sendEmptyMessage(3);
			} else {
				activity.handler.sendEmptyMessage(4);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Maps a response body onto an article list with Gson. A null or empty body, or one Gson rejects,
 * yields null; in the rejected case the exception's stack trace is printed first.
 */
package com.zendalia.wanka.app.content.article;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendalia.wanka.app.content.model.HjArticleList;
import com.zendalia.wanka.app.request.ResponseErrorParser;

public class ArticleListParser extends ResponseErrorParser<HjArticleList> {

	@Override
	public HjArticleList parse(String response) {
		if(TextUtils.isEmpty(response)) {
			return null;
		}
		Gson gson = new Gson();
		HjArticleList model = null;
		try {
			model = gson.fromJson(response, HjArticleList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

}

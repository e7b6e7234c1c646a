/*
 * Turns a response body into an article detail with Gson. It returns null for a null or empty
 * body, and also for any body Gson cannot map, after printing the stack trace; error-body parsing
 * comes from the base class.
 */
package com.zendalia.wanka.app.content.article;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendalia.wanka.app.content.model.HjArticleDetail;
import com.zendalia.wanka.app.request.ResponseErrorParser;

public class ArticleDetailParser extends ResponseErrorParser<HjArticleDetail> {

	@Override
	public HjArticleDetail parse(String response) {
		if(TextUtils.isEmpty(response)) {
			return null;
		}
		
		Gson gson = new Gson();
		HjArticleDetail model = null;
		try {
			model = gson.fromJson(response, HjArticleDetail.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
	
}

/*
 * Shared result handling for article list requests, turning each outcome into ListCallback calls.
 * No connection gives onFailure with status 0. An HTTP error gives onFailure with the server's
 * code or the default one. A body gives onEmpty, onList or a parse failure. The class is abstract,
 * so only a subclass can be run.
 */
package com.zendalia.wanka.app.content.article;

import android.content.Context;

import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjArticleList;
import com.zendalia.wanka.app.content.model.HjArticleList.HjArticleItem;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

/**
 * 攻略/新闻列表获取请求.
 */
public abstract class ArticleListTask extends AsyncRequestRunner {
	
	private ListCallback<HjArticleItem> callback = null;
	private ArticleListParser parser;
	
	/**
	 * 构造函数.
	 * @param callback 攻略列表回调接口对象.
	 */
	public ArticleListTask(Context context, ListCallback<HjArticleItem> callback) {
		super(context);
		this.callback = callback;
		this.parser = new ArticleListParser();
	}
	
	@Override
	public void onNetworkError() {
		if(this.callback != null) {
			this.callback.onFailure(0, ErrorCodes.DEFAULT_ERROR_CODE, ErrorCodes.DEFAULT_ERROR_MESSAGE);
		}
	}

	@Override
	public void onHttpError(HttpResponse response) {
		if(this.callback != null) {
			// Falls back to the default code and message when the error body cannot be parsed, but
			// still reports the real HTTP status.
			HjResponseErrorModel error = this.parser.parseError(response);
			if (error != null) {
				this.callback.onFailure(response.getStatusLine().getStatusCode(), error.errorCode, error.errorMessage);
			} else {
				this.callback.onFailure(response.getStatusLine().getStatusCode(), ErrorCodes.DEFAULT_ERROR_CODE, ErrorCodes.DEFAULT_ERROR_MESSAGE);
			}
		}
	}

	@Override
	public void onResponseParsed(HttpResponse response) {
		if(this.callback != null) {
			String responseString = JsonUtils.responseToString(response);
	    	HjArticleList list = this.parser.parse(responseString);
			if(list != null) {
				// A parsed list with no items goes to onEmpty rather than onList, so onList always
				// gets at least one item.
				if (list.getList().size() == 0) {
					this.callback.onEmpty();
				} else {
					// has_more is a number, and any value above 0 means more pages: 1 gives true,
					// 0 gives false. total_cnt is passed through unchanged.
					this.callback.onList(list.getTotal_cnt(), (list.getHas_more() > 0 ? true : false), list.getList());
				}
			} else {
				this.callback.onFailure(response.getStatusLine().getStatusCode(), ErrorCodes.PARSE_ERROR_CODE, ErrorCodes.PARSE_ERROR_MESSAGE);
			}
		}
	}

}

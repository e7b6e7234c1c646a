/*
 * Fetches one article's detail and hands the result or a failure to a DetailCallback. The request
 * is a StrategyDetailNetTask built from the article id. The three handlers turn a missing
 * connection, an HTTP error or a response body into callback calls, and each does nothing when no
 * callback was given. Every failure carries a status, an error code and a message, with the
 * defaults filling in when nothing better is known.
 */
package com.zendalia.wanka.app.content.article;

import android.content.Context;

import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.content.DetailCallback;
import com.zendalia.wanka.app.content.model.HjArticleDetail;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

public class ArticleDetailTask extends AsyncRequestRunner{
	
    private DetailCallback<HjArticleDetail> callback = null;
    private ArticleDetailParser parser;
    private String articleId;
    
    public ArticleDetailTask(Context context, String articleId, DetailCallback<HjArticleDetail> callback) {
		super(context);
		this.articleId = articleId;
		this.callback = callback;
		this.parser = new ArticleDetailParser();
	}

	@Override
	public void onNetworkError() {
		if(this.callback != null) {
			// No response exists here, so the status is reported as 0.
			this.callback.onFailure(0, ErrorCodes.DEFAULT_ERROR_CODE, ErrorCodes.DEFAULT_ERROR_MESSAGE);
		}
	}

	@Override
	public void onHttpError(HttpResponse response) {
		if(this.callback != null) {
			// The server's error body supplies the code and message when it parses; otherwise the
			// defaults are used, still with the real HTTP status.
			HjResponseErrorModel error = this.parser.parseError(response);
			if (error != null) {
				this.callback.onFailure(response.getStatusLine().getStatusCode(), error.errorCode, error.errorMessage);
			} else {
				this.callback.onFailure(response.getStatusLine().getStatusCode(), ErrorCodes.DEFAULT_ERROR_CODE, ErrorCodes.DEFAULT_ERROR_MESSAGE);
			}
		}
	}
	
	@Override
	protected HttpRequest createRequest() {
		return new StrategyDetailNetTask(context, articleId);
	}
	
	@Override
	public void onResponseParsed(HttpResponse response) {
		if(this.callback != null) {
			String responseString = JsonUtils.responseToString(response);
	    	// A null item means the body was empty or was not valid article JSON. That case is
	    	// reported as a parse error with the response's status.
	    	HjArticleDetail item = this.parser.parse(responseString);
			if(item != null) {
				this.callback.onDetail(item);
			} else {
				this.callback.onFailure(response.getStatusLine().getStatusCode(), ErrorCodes.PARSE_ERROR_CODE, ErrorCodes.PARSE_ERROR_MESSAGE);
			}
		}
	}

}

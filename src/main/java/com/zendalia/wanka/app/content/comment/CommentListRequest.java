/*
 * Fetches one page of comments for a game and hands the outcome to a ListCallback. createRequest
 * builds a CommentListTask from the stored game id and page. The three overridden callbacks each
 * end in exactly one callback call: network failure, HTTP error, or a parsed body that becomes
 * empty, list or parse-failure. Every callback step is skipped when no callback was given.
 */
package com.zendalia.wanka.app.content.comment;

import android.content.Context;

import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjGameCommentList;
import com.zendalia.wanka.app.content.model.HjGameCommentList.HjGameCommentItem;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

/**
 * 评论列表请求
 */
public class CommentListRequest extends AsyncRequestRunner {

	/**
	 * Created once in the constructor and used both for the success body and, through parseError,
	 * for HTTP error bodies.
	 */
	private CommentListParser parser;
	private ListCallback<HjGameCommentItem> callback;
	private int page;
	private String gameId;

	public CommentListRequest(Context context, String id, int page,
							  ListCallback<HjGameCommentItem> callback) {
		super(context);
		this.gameId = id;
		this.page = page;
		parser = new CommentListParser();
		this.callback = callback;
	}

	@Override
	public void onNetworkError() {
		if (callback != null) {
			// No HTTP response exists on a network error, so 0 stands in the status position.
			callback.onFailure(0, ErrorCodes.REQUEST_FAILED_CODE,
					ErrorCodes.REQUEST_FAILED_MESSAGE);
		}
	}

	@Override
	public void onHttpError(HttpResponse httpResponse) {
		if (callback != null) {
			HjResponseErrorModel error = parser.parseError(httpResponse);
			// When the error body cannot be read, the real HTTP status is still reported, paired
			// with the generic request-failed code.
			if (error != null) {
				callback.onFailure(httpResponse.getStatusLine()
						.getStatusCode(), error.errorCode, error.errorMessage);
			} else {
				callback.onFailure(httpResponse.getStatusLine()
						.getStatusCode(), ErrorCodes.REQUEST_FAILED_CODE,
						ErrorCodes.REQUEST_FAILED_MESSAGE);
			}
		}
	}

	@Override
	protected HttpRequest createRequest() {
		return new CommentListTask(context,gameId, page);
	}

	@Override
	public void onResponseParsed(HttpResponse httpResponse) {
		if (callback != null) {
			String output = JsonUtils.responseToString(httpResponse);
			HjGameCommentList commentList = parser.parse(output);
			if (commentList != null) {
				// A zero total or a missing list is reported as empty, even if the other field
				// would suggest data.
				if (commentList.getTotal_cnt() == 0 || commentList.getList() == null) {
					callback.onEmpty();
				} else {
					// Only a has_more value of exactly 1 means more pages; for example 1 gives
					// true, while 0 or 2 give false.
					callback.onList(commentList.getTotal_cnt(), commentList.getHas_more()!= 1 ? false : true, 
							commentList.getList());
				}
			} else {
				// A null parse result covers an empty body as well as invalid JSON, both reported
				// with the HTTP status and the parse-failed code.
				callback.onFailure(httpResponse.getStatusLine()
						.getStatusCode(), ErrorCodes.PARSE_FAILED_CODE,
						ErrorCodes.PARSE_FAILED_MESSAGE);
			}
		}
	}

}

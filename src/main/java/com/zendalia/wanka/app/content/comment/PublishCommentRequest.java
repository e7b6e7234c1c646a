/*
 * Submits a comment for a game and reports the server's verify result to a ContentCallback.
 * createRequest builds a PublishCommentTask from the stored game id, content and type. A network
 * failure, an HTTP error or a parsed body each lead to exactly one callback call, and every step
 * is skipped when the callback is null.
 */
package com.zendalia.wanka.app.content.comment;

import android.content.Context;

import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.content.ContentCallback;
import com.zendalia.wanka.app.content.model.HjCommentVerifyResult;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

/**
 * 提交评论请求
 */
public class PublishCommentRequest extends AsyncRequestRunner {

	/**
	 * May stay null; every callback below checks it before use.
	 */
	private ContentCallback callback = null;
	private CommentVerifyParser parser;
	private int type;
	private String gameId;
	private String content;

	public PublishCommentRequest(Context context, String id, String content,
			int type, ContentCallback callback) {
		super(context);
		this.gameId = id;
		this.content = content;
		this.type = type;
		this.callback = callback;
		parser = new CommentVerifyParser();
	}

	@Override
	public void onNetworkError() {
		if (callback != null) {
			// Status 0 marks that no HTTP response was received.
			callback.onFailure(0, ErrorCodes.REQUEST_FAILED_CODE,
					ErrorCodes.REQUEST_FAILED_MESSAGE);
		}
	}

	@Override
	public void onHttpError(HttpResponse httpResponse) {
		if (callback != null) {
			// The error body is read with the same parser that handles the verify result.
			HjResponseErrorModel error = parser.parseError(httpResponse);
			if (error != null) {
				callback.onFailure(httpResponse.getStatusLine()
						.getStatusCode(), error.errorCode, error.errorMessage);
			} else {
				// Falls back to the generic request-failed code while keeping the real HTTP
				// status.
				callback.onFailure(httpResponse.getStatusLine()
						.getStatusCode(), ErrorCodes.REQUEST_FAILED_CODE,
						ErrorCodes.REQUEST_FAILED_MESSAGE);
			}
		}
	}

	@Override
	protected HttpRequest createRequest() {
		// The type is passed along to the task together with the id and the content.
		return new PublishCommentTask(context, gameId, content, type);
	}

	@Override
	public void onResponseParsed(HttpResponse httpResponse) {
		if (callback != null) {
			String output = JsonUtils.responseToString(httpResponse);
			HjCommentVerifyResult result = parser.parse(output);
			if (result != null) {
				// A parsed response is reported through onResult with its succ value, whether the
				// check passed or not, so callers must read succ there.
				callback.onResult(result.succ);
			} else {
				// A null result means an empty body or invalid JSON; it is reported with the
				// parse-failed code.
				callback.onFailure(httpResponse.getStatusLine()
						.getStatusCode(), ErrorCodes.PARSE_FAILED_CODE,
						ErrorCodes.PARSE_FAILED_MESSAGE);
			}
		}
	}

}

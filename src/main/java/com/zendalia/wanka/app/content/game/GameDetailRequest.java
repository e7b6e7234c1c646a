/*
 * Loads one game's detail by id and reports it to a DetailCallback. createRequest builds a
 * GameDetailTask for the stored id. The overridden callbacks turn a network failure, an HTTP
 * error, or a parsed body into exactly one callback call, and do nothing without a callback.
 */
package com.zendalia.wanka.app.content.game;

import android.content.Context;
import android.util.Log;

import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.content.DetailCallback;
import com.zendalia.wanka.app.content.model.HjGameDetail;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

/**
 * 游戏详情请求
 */
public class GameDetailRequest extends AsyncRequestRunner {

	/**
	 * Parses the success body and, through parseError, the error body.
	 */
	private GameDetailParser parser;
	private DetailCallback<HjGameDetail> callback;
	private String gameId;

	public GameDetailRequest(Context context, String id,
			DetailCallback<HjGameDetail> callback) {
		super(context);
		this.gameId = id;
		parser = new GameDetailParser();
		this.callback = callback;
	}

	@Override
	public void onNetworkError() {
		if (callback != null) {
			// Status 0 is reported because no HTTP response exists.
			callback.onFailure(0, ErrorCodes.REQUEST_FAILED_CODE,
					ErrorCodes.REQUEST_FAILED_MESSAGE);
		}
	}

	@Override
	public void onHttpError(HttpResponse httpResponse) {
		if (callback != null) {
			HjResponseErrorModel error = parser.parseError(httpResponse);
			// Logs the parsed error object, which may print as null.
			Log.d("tag",error+"error");
			if (error != null) {
				callback.onFailure(httpResponse.getStatusLine()
						.getStatusCode(), error.errorCode, error.errorMessage);
			} else {
				// An unreadable error body still gives the real status, with the generic
				// request-failed code.
				callback.onFailure(httpResponse.getStatusLine()
						.getStatusCode(), ErrorCodes.REQUEST_FAILED_CODE,
						ErrorCodes.REQUEST_FAILED_MESSAGE);
			}
		}
	}

	@Override
	protected HttpRequest createRequest() {
		return new GameDetailTask(context,gameId);
	}

	@Override
	public void onResponseParsed(HttpResponse httpResponse) {
		if (callback != null) {
			String output = JsonUtils.responseToString(httpResponse);
			HjGameDetail game = parser.parse(output);
			if (game != null) {
				// Any non-null parse result is passed on as the detail, without checking its
				// fields.
				callback.onDetail(game);
			} else {
				// Invalid or empty JSON gives a null result, reported as a parse failure.
				callback.onFailure(httpResponse.getStatusLine()
						.getStatusCode(), ErrorCodes.PARSE_FAILED_CODE,
						ErrorCodes.PARSE_FAILED_MESSAGE);
			}
		}
	}

}

/*
 * Shared result handling for the game list requests. Subclasses give only createRequest. This
 * class parses the body as an HjGameList and sends one ListCallback call per outcome: empty, list,
 * HTTP error or failure.
 */
package com.zendalia.wanka.app.content.game;

import android.content.Context;

import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjGameList;
import com.zendalia.wanka.app.content.model.HjGameList.HjGameItem;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

/**
 * 游戏列表请求
 */
public abstract class GameListRequest extends AsyncRequestRunner {

	private GameListParser parser;
	/**
	 * May be null; each handler checks it before doing any work.
	 */
	private ListCallback<HjGameItem> callback = null;

	public GameListRequest(Context context,
			ListCallback<HjGameItem> callback) {
		super(context);
		this.callback = callback;
		parser = new GameListParser();
	}

	@Override
	public void onNetworkError() {
		if (callback != null) {
			// A network error has no status, so 0 is passed.
			callback.onFailure(0, ErrorCodes.REQUEST_FAILED_CODE,
					ErrorCodes.REQUEST_FAILED_MESSAGE);
		}
	}

	@Override
	public void onHttpError(HttpResponse httpResponse) {
		if (callback != null) {
			// Reads the server's error model from the error response.
			HjResponseErrorModel error = parser.parseError(httpResponse);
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
	public void onResponseParsed(HttpResponse httpResponse) {
		if (callback != null) {
			String output = JsonUtils.responseToString(httpResponse);
			HjGameList games = parser.parse(output);
			if (games != null) {
				// Only the list size decides emptiness here; total_cnt is not checked.
				if (games.getList().size() == 0) {
					callback.onEmpty();
				} else {
					// Any positive has_more counts as more pages; for example 2 gives true and 0
					// gives false.
					callback.onList(games.getTotal_cnt(), games.getHas_more()>0?true:false,
							games.getList());
				}
			} else {
				// A null parse result, from an empty body or invalid JSON, is reported with the
				// parse-failed code.
				callback.onFailure(httpResponse.getStatusLine()
						.getStatusCode(), ErrorCodes.PARSE_FAILED_CODE,
						ErrorCodes.PARSE_FAILED_MESSAGE);
			}
		}
	}
}

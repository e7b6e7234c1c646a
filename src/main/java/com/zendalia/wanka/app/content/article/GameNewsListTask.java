/*
 * Runs a news list request for one game and turns its outcome into ListCallback calls.
 * createRequest supplies a GameNewsListNetTask for the stored game, page and type. The handlers
 * report a missing connection with status 0 and an HTTP error with the server's code or the
 * default one. A body is reported as onEmpty, onList or a parse failure.
 */
package com.zendalia.wanka.app.content.article;

import android.content.Context;

import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjArticleList;
import com.zendalia.wanka.app.content.model.HjArticleList.HjArticleItem;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

/**
 * Requests one page of a game's news and reports it through ListCallback. Page and type are
 * fixed at construction, so each page needs a new task.
 */
public class GameNewsListTask extends AsyncRequestRunner {
	private String gameId;
	private int page;
	private int type;
	private ListCallback<HjArticleItem> callback;
	private ArticleListParser parser;

	public GameNewsListTask(Context context, String gameId, int page,
			int type, ListCallback<HjArticleItem> callback) {
		super(context);
		this.gameId = gameId;
		this.page = page;
		this.callback = callback;
		this.type = type;
		this.parser = new ArticleListParser();
	}

	@Override
	public void onNetworkError() {
		if (this.callback != null) {
			this.callback.onFailure(0, ErrorCodes.DEFAULT_ERROR_CODE,
					ErrorCodes.DEFAULT_ERROR_MESSAGE);
		}

	}

	@Override
	public void onHttpError(HttpResponse response) {
		if (this.callback != null) {
			// The error body is parsed only to find a code and message. When that fails, the
			// default ones are sent with the real status.
			HjResponseErrorModel error = this.parser.parseError(response);
			if (error != null) {
				this.callback.onFailure(response.getStatusLine()
						.getStatusCode(), error.errorCode, error.errorMessage);
			} else {
				this.callback.onFailure(response.getStatusLine()
						.getStatusCode(), ErrorCodes.DEFAULT_ERROR_CODE,
						ErrorCodes.DEFAULT_ERROR_MESSAGE);
			}
		}

	}

	@Override
	protected HttpRequest createRequest() {
		// Page is passed before type here; GameNewsListNetTask swaps them when building the
		// URL.
		return new GameNewsListNetTask(context, gameId, page, type);
	}

	@Override
	public void onResponseParsed(HttpResponse response) {
		// Without a callback the body is never read or parsed.
		if (callback != null) {
			String responseString = JsonUtils.responseToString(response);
			HjArticleList newsList = parser.parse(responseString);

			// Null means the body was empty or was not list JSON, and an empty item list goes to
			// onEmpty. Otherwise a has_more value above 0 becomes true, so 2 gives true and 0
			// gives false.
			if (newsList != null) {
				if (newsList.getList().size() == 0) {
					callback.onEmpty();
				} else {
					callback.onList(newsList.getTotal_cnt(),
							(newsList.getHas_more() > 0 ? true : false),
							newsList.getList());
				}
			} else {
				callback.onFailure(response.getStatusLine().getStatusCode(),
						ErrorCodes.PARSE_ERROR_CODE,
						ErrorCodes.PARSE_ERROR_MESSAGE);
			}
		}
	}

}

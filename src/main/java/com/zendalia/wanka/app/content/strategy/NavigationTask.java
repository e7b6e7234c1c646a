/*
 * Loads the channel list for the navigation bar and reports it through ListCallback. Its request
 * is a StrategyListNetTask, which takes no arguments besides the context. A missing connection is
 * reported with status 0. An HTTP error carries the server's code and message when they parse. A
 * body becomes onEmpty, onList or a parse failure.
 */
package com.zendalia.wanka.app.content.strategy;

import android.content.Context;

import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjNavigationbarType;
import com.zendalia.wanka.app.content.model.HjNavigationbarType.HjChannelItem;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

public class NavigationTask extends AsyncRequestRunner {
	private ListCallback<HjChannelItem> callback = null;
	private NavigationParser parser;

	public NavigationTask(Context context, ListCallback<HjChannelItem> callback) {
		super(context);
		this.callback = callback;
		this.parser = new NavigationParser();
	}

	@Override
	protected HttpRequest createRequest() {
		return new StrategyListNetTask(context);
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
		if (callback != null) {
			// When the error body cannot be parsed, the default code and message go out with the
			// real HTTP status.
			HjResponseErrorModel error = parser.parseError(response);
			if (error != null) {
				callback.onFailure(response.getStatusLine().getStatusCode(),
						error.errorCode, error.errorMessage);
			} else {
				callback.onFailure(response.getStatusLine().getStatusCode(),
						ErrorCodes.DEFAULT_ERROR_CODE,
						ErrorCodes.DEFAULT_ERROR_MESSAGE);
			}
		}
	}

	@Override
	public void onResponseParsed(HttpResponse response) {
		if (callback != null) {
			String responseString = JsonUtils.responseToString(response);
			HjNavigationbarType navigation = parser
					.parse(responseString);

			if (navigation != null) {
				// Channels arrive in a single response, so onList always gets total 0 and hasMore
				// false instead of paging values.
				if (navigation.getChannel().size() == 0) {
					callback.onEmpty();
				} else {
					callback.onList(0, false, navigation.getChannel());
				}
			} else {
				callback.onFailure(response.getStatusLine().getStatusCode(),
						ErrorCodes.PARSE_ERROR_CODE,
						ErrorCodes.PARSE_ERROR_MESSAGE);
			}
		}
	}

}

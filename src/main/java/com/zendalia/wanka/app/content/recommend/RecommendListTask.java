/*
 * Fetches one page of a recommendation list and reports it to an ExtendedListCallback.
 * createRequest reuses the hot-games request with the given list type and page. The network-error,
 * HTTP-error and parsed-response handlers each end in exactly one callback call: onFailure,
 * onEmpty or onList.
 */
package com.zendalia.wanka.app.content.recommend;

import android.content.Context;

import com.google.gson.Gson;
import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.content.ExtendedListCallback;
import com.zendalia.wanka.app.content.gamehot.GameHotListNetTask;
import com.zendalia.wanka.app.content.model.HjRecommendList;
import com.zendalia.wanka.app.content.model.HjRecommendList.HjRecommendItem;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.request.AsyncRequestRunner;
import com.zendalia.wanka.app.request.ErrorModelParser;

import org.apache.http.HttpResponse;

/**
 * Loads one page of the mixed recommendation channel listType.
 */
public class RecommendListTask extends AsyncRequestRunner {
	private int page;
	private String listType;
	private ExtendedListCallback<HjRecommendItem> callback;

	public RecommendListTask(Context context, int page, String listType,
			ExtendedListCallback<HjRecommendItem> callback) {
		super(context);
		this.page = page;
		this.listType = listType;
		this.callback = callback;
	}

	@Override
	protected HttpRequest createRequest() {
		return new GameHotListNetTask(context, listType, page);
	}

	@Override
	public void onNetworkError() {
		// Status 0: no HTTP response arrived.
		callback.onFailure(0, ErrorCodes.REQUEST_FAILED_CODE, ErrorCodes.REQUEST_FAILED_MESSAGE);
	}

	@Override
	public void onHttpError(HttpResponse response) {
		// parseErrorModel can return null, and then the default request-failed code and message
		// are used. The HTTP status is passed on either way.
		HjResponseErrorModel error = ErrorModelParser.parseErrorModel(response);
		int status = response.getStatusLine().getStatusCode();
		if (error != null) {
			callback.onFailure(status, error.errorCode, error.errorMessage);
		} else {
			callback.onFailure(status, ErrorCodes.REQUEST_FAILED_CODE, ErrorCodes.REQUEST_FAILED_MESSAGE);
		}
	}

	@Override
	public void onResponseParsed(HttpResponse response) {
		HjRecommendList result = null;
		// A malformed body throws and leaves result null. An empty body also makes Gson return
		// null, so both cases report a parse failure with the HTTP status.
		try {
			result = new Gson().fromJson(JsonUtils.responseToString(response), HjRecommendList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result == null) {
			callback.onFailure(response.getStatusLine().getStatusCode(), ErrorCodes.PARSE_FAILED_CODE,
					ErrorCodes.PARSE_FAILED_MESSAGE);
		} else if (result.getList() == null || result.getList().isEmpty()) {
			callback.onEmpty();
		} else {
			// The count is this page's size, not the total. A has_more of 1 gives true and 0 gives
			// false.
			callback.onList(result.getList().size(), result.getHas_more() > 0, result.getList());
		}
	}
}

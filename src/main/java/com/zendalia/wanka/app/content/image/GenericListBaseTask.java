/*
 * Turns the outcome of a subclass's createRequest into ListCallback calls. The body is always read
 * as HjImgList by ImageListParser, and its list is cast to List<T>, so T must match the element
 * type that HjImgList holds. Every path does nothing when the callback is null.
 */
package com.zendalia.wanka.app.content.image;

import android.content.Context;

import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjImgList;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import java.util.List;

import org.apache.http.HttpResponse;

/**
 * @ClassName: GenericListBaseTask
 * @Description: 通用列表业务逻辑抽象类
 */
public abstract class GenericListBaseTask<T> extends AsyncRequestRunner {
	private ListCallback<T> callback = null;
	private ImageListParser parser;

	public GenericListBaseTask(Context context, ListCallback<T> callback) {
		super(context);
		this.callback = callback;
		parser = new ImageListParser();
	}

	@Override
	public void onNetworkError() {
		// No response exists here, so 0 is passed as the status code.
		if (callback != null) {
			callback.onFailure(0, ErrorCodes.NETWORK_ERROR_CODE, ErrorCodes.NETWORK_ERROR_MESSAGE);
		}
	}

	@Override
	public void onHttpError(HttpResponse response) {
		if (callback != null) {
			// When parseError yields nothing, the real HTTP status still goes out, paired with the
			// generic network error code and message.
			HjResponseErrorModel err = parser.parseError(response);
			if (err != null) {
				callback.onFailure(response.getStatusLine().getStatusCode(),
						err.errorCode, err.errorMessage);
			} else {
				callback.onFailure(response.getStatusLine().getStatusCode(),
						ErrorCodes.NETWORK_ERROR_CODE, ErrorCodes.NETWORK_ERROR_MESSAGE);
			}
		}
	}

	@Override
	public void onResponseParsed(HttpResponse response) {
		// An exception, such as a parsed object whose inner list is null, is reported as a parse
		// error.
		try {
			if (callback != null) {
				String jsonText = JsonUtils.responseToString(response);
				HjImgList list = parser.parse(jsonText);
				if (list != null) {
					// An empty list gives onEmpty and not onList. A has_more above 0 means more
					// pages, so 3 items with has_more 1 give onList(3, true, items).
					if (list.getList().size() == 0) {
						callback.onEmpty();
					} else {
						callback.onList(list.getList().size(), list
								.getHas_more() > 0, (List<T>) list.getList());
					}
				} else {
					callback.onFailure(response.getStatusLine().getStatusCode(), ErrorCodes.PARSE_ERROR_CODE, ErrorCodes.PARSE_ERROR_MESSAGE);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			// An exception thrown by the callback itself also lands here, so onFailure can follow
			// an onList that has already run.
			if (callback != null) {
				callback.onFailure(response.getStatusLine().getStatusCode(), ErrorCodes.PARSE_ERROR_CODE, ErrorCodes.PARSE_ERROR_MESSAGE);
			}
		}
	}
}

/*
 * Turns a request's outcome into ListCallback calls for HjImgItem lists, with no cast because the
 * element type is fixed. A network failure gives onFailure with status 0. An HTTP error reports
 * the server's error fields or a generic network error. A parsed body gives onEmpty, onList or a
 * parse-error failure.
 */
package com.zendalia.wanka.app.content.image;

import android.content.Context;

import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjImgItem;
import com.zendalia.wanka.app.content.model.HjImgList;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

/**
 * @ClassName: ImageListBaseTask
 * @Description: 图集列表业务逻辑抽象类
 * 
 */
public abstract class ImageListBaseTask extends AsyncRequestRunner {

	private ListCallback<HjImgItem> callback = null;
	private ImageListParser parser;

	public ImageListBaseTask(Context context, ListCallback<HjImgItem> callback) {
		super(context);

		this.callback = callback;
		parser = new ImageListParser();
	}

	@Override
	public void onNetworkError() {
		// No response exists, so 0 is passed where other paths pass the HTTP status code.
		if (callback != null) {
			callback.onFailure(0, ErrorCodes.NETWORK_ERROR_CODE, ErrorCodes.NETWORK_ERROR_MESSAGE);
		}
	}

	@Override
	public void onHttpError(HttpResponse response) {
		if (callback != null) {
			// A null error model still reports the response's status, together with the generic
			// network error code and message.
			HjResponseErrorModel err = parser.parseError(response);
			if (err != null) {
				callback.onFailure(response.getStatusLine().getStatusCode(), err.errorCode, err.errorMessage);
			} else {
				callback.onFailure(response.getStatusLine().getStatusCode(), ErrorCodes.NETWORK_ERROR_CODE, ErrorCodes.NETWORK_ERROR_MESSAGE);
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
					// For example, 5 items with has_more 0 give onList(5, false, items), and 0
					// items give onEmpty.
					if (list.getList().size() == 0) {
						callback.onEmpty();
					} else {
						callback.onList(list.getList().size(), list.getHas_more() > 0, list.getList());
					}
				} else {
					callback.onFailure(response.getStatusLine().getStatusCode(), ErrorCodes.PARSE_ERROR_CODE, ErrorCodes.PARSE_ERROR_MESSAGE);
				}
			}

		} catch (Exception e) {
			// Writes a marker line to standard output before the stack trace, which helps find
			// parse failures in the log.
			System.out.println("========json解析出错=========");
			e.printStackTrace();
			// Malformed JSON thrown by ImageListParser ends up here as a parse error. So does an
			// exception thrown by the callback, even after onList has run.
			if (callback != null) {
				callback.onFailure(response.getStatusLine().getStatusCode(), ErrorCodes.PARSE_ERROR_CODE, ErrorCodes.PARSE_ERROR_MESSAGE);
			}
		}
	}
}

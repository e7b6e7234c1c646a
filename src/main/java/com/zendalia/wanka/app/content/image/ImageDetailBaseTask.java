/*
 * Turns the outcome of a subclass's request into DetailCallback calls for one HjImgDetail. A
 * network failure gives onFailure with status 0. An HTTP error gives onFailure, with the server's
 * error fields when ImageDetailParser.parseError finds them. A parsed body gives onDetail.
 */
package com.zendalia.wanka.app.content.image;

import android.content.Context;

import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.content.DetailCallback;
import com.zendalia.wanka.app.content.model.HjImgDetail;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

/**
 * @ClassName: ImageDetailBaseTask
 * @Description: 游戏图集详情业务逻辑抽象实现类
 * 
 */
public abstract class ImageDetailBaseTask extends AsyncRequestRunner {
	/** 游戏图集详情数据回调接口 */
	private DetailCallback<HjImgDetail> callback = null;

	private ImageDetailParser parser;

	public ImageDetailBaseTask(Context context, DetailCallback<HjImgDetail> callback) {
		super(context);

		this.callback = callback;
		parser = new ImageDetailParser();
	}

	@Override
	public void onNetworkError() {
		if (callback != null) {
			callback.onFailure(0, ErrorCodes.NETWORK_ERROR_CODE, ErrorCodes.NETWORK_ERROR_MESSAGE);
		}
	}

	@Override
	public void onHttpError(HttpResponse response) {
		if (callback != null) {
			// If no error model can be read, the HTTP status is kept and paired with the generic
			// network error code and message.
			HjResponseErrorModel err = parser.parseError(response);
			if (err != null) {
				callback.onFailure(response.getStatusLine().getStatusCode(), err.errorCode, err.errorMessage);
			} else {
				callback.onFailure(response.getStatusLine().getStatusCode(), ErrorCodes.NETWORK_ERROR_CODE, ErrorCodes.NETWORK_ERROR_MESSAGE);
			}
		}
	}

	/**
	 * An empty or malformed body parses to null and is reported as a parse error. Callback
	 * exceptions are only printed.
	 */
	@Override
	public void onResponseParsed(HttpResponse response) {
		try {
			if (callback != null) {
				String jsonText = JsonUtils.responseToString(response);
				HjImgDetail imgDetail = parser.parse(jsonText);

				if (imgDetail != null) {
					callback.onDetail(imgDetail);
				} else {
					callback.onFailure(response.getStatusLine().getStatusCode(), ErrorCodes.PARSE_ERROR_CODE, ErrorCodes.PARSE_ERROR_MESSAGE);
				}
			}

		} catch (Exception e) {
			// Nothing reaches the callback from this branch, so a failure in responseToString or
			// in onDetail ends the task without any callback.
			e.printStackTrace();
		}
	}
}

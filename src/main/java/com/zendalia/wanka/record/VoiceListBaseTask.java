/*
 * Base request runner for voice list pages. Subclasses supply the request, and this class turns
 * each outcome into one ListCallback call. A network error reports status 0 with the
 * request-failed code. An HTTP error reports the server's parsed error when there is one,
 * otherwise the same generic code. A parsed body gives onEmpty for zero items or onList with the
 * total and hasMore, and an unparsable body reports a parse failure.
 */
package com.zendalia.wanka.record;

import android.content.Context;

import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.content.model.HjVideoList;
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;
import com.zendalia.wanka.app.content.video.VideoListParser;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

public abstract class VoiceListBaseTask extends AsyncRequestRunner {
	private VideoListParser parser;
	private ListCallback<HjVideoItem> listener = null;

	public VoiceListBaseTask(Context context,
			ListCallback<HjVideoItem> listener) {
		super(context);
		this.listener = listener;
		parser = new VideoListParser();
	}

	@Override
	public void onNetworkError() {
		// With a null listener every outcome does nothing.
		if (listener != null) {
			listener.onFailure(0, ErrorCodes.CODE_REQUEST_FAILED, ErrorCodes.MSG_REQUEST_FAILED);
		}
	}

	@Override
	public void onHttpError(HttpResponse httpResponse) {
		if (listener != null) {
			HjResponseErrorModel error = parser.parseError(httpResponse);
			if (error != null) {
				listener.onFailure(httpResponse.getStatusLine().getStatusCode(),
						error.errorCode, error.errorMessage);
			} else {
				listener.onFailure(httpResponse.getStatusLine().getStatusCode(),
						ErrorCodes.CODE_REQUEST_FAILED, ErrorCodes.MSG_REQUEST_FAILED);
			}
		}
	}

	@Override
	public void onResponseParsed(HttpResponse httpResponse) {
		if (listener != null) {
			String content = JsonUtils.responseToString(httpResponse);
			HjVideoList videoList = parser.parseVideoList(content);
			if (videoList != null) {
				if (videoList.getList().size() == 0) {
					listener.onEmpty();
				} else {
					// hasMore is true for any has_more above zero, e.g. 1 or 2; zero or a negative
					// value means no further pages.
					listener.onList(Long.valueOf(videoList.getTotal_cnt()),
							videoList.getHas_more() > 0, videoList.getList());
				}
			} else {
				listener.onFailure(
						httpResponse.getStatusLine().getStatusCode(),
						ErrorCodes.CODE_PARSE_FAILED, ErrorCodes.MSG_PARSE_FAILED);
			}
		}

	}

}

/*
 * Base class for video-list loaders. Subclasses such as RecommendVideoLoader, SearchVideoLoader
 * and VideoListByCategoryLoader provide createRequest, and this class turns every outcome into one
 * ListCallback call. Successful bodies are parsed with VideoListParser, and error bodies with the
 * inherited error parser. Empty lists, lists with items, and failures each map to their own
 * callback, with no cache fallback.
 */
package com.zendalia.wanka.app.content.video;

import android.content.Context;

import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.content.model.HjVideoList;
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

public abstract class VideoListLoader extends AsyncRequestRunner {
    private ListCallback<HjVideoItem> callback = null;
    private VideoListParser parser;

    public VideoListLoader(Context context, ListCallback<HjVideoItem> listener) {
        super(context);
        callback = listener;
        parser = new VideoListParser();
    }

    @Override
    public void onNetworkError() {
        if (callback != null) {
            // Status 0 marks the case where no HTTP response was received.
            callback.onFailure(0,ErrorCodes.REQUEST_ERROR_CODE,ErrorCodes.REQUEST_ERROR_MESSAGE);
        }
    }

    @Override
    public void onHttpError(HttpResponse response) {
        if (callback != null) {
            // When the error body parses, the server's code and message are passed on with the
            // HTTP status. When it does not, the generic request error is used.
            HjResponseErrorModel error = parser.parseError(response);
            if (error != null) {
                callback.onFailure(response.getStatusLine().getStatusCode(), error.errorCode, error.errorMessage);
            } else {
                callback.onFailure(response.getStatusLine().getStatusCode(),ErrorCodes.REQUEST_ERROR_CODE,ErrorCodes.REQUEST_ERROR_MESSAGE);
            }
        }
    }

    @Override
    public void onResponseParsed(HttpResponse response) {
        if (callback != null) {
            String jsonStr = JsonUtils.responseToString(response);
            HjVideoList videoList = parser.parseVideoList(jsonStr);
            if (videoList != null) {
                // Zero items means onEmpty. Otherwise onList is called with the page's items.
                if (videoList.getList().size() == 0) {
                    callback.onEmpty();
                } else {
                    // The total is the server's total_cnt, not the page size, and hasMore is true
                    // only when has_more is greater than 0. For example, a has_more of 1 gives
                    // true.
                    callback.onList(Long.valueOf(videoList.getTotal_cnt()).longValue(), videoList.getHas_more() > 0, videoList.getList());
                }
            } else {
                // A null parse, caused by an empty or malformed body, is reported as a data error
                // with the HTTP status.
                callback.onFailure(response.getStatusLine().getStatusCode(), ErrorCodes.DATA_ERROR_CODE,ErrorCodes.DATA_ERROR_MESSAGE);
            }
        }
    }
}

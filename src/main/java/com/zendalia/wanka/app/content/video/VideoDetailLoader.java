/*
 * Fetches one video's detail by id and delivers it through a DetailCallback. It sends a
 * VideoDetailTask and parses the success body with VideoDetailParser. Any network error, HTTP
 * error or unparsable body ends in onFailure, with no cache fallback.
 */
package com.zendalia.wanka.app.content.video;

import android.content.Context;

import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.content.DetailCallback;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.content.model.HjVideoDetail;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

public class VideoDetailLoader extends AsyncRequestRunner {
	private DetailCallback<HjVideoDetail> callback = null;
	private VideoDetailParser parser;
	private String videoId;
	public VideoDetailLoader(Context context, String id,DetailCallback<HjVideoDetail> listener) {
		super(context);
		videoId = id;
		callback = listener;
		parser = new VideoDetailParser();
	}
    
    @Override
    public void onNetworkError() {
    	if (callback != null) {
    		// No response exists here, so the status is 0 and the generic request error code and
    		// message are sent.
    		callback.onFailure(0,ErrorCodes.REQUEST_ERROR_CODE,ErrorCodes.REQUEST_ERROR_MESSAGE);
        }
    }

    @Override
    public void onHttpError(HttpResponse response) {
    	if (callback != null) {
    		// If the error body parses, its code and message are used. Otherwise the generic
    		// request error is sent together with the real status code.
    		HjResponseErrorModel error = parser.parseError(response);
    		if (error != null) {
    			callback.onFailure(response.getStatusLine().getStatusCode(), error.errorCode, error.errorMessage);
    		} else {
    			callback.onFailure(response.getStatusLine().getStatusCode(),ErrorCodes.REQUEST_ERROR_CODE,ErrorCodes.REQUEST_ERROR_MESSAGE);
    		}
    	}
    }
    
    
    @Override
    protected HttpRequest createRequest() {
        return new VideoDetailTask(context, videoId);
    }

	@Override
	public void onResponseParsed(HttpResponse response) {
		if(callback != null) {
			String jsonStr = JsonUtils.responseToString(response);
			// parseVideoDetail returns null for an empty or malformed body, which is sent to the
			// else branch as a data error.
			HjVideoDetail videoDetail = parser.parseVideoDetail(jsonStr);
			if(videoDetail != null) {
				callback.onDetail(videoDetail);
			} else {
				// The request succeeded but the body was unusable, so the DATA error is reported
				// instead of the REQUEST error.
				callback.onFailure(response.getStatusLine().getStatusCode(), ErrorCodes.DATA_ERROR_CODE,ErrorCodes.DATA_ERROR_MESSAGE);
			}
		}
	}

}

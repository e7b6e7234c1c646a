/*
 * Loads a page of videos for one game id and reports it through a ListCallback. A
 * GameVideoListTask is sent. The success body is parsed into HjVideoList by VideoListParser, and
 * error bodies are parsed into HjResponseErrorModel. Network, HTTP and parse failures all end in
 * onFailure, and there is no cache fallback.
 */
package com.zendalia.wanka.app.content.video;

import android.content.Context;

import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.content.model.HjVideoList;
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

public class GameVideoListLoader extends AsyncRequestRunner {
    private String gameId;
    private int page;
    /**
     * If the callback is null, the result is ignored and nothing else happens.
     */
    private ListCallback<HjVideoItem> callback;
    private VideoListParser parser;

    public GameVideoListLoader(Context context, String gameId, int page,ListCallback<HjVideoItem> listener) {
        super(context);
        this.gameId = gameId;
        this.page = page;
        this.callback = listener;
        parser = new VideoListParser();
    }
    
    @Override
    public void onNetworkError() {
    	if (callback != null) {
    		// Status 0 stands for "no HTTP response", and the generic request error is used.
    		callback.onFailure(0,ErrorCodes.REQUEST_ERROR_CODE,ErrorCodes.REQUEST_ERROR_MESSAGE);
        }
    }

    @Override
    public void onHttpError(HttpResponse response) {
    	if (callback != null) {
    		// If the error body parses, the server's code and message are passed on. Otherwise the
    		// generic request error is sent with the real HTTP status, for example 500.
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
        return new GameVideoListTask(context, gameId, page);
    }

    @Override
    public void onResponseParsed(HttpResponse response) {
        if (callback != null) {
        	String jsonStr = JsonUtils.responseToString(response);
        	HjVideoList videoList = parser.parseVideoList(jsonStr);
            if (videoList != null) {
                // A parsed list with no items is reported as onEmpty, not as onList with zero
                // items.
                if (videoList.getList().size() == 0) {
                	callback.onEmpty();
                } else {
                	// The total comes from total_cnt, converted to a long, and not from the size
                	// of the page. For example, 20 items on a page with total_cnt 85 report 85,
                	// and has_more greater than 0 gives true.
                	callback.onList(Long.valueOf(videoList.getTotal_cnt()).longValue(),videoList.getHas_more()>0,videoList.getList());
                }
            } else {
            	// An empty or malformed body gives a null parse, which is reported with the DATA
            	// error code and the HTTP status.
            	callback.onFailure(response.getStatusLine().getStatusCode(), ErrorCodes.DATA_ERROR_CODE,ErrorCodes.DATA_ERROR_MESSAGE);
            }
        }
    }
}

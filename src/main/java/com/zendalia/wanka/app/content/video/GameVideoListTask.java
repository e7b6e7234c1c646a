package com.zendalia.wanka.app.content.video;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.request.ApiUrls;
import com.zendalia.wanka.app.request.GetRequest;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Video list for a game, identified by game id and paged by page.
 */
public class GameVideoListTask extends GetRequest {
    private String gameId;
    private int page;

    public GameVideoListTask(Context context, String gameId, int page) {
        super(context);
        this.gameId = gameId;
        this.page = page;
    }

    @Override
    protected RunPolicy getRunPolicy() {
        return RunPolicy.addnew;
    }

    /**
     * No extra headers or body are set here.
     */
    @Override
    protected void prepareRequest(HttpUriRequest request) {
    }

    @Override
    public String getTaskName() {
        return "HjGameVideoListNetTask";
    }

	@Override
	protected String buildUrl() {
		// Game id then page fill the template. The id is inserted as given.
		String url = String.format(ApiUrls.videoListUrl, gameId, page);
		// Common params are appended after formatting, so they are never scanned for format
		// specifiers.
		url = CommonInfoProducer.getInstance(context).appendCommonParams(url);
		return url;
	}

}

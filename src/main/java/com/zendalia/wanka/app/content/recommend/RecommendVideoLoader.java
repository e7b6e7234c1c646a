/*
 * Lists recommended videos for an album. VideoListLoader handles errors, parsing and callbacks,
 * and this subclass only supplies a RecommendVideoTask built from the album id and page kept by
 * the constructor.
 */
package com.zendalia.wanka.app.content.recommend;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;
import com.zendalia.wanka.app.content.video.VideoListLoader;

public class RecommendVideoLoader extends VideoListLoader{
	private String albumId;
	private int page;
    public RecommendVideoLoader(Context context, String albumId,int page,ListCallback<HjVideoItem> listener) {
        super(context, listener);
        this.albumId = albumId;
        this.page = page;
    }

    @Override
    protected HttpRequest createRequest() {
        // Each call returns a new task, so a repeated load sends a fresh request for the same
        // album id and page.
        return new RecommendVideoTask(context, albumId, page);
    }

}

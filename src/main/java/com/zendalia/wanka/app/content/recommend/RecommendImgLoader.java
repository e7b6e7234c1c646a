package com.zendalia.wanka.app.content.recommend;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.image.ImageListBaseTask;
import com.zendalia.wanka.app.content.model.HjImgItem;

/**
 * Recommended images. The request is identical to the other recommend loaders for the same album id
 * and page.
 */
public class RecommendImgLoader  extends ImageListBaseTask{
	private String albumId;
	private int page;
    /**
     * Listener comes last, as in the other recommend loaders.
     */
    public RecommendImgLoader(Context context, String albumId,int page,ListCallback<HjImgItem> listener) {
        super(context, listener);
        this.albumId = albumId;
        this.page = page;
    }

    @Override
    protected HttpRequest createRequest() {
        return new RecommendVideoTask(context, albumId, page);
    }
}

/*
 * Lists videos for a category. All response handling is inherited from VideoListLoader, and this
 * class only supplies the request built from the stored category and page.
 */
package com.zendalia.wanka.app.content.video;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.gamehot.GameHotListNetTask;
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;

/**
 * Video list by category. The category is passed to GameHotListNetTask.
 */
public class VideoListByCategoryLoader extends VideoListLoader {
    private int page;
    private String category;

    public VideoListByCategoryLoader(Context context, String category, int page,ListCallback<HjVideoItem> listener) {
        super(context, listener);
        this.page = page;
        this.category = category;
    }

    @Override
    protected HttpRequest createRequest() {
        // The constructor takes the category before the page, and the order is the same in this
        // call.
        return new GameHotListNetTask(context, category, page);
    }

}

package com.zendalia.wanka.app.content.video;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.gamehot.GameHotListNetTask;
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;

/**
 * Video list by category. The keyword is passed to GameHotListNetTask as its category.
 */
public class VideoListByCategoryLoader extends VideoListLoader {
    private int page;
    private String keyword;

    public VideoListByCategoryLoader(Context context, String keyword, int page,ListCallback<HjVideoItem> listener) {
        super(context, listener);
        this.page = page;
        this.keyword = keyword;
    }

    @Override
    protected HttpRequest createRequest() {
        // Same request as SubjectListLoader, but this body is parsed as a video list.
        return new GameHotListNetTask(context, keyword, page);
    }

}

/*
 * Supplies only the request for a recommended-article list. The article-list base class
 * ArticleListTask is reused, and createRequest returns a RecommendVideoTask built from the album
 * id and page stored by the constructor, which is the same request the other recommend loaders
 * build for those two values.
 */
package com.zendalia.wanka.app.content.recommend;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.article.ArticleListTask;
import com.zendalia.wanka.app.content.model.HjArticleList.HjArticleItem;

public class RecommendArticleLoader extends ArticleListTask{
	private String albumId;
	private int page;
    public RecommendArticleLoader(Context context, String albumId,int page,ListCallback<HjArticleItem> listener) {
        super(context, listener);
        this.albumId = albumId;
        this.page = page;
    }

    @Override
    protected HttpRequest createRequest() {
        // The request is built only when createRequest is called, so it uses whatever albumId and
        // page the constructor stored, for example album "42" and page 2.
        return new RecommendVideoTask(context, albumId, page);
    }

}

/*
 * Searches for articles. ArticleListTask is reused, and it is given a SearchVideoTask built from
 * the keyword, type and page kept by this loader, the same request the game, image and video
 * search loaders build.
 */
package com.zendalia.wanka.app.content.search;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.article.ArticleListTask;
import com.zendalia.wanka.app.content.model.HjArticleList.HjArticleItem;

public class SearchArticleLoader extends ArticleListTask{
	private String keyword;
	private String type;
	private int page;
    public SearchArticleLoader(Context context, ListCallback<HjArticleItem> listener,String keyword,String type,int page) {
        super(context, listener);
        this.keyword = keyword;
        this.type = type;
        this.page = page;
    }

    @Override
    protected HttpRequest createRequest() {
        // The constructor takes the type before the page, but SearchVideoTask takes the page
        // before the type, so the order of the arguments is switched here.
        return new SearchVideoTask(context, keyword, page, type);
    }

}

/*
 * Binds a category id and page to the article-list flow of ArticleListTask. createRequest supplies
 * a GameHotListNetTask for those two values and leaves the rest of the work to the parent class.
 */
package com.zendalia.wanka.app.content.gamehot;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.article.ArticleListTask;
import com.zendalia.wanka.app.content.model.HjArticleList.HjArticleItem;

/**
 * @ClassName: GameHotListTask
 * @Description: 热门游戏列表业务
 *
 */
public class GameHotListTask extends ArticleListTask {

	private String categoryId;
	private int page;
	public GameHotListTask(Context context, String categoryId, int page,ListCallback<HjArticleItem> callback) {
		super(context, callback);
		this.categoryId = categoryId;
		this.page = page;
	}

	@Override
	protected HttpRequest createRequest() {
		return new GameHotListNetTask(context, categoryId, page);
	}

}

/*
 * Searches for games by giving the GameListRequest base class a SearchVideoTask for the stored
 * keyword, page and type. Unlike SearchArticleLoader, its constructor takes the page before the
 * type.
 */
package com.zendalia.wanka.app.content.search;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.game.GameListRequest;
import com.zendalia.wanka.app.content.model.HjGameList.HjGameItem;

public class SearchGameLoader extends GameListRequest{
	private String keyword;
	private String type;
	private int page;
	public SearchGameLoader(Context context,
			ListCallback<HjGameItem> listener,String keyword,int page,String type) {
		super(context, listener);
		this.keyword = keyword;
		this.page = page;
		this.type = type;
	}

	@Override
	protected HttpRequest createRequest() {
		// The arguments are passed in the same order as SearchVideoTask's constructor: keyword,
		// page, type.
		return new SearchVideoTask(context, keyword, page, type);
	}

}

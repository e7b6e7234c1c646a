/*
 * Loads recommended games by reusing the game-list base class GameListRequest and overriding only
 * createRequest. The request it returns is a RecommendVideoTask for the stored album id and page,
 * so its response reaches the inherited game-list handling.
 */
package com.zendalia.wanka.app.content.recommend;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.game.GameListRequest;
import com.zendalia.wanka.app.content.model.HjGameList.HjGameItem;

public class RecommendGameLoader extends GameListRequest{
	private String albumId;
	private int page;
	/**
	 * Only album id and page reach the request. There is no type.
	 */
	public RecommendGameLoader(Context context, String albumId, int page,ListCallback<HjGameItem> listener) {
        super(context, listener);
        this.albumId = albumId;
        this.page = page;
	}

	@Override
	protected HttpRequest createRequest() {
		// The same RecommendVideoTask type is used here as in the video, article and image
		// recommend loaders.
		return new RecommendVideoTask(context, albumId, page);
	}

}

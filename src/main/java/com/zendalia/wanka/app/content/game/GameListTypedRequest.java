package com.zendalia.wanka.app.content.game;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.gamehot.GameHotListNetTask;
import com.zendalia.wanka.app.content.model.HjGameList.HjGameItem;

/**
 * 游戏列表-按分类查询游戏接口
 */
public class GameListTypedRequest extends GameListRequest {

	private int page;
	private String categoryId;

	public GameListTypedRequest(Context context, String categoryId,int page,
			ListCallback<HjGameItem> callback) {
		super(context, callback);
		this.page = page;
		this.categoryId=categoryId;
	}

	@Override
	protected HttpRequest createRequest() {
		// Reuses GameHotListNetTask with the category and page. Its response is parsed by
		// GameListRequest as an HjGameList.
		return new GameHotListNetTask(context,categoryId, page);
	}

}

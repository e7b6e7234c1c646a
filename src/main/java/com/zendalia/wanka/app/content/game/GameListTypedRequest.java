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

	private int typeId;
	private String name;

	public GameListTypedRequest(Context context, String name,int typeId,
			ListCallback<HjGameItem> callback) {
		super(context, callback);
		this.typeId = typeId;
		this.name=name;
	}

	@Override
	protected HttpRequest createRequest() {
		// Reuses GameHotListNetTask with the name and type id. Its response is parsed by
		// GameListRequest as an HjGameList.
		return new GameHotListNetTask(context,name, typeId);
	}

}

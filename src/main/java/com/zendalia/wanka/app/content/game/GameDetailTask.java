/*
 * GET task that asks for one game's detail, building its URL from the game-by-id template, the
 * game id and the common parameters.
 */
package com.zendalia.wanka.app.content.game;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.request.ApiUrls;
import com.zendalia.wanka.app.request.GetRequest;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * 游戏列表-按游戏ID查询游戏详情接口
 */
public class GameDetailTask extends GetRequest {

	private String gameId;

	public GameDetailTask(Context context, String id) {
		super(context);
		this.gameId = id;
	}

	@Override
	protected RunPolicy getRunPolicy() {
		return RunPolicy.addnew;
	}

	/**
	 * No headers are added to the GET request.
	 */
	@Override
	protected void prepareRequest(HttpUriRequest httpRequest) {

	}

	@Override
	public String getTaskName() {
		return "HjGameDetailNetTask";
	}

	@Override
	protected String buildUrl() {
		// The id fills the single placeholder of gameByIdUrl before the common parameters are
		// appended.
		return CommonInfoProducer.getInstance(context).appendCommonParams(String.format(ApiUrls.gameByIdUrl, gameId));
	}
}

package com.zendalia.wanka.app.content.game;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendalia.wanka.app.content.model.HjGameList;
import com.zendalia.wanka.app.request.ResponseErrorParser;

/**
 * 游戏列表解析
 */
public class GameListParser extends
		ResponseErrorParser<HjGameList> {

	/**
	 * Returns null for null, empty or invalid JSON output, which GameListRequest reports as a parse
	 * failure.
	 */
	public HjGameList parse(String output) {
		HjGameList gameList = null;
		if (TextUtils.isEmpty(output)) {
			return gameList;
		}

		Gson gson = new Gson();
		try {
			gameList = gson.fromJson(output, HjGameList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gameList;
	}
}

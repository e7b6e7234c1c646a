package com.zendalia.wanka.app.content.game;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendalia.wanka.app.content.model.HjGameDetail;
import com.zendalia.wanka.app.request.ResponseErrorParser;

/**
 * 游戏详情解析
 */
public class GameDetailParser extends
		ResponseErrorParser<HjGameDetail> {

	/**
	 * Returns null for null, empty or invalid JSON output; the request turns that into a parse
	 * failure.
	 */
	public HjGameDetail parse(String output) {
		HjGameDetail detail = null;
		if (TextUtils.isEmpty(output)) {
			return detail;
		}

		Gson gson = new Gson();
		try {
			detail = gson.fromJson(output, HjGameDetail.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return detail;
	}
}

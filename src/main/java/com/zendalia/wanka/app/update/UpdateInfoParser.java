/*
 * Turns the check reply JSON into HjAppUpdateInfo with Gson. It returns null for an empty body or
 * when Gson throws, and CheckUpdateTask treats that null as an error.
 */
package com.zendalia.wanka.app.update;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendalia.wanka.app.request.ResponseErrorParser;

/**
 * 解析服务器返回的json
 * 
 */
public class UpdateInfoParser extends ResponseErrorParser<HjAppUpdateInfo> {

	public HjAppUpdateInfo parse(String responseStr) {
		if (TextUtils.isEmpty(responseStr)) {
			return null;
		}
		
		Gson gson = new Gson();
		HjAppUpdateInfo info = null;
		try {
			info = gson.fromJson(responseStr, HjAppUpdateInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return info;
	}
}

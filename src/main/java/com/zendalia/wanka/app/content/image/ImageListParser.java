/*
 * Parses a list body into HjImgList with Gson and returns null for a null or empty string. Unlike
 * ImageDetailParser, it lets malformed JSON throw to the caller, and both list tasks catch that as
 * a parse error.
 */
package com.zendalia.wanka.app.content.image;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendalia.wanka.app.content.model.HjImgList;
import com.zendalia.wanka.app.request.ResponseErrorParser;

/**
 * @ClassName: ImageListParser
 * @Description: 图集列表数据解析类
 */
public class ImageListParser extends ResponseErrorParser<HjImgList> {

	public HjImgList parse(String json) {
		HjImgList list = null;

		if (!TextUtils.isEmpty(json)) {
			list = new Gson().fromJson(json, HjImgList.class);
		}

		return list;
	}
}

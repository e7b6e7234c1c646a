package com.zendalia.wanka.app.content.image;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendalia.wanka.app.content.model.HjImgDetail;
import com.zendalia.wanka.app.request.ResponseErrorParser;

/**
 * @ClassName: ImageDetailParser
 * @Description: 图集详情数据解析类
 * 
 */
public class ImageDetailParser extends ResponseErrorParser<HjImgDetail> {

	/**
	 * Returns null for a null or empty string without calling Gson, and for malformed JSON.
	 */
	public HjImgDetail parse(String json) {
		HjImgDetail imgDetail = null;

		if (!TextUtils.isEmpty(json)) {
			try {
				imgDetail = new Gson().fromJson(json, HjImgDetail.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return imgDetail;
	}
}

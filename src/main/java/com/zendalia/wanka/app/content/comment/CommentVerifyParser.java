package com.zendalia.wanka.app.content.comment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendalia.wanka.app.content.model.HjCommentVerifyResult;
import com.zendalia.wanka.app.request.ResponseErrorParser;

/**
 * 提交评论校验结果解析
 */
public class CommentVerifyParser extends
		ResponseErrorParser<HjCommentVerifyResult> {

	/**
	 * Returns null for null or empty output, which the request reports as a parse failure. Invalid
	 * JSON makes Gson throw instead.
	 */
	public HjCommentVerifyResult parse(String output) {
		HjCommentVerifyResult obj = null;
		if (TextUtils.isEmpty(output)) {
			return obj;
		}

		Gson gson = new Gson();
		obj = gson.fromJson(output, HjCommentVerifyResult.class);
		return obj;
	}
}

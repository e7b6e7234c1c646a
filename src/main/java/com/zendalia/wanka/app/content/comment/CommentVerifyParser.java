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
	 * Returns null for null, empty or invalid JSON output, which the request reports as a parse
	 * failure.
	 */
	public HjCommentVerifyResult parse(String output) {
		HjCommentVerifyResult result = null;
		if (TextUtils.isEmpty(output)) {
			return result;
		}

		Gson gson = new Gson();
		try {
			result = gson.fromJson(output, HjCommentVerifyResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}

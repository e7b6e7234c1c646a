package com.zendalia.wanka.app.content.comment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendalia.wanka.app.content.model.HjGameCommentList;
import com.zendalia.wanka.app.request.ResponseErrorParser;

/**
 * 评论列表解析
 */
public class CommentListParser extends
		ResponseErrorParser<HjGameCommentList> {

	/**
	 * Returns null for null, empty or invalid JSON output, which the request reports as a parse
	 * failure.
	 */
	public HjGameCommentList parse(String output) {
		HjGameCommentList commentList = null;
		if (TextUtils.isEmpty(output)) {
			return commentList;
		}

		Gson gson = new Gson();
		try {
			commentList = gson.fromJson(output, HjGameCommentList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commentList;
	}
}

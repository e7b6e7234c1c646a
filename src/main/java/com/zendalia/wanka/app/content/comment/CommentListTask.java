/*
 * GET task for one page of a game's comments, whose URL comes from the comment list template plus
 * the app's common parameters.
 */
package com.zendalia.wanka.app.content.comment;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.request.ApiUrls;
import com.zendalia.wanka.app.request.GetRequest;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * 评论列表接口
 */
public class CommentListTask extends GetRequest {

	private int page;
	private String gameId;

	public CommentListTask(Context context, String id, int page) {
		super(context);
		this.gameId = id;
		this.page = page;
	}

	@Override
	protected RunPolicy getRunPolicy() {
		return RunPolicy.addnew;
	}

	/**
	 * No extra headers are set on the GET request.
	 */
	@Override
	protected void prepareRequest(HttpUriRequest httpRequest) {

	}

	@Override
	public String getTaskName() {
		return "HjGameCommentListNetTask";
	}

	@Override
	protected String buildUrl() {
		// The game id fills the first placeholder and the page the second, so the argument order
		// must match the template in ApiUrls.commentListUrl.
		return CommonInfoProducer.getInstance(context).appendCommonParams(String.format(ApiUrls.commentListUrl, gameId, page));
	}
}

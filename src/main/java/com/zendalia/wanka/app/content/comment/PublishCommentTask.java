/*
 * POST task that sends one comment as a form body to the publish URL for a game. buildUrl places
 * the game id into the template and adds the common parameters. buildEntity URL-encodes the text
 * into a single content field, and prepareRequest sets the matching form content type.
 */
package com.zendalia.wanka.app.content.comment;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.log.Logger;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.request.ApiUrls;
import com.zendalia.wanka.app.request.PostRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;

/**
 * 提交评论接口
 */
class PublishCommentTask extends PostRequest {

	private static final Logger logger = Logger
			.getLogger("HjPublishCommentTask");

	private String content = "";
	private int type = 0;
	private String gameId = "";

	public PublishCommentTask(Context context, String id, String content,
			int type) {
		super(context);
		this.content = content;
		this.type = type;
		this.gameId = id;
	}

	@Override
	protected RunPolicy getRunPolicy() {
		return RunPolicy.addnew;
	}

	@Override
	protected void prepareRequest(HttpUriRequest httpRequest) {
		// Tells the server to decode the body built in buildEntity as form fields.
		httpRequest.setHeader("Content-type",
				"application/x-www-form-urlencoded");
	}

	@Override
	public String getTaskName() {
		return "HjPublishGameCommentNetTask";
	}

	@Override
	protected String buildUrl() {
		return CommonInfoProducer.getInstance(context).appendCommonParams(String.format(ApiUrls.publishCommentUrl,gameId));
	}

	@Override
	protected HttpEntity buildEntity() {
		// 表单内容需要编码，避免评论中的 & = 等字符破坏参数
		String encodedContent;
		try {
			// String.valueOf turns a null content into the text null. With UTF-8, "a&b=c" becomes
			// "a%26b%3Dc", and a space becomes "+".
			encodedContent = URLEncoder.encode(String.valueOf(content), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 is unavailable the raw text is sent, so & or = in it would split the field.
			encodedContent = String.valueOf(content);
		}
		StringBuffer sb = new StringBuffer();
		sb.append("content=").append(encodedContent);
		logger.debug("body==" + new String(sb));
		// After encoding the body is plain ASCII, so the default charset of getBytes leaves it
		// unchanged.
		return new ByteArrayEntity(new String(sb).getBytes());
	}
}

package com.zendalia.wanka.app.content.like;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.request.ApiUrls;
import com.zendalia.wanka.app.request.GetRequest;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Sends a like (vote) for one content; type is game, article, video or gallery. The reply is
 * {"succ":1} on success.
 */
public class SendLikeTask extends GetRequest {
	private String id;
	private String type;

	public SendLikeTask(Context context, String id, String type) {
		super(context);
		this.id = id;
		this.type = type;
	}

	@Override
	public String getTaskName() {
		return "HjSendLikeTask";
	}

	@Override
	protected RunPolicy getRunPolicy() {
		return RunPolicy.addnew;
	}

	@Override
	protected void prepareRequest(HttpUriRequest request) {
	}

	@Override
	protected String buildUrl() {
		String url = String.format(ApiUrls.voteUrl, type, id);
		return CommonInfoProducer.getInstance(context).appendCommonParams(url);
	}
}

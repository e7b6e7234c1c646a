/*
 * Builds the GET request for the update prompt page: the up_info address from the check reply,
 * with common parameters appended. LoadHtmlTask issues it and keeps the body as the page HTML.
 */
package com.zendalia.wanka.app.update;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.request.GetRequest;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * 发送请求，根据url获取html内容
 * 
 */
public class LoadHtmlNetTask extends GetRequest {

	private String upInfoUrl;

	public LoadHtmlNetTask(Context context, String upInfoUrl) {
		super(context);
		this.upInfoUrl = upInfoUrl;
	}

	@Override
	public String getTaskName() {
		return "HjLoadHtmlNetTask";
	}

	@Override
	protected String buildUrl() {
		return CommonInfoProducer.getInstance(context).appendCommonParams(upInfoUrl);
	}

	@Override
	protected RunPolicy getRunPolicy() {
		return RunPolicy.addnew;
	}
	
	@Override
	protected void prepareRequest(HttpUriRequest req) {}
}

/*
 * Builds the GET URL for the channel list. It has no parameters of its own, so the URL is the
 * fixed channel list address with the app's common parameters appended.
 */
package com.zendalia.wanka.app.content.strategy;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.request.ApiUrls;
import com.zendalia.wanka.app.request.GetRequest;

import org.apache.http.client.methods.HttpUriRequest;

public class StrategyListNetTask extends GetRequest {

	public StrategyListNetTask(Context context) {
		super(context);
	}
	
	@Override
	public String getTaskName() {
		return "HjGameStrategyListNetTask";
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
		String url = ApiUrls.channelListUrl;
		// The constant itself stays unchanged, since strings are immutable; only the returned,
		// extended copy is used.
		url = CommonInfoProducer.getInstance(context).appendCommonParams(url);
		return url;
	}
}

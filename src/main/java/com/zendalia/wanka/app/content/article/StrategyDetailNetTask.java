/*
 * Builds the GET request for one article's detail. The id fills the detail URL template, and the
 * app's common parameters are then appended.
 */
package com.zendalia.wanka.app.content.article;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.request.ApiUrls;
import com.zendalia.wanka.app.request.GetRequest;

import org.apache.http.client.methods.HttpUriRequest;

public class  StrategyDetailNetTask extends GetRequest {
	
	private String strategyId;
	
	public StrategyDetailNetTask(Context context, String strategyId) {
		super(context);
		this.strategyId = strategyId;
	}

	@Override
	public String getTaskName() {
		return "HjStrategyDetailNetTask";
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
		// The id is inserted by String.format before the common parameters are added, so only the
		// template, not the appended parameters, is scanned for format specifiers.
		String url = String.format(ApiUrls.articleByIdUrl, strategyId);
		url = CommonInfoProducer.getInstance(context).appendCommonParams(url);
		return url;
	}
}

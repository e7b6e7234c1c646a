/*
 * GET request for one page of the voice list. The URL is formatted from a template with the page
 * index, then CommonInfoProducer appends the app's shared parameters. The run policy is addnew,
 * and prepareRequest adds nothing to the request.
 */
package com.zendalia.wanka.record;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.request.GetRequest;

import org.apache.http.client.methods.HttpUriRequest;

public class VoiceListNetTask extends GetRequest {
	private int pageIndex;

	public VoiceListNetTask(Context context, int pageIndex) {
		super(context);
		this.pageIndex = pageIndex;
	}

	@Override
	protected RunPolicy getRunPolicy() {
		return RunPolicy.addnew;
	}

	@Override
	public String getTaskName() {
		return "HjVoiceListNetTask";
	}

	@Override
	protected void prepareRequest(HttpUriRequest request) {

	}

	@Override
	protected String buildUrl() {
		String url = String.format("test", pageIndex);
		url = CommonInfoProducer.getInstance(context).appendCommonParams(url);
		return url;
	}

}

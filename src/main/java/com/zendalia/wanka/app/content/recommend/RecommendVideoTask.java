/*
 * Builds the GET request behind every recommend loader. buildUrl fills the ApiUrls.albumDetailUrl
 * template with the album id and page, then has CommonInfoProducer append the shared parameters.
 * prepareRequest adds nothing to the request, and the run policy is RunPolicy.addnew.
 */
package com.zendalia.wanka.app.content.recommend;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.request.ApiUrls;
import com.zendalia.wanka.app.request.GetRequest;

import org.apache.http.client.methods.HttpUriRequest;

public class RecommendVideoTask extends GetRequest{
	private String albumId;
	private int page;
	public RecommendVideoTask(Context context,String albumId,int page){
		super(context);
		this.albumId = albumId;
		this.page = page;
	}

	@Override
	protected RunPolicy getRunPolicy() {
		return RunPolicy.addnew;
	}

	@Override
	protected void prepareRequest(HttpUriRequest request) {
	}

	@Override
	public String getTaskName() {
		return "HjVideoRecommendNetTask";
	}

	@Override
	protected String buildUrl() {
		// Album id and page fill the template in that order. The id is inserted as given.
		String url = String.format(ApiUrls.albumDetailUrl,albumId,page);
		// The shared parameters are added only after the template has been filled, so they come
		// after the album id and page in the final URL.
		url = CommonInfoProducer.getInstance(context).appendCommonParams(url);
		return url;
	}

}

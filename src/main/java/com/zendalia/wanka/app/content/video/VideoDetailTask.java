/*
 * Builds the GET request for one video's detail. buildUrl fills ApiUrls.videoByIdUrl with the
 * video id and appends the common parameters. prepareRequest adds nothing, and the run policy is
 * RunPolicy.addnew.
 */
package com.zendalia.wanka.app.content.video;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.request.ApiUrls;
import com.zendalia.wanka.app.request.GetRequest;

import org.apache.http.client.methods.HttpUriRequest;

public class VideoDetailTask extends GetRequest{
	private String videoId;
	public VideoDetailTask(Context context,String id){
		super(context);
		videoId = id;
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
		return "HjVideoDetailNetTask";
	}

	@Override
	protected String buildUrl() {
		// The id is placed in the URL unescaped, unlike the search keyword, which is encoded in
		// SearchVideoTask.
		String url = String.format(ApiUrls.videoByIdUrl,videoId);
		url = CommonInfoProducer.getInstance(context).appendCommonParams(url);
		return url;
	}

}

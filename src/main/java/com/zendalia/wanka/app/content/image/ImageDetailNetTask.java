/*
 * Builds the GET request for one image gallery. buildUrl formats ApiUrls.galleryByIdUrl with
 * imageId and appends the shared parameters from CommonInfoProducer. prepareRequest leaves the
 * request unchanged.
 */
package com.zendalia.wanka.app.content.image;

import android.content.Context;
import android.util.Log;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.request.ApiUrls;
import com.zendalia.wanka.app.request.GetRequest;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * @ClassName: ImageDetailNetTask
 * @Description: 图集详情业务逻辑执行线程
 * 
 */
public class ImageDetailNetTask extends GetRequest {
	private String imageId;

	public ImageDetailNetTask(Context context, String imageId) {
		super(context);
		this.imageId = imageId;
	}

	@Override
	protected void prepareRequest(HttpUriRequest request) {
		
	}

	@Override
	public String getTaskName() {
		return "HjImageDetailNetTask";
	}
	
	@Override
	protected RunPolicy getRunPolicy() {
		return RunPolicy.addnew;
	}

	@Override
	protected String buildUrl() {
		String url = String.format(ApiUrls.galleryByIdUrl, imageId);
		// Logs the final URL at debug level under the tag "tag". appendCommonParams runs twice,
		// once for this log and once for the returned value.
		Log.d("tag", CommonInfoProducer.getInstance(context).appendCommonParams(url));
		return CommonInfoProducer.getInstance(context).appendCommonParams(url);
	}

}

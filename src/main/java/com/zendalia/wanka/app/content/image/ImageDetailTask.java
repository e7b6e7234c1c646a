/*
 * Requests one gallery's detail. createRequest builds an ImageDetailNetTask for the stored
 * imageId, and ImageDetailBaseTask turns the result into DetailCallback calls.
 */
package com.zendalia.wanka.app.content.image;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.content.DetailCallback;
import com.zendalia.wanka.app.content.model.HjImgDetail;

/**
 * @ClassName: ImageDetailTask
 * @Description: 图集详情业务逻辑的实现类
 * 
 */
public class ImageDetailTask extends ImageDetailBaseTask {
	private String imageId;
	
	public ImageDetailTask(Context context, String imageId, DetailCallback<HjImgDetail> callback) {
		super(context, callback);
		this.imageId = imageId;
	}

	@Override
	protected HttpRequest createRequest() {
		return new ImageDetailNetTask(context, imageId);
	}
}

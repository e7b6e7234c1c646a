package com.zendalia.wanka.app.request;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpMethod2;

public abstract class PostRequest extends ApiRequest {

	/**
	 * Unlike GetRequest, buildEntity is left to subclasses here.
	 */
	public PostRequest(Context context) {
		super(context, HttpMethod2.Post);
	}

}

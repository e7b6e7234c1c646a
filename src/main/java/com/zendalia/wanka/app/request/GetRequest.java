package com.zendalia.wanka.app.request;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpMethod2;

import org.apache.http.HttpEntity;

public abstract class GetRequest extends ApiRequest {

	public GetRequest(Context context) {
		super(context, HttpMethod2.Get);
	}

	/**
	 * GET requests never carry a body; final keeps subclasses from adding one.
	 */
	@Override
	protected final HttpEntity buildEntity() {
		return null;
	}

}

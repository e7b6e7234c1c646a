/*
 * Base for GET requests: fixes the verb to Get, and its final buildEntity returns null, so no
 * request body is sent and subclasses cannot add one.
 */
package com.zendalia.wanka.app.request;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpVerb;

import org.apache.http.HttpEntity;

public abstract class GetRequest extends ApiRequest {

	public GetRequest(Context context) {
		super(context, HttpVerb.Get);
	}

	@Override
	protected final HttpEntity buildEntity() {
		return null;
	}

}

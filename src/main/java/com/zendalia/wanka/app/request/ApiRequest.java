/*
 * Base of the API requests: passes the HTTP verb to the parent constructor and sets the cached
 * User-Agent from UserAgent on every request.
 */
package com.zendalia.wanka.app.request;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpVerb;
import com.zendalia.wanka.app.base.http.HttpRequest;

abstract class ApiRequest extends HttpRequest {

	public ApiRequest(Context context, HttpVerb method) {
		super(context, method);
		this.setUserAgent(UserAgent.buildUserAgent(context));
	}

}

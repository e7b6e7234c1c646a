/*
 * Base for POST requests: fixes the verb to Post and adds nothing else.
 */
package com.zendalia.wanka.app.request;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpVerb;

public abstract class PostRequest extends ApiRequest {

	public PostRequest(Context context) {
		super(context, HttpVerb.Post);
	}

}

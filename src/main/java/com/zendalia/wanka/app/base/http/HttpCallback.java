package com.zendalia.wanka.app.base.http;

import org.apache.http.HttpResponse;

/**
 * Result of HttpRequest.execute(), called on the thread that runs it.
 */
public interface HttpCallback {

	default void onStart() {
	}

	/** No response arrived. */
	void onNetworkError();

	/** A response with a status other than 200. */
	void onHttpError(HttpResponse response);

	/** A response with status 200; the body is still unread. */
	void onResponseParsed(HttpResponse response);
}

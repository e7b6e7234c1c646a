/*
 * A callback whose one method receives the HttpRequest object itself.
 */
package com.zendalia.wanka.app.base.http;

public interface ResponseListener {

	void onResponse(HttpRequest request);
}

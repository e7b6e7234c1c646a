/*
 * Runs a request's execute on the thread that AsyncRequestRunner starts. Results go through the
 * callback set on the request beforehand.
 */
package com.zendalia.wanka.app.request;

import com.zendalia.wanka.app.base.http.HttpRequest;

class AsyncRunnable implements Runnable {

	final AsyncRequestRunner owner;
	final HttpRequest request;

	AsyncRunnable(AsyncRequestRunner owner, HttpRequest request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public void run() {
		request.execute();
	}

}

/*
 * Builds a request through createRequest and either runs it on a new thread or hands it to a
 * response listener. execute registers the runner as the request's HttpCallback before either
 * path, so results come back through this runner.
 */
package com.zendalia.wanka.app.request;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpCallback;
import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.http.ResponseListener;

public abstract class AsyncRequestRunner implements HttpCallback {
	private ResponseListener listener = null;

	protected Context context = null;

	public AsyncRequestRunner(Context context) {
		this.context = context;
	}

	/**
	 * Creates the request to execute.
	 */
	protected abstract HttpRequest createRequest();

	private void startAsync(HttpRequest request) {
		AsyncRunnable runnable = new AsyncRunnable(this, request);
		// The thread is named after the request's task name.
		Thread thread = new Thread(runnable, request.getTaskName());
		thread.start();
	}

	private void notifyListener(HttpRequest request) {
		if (listener != null) {
			listener.onResponse(request);
		}
	}

	/**
	 * Each call creates a new request, so calling it twice sends two requests.
	 */
	public void execute() {
		HttpRequest request = createRequest();
		request.setCallback(this);
		// With no listener, the request runs on its own thread; with a listener, that listener
		// receives the request instead, and it is not executed here.
		if (listener == null) {
			startAsync(request);
		} else {
			notifyListener(request);
		}
	}

}

/*
 * Base for statistics requests: a subclass builds the HttpRequest, and execute attaches this
 * processor as its HttpCallback and, with no listener set, starts it on its own thread. isActive
 * defers to a replaceable ActiveChecker.
 */
package com.zendalia.wanka.app.statistic;

import com.zendalia.wanka.app.base.http.ActiveChecker;
import com.zendalia.wanka.app.base.http.DefaultActiveChecker;
import com.zendalia.wanka.app.base.http.HttpCallback;
import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.http.ResponseListener;

public abstract class StatisticProcessor implements HttpCallback {
	
	protected abstract HttpRequest createRequest();
	
	private ResponseListener listener = null;
	private ActiveChecker activeChecker = new DefaultActiveChecker();
	
	private void startTask(HttpRequest request) {
		ProcessRunnable r = new ProcessRunnable(this, request);
		new Thread(r, request.getTaskName()).start();
	}
	
	private void notifyListener(HttpRequest request) {
		if (listener != null) {
			listener.onResponse(request);
		}
	}
	
	public void setActiveChecker(ActiveChecker activeChecker) {
		this.activeChecker = activeChecker;
	}
	
	/**
	 * Each call builds a fresh request through createRequest; when a listener is set, the request
	 * goes to it instead of being started here.
	 */
	public void execute() {
		HttpRequest request = createRequest();
		request.setCallback(this);
		if (listener == null) {
			startTask(request);
		} else {
			notifyListener(request);
		}
	}
	
	public boolean isActive() {
		return activeChecker.isEnabled();
	}
}

/*
 * Carries an HttpRequest so StatisticProcessor can run its execute on a new thread named after the
 * task.
 */
package com.zendalia.wanka.app.statistic;

import com.zendalia.wanka.app.base.http.HttpRequest;

class ProcessRunnable implements Runnable {
	final StatisticProcessor owner;
	final HttpRequest task;
	
	ProcessRunnable(StatisticProcessor owner, HttpRequest task) {
		this.owner = owner;
		this.task = task;
	}
	
	@Override
	public void run() {
		task.execute();
	}
}

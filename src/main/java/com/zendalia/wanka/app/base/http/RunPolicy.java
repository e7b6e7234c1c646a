package com.zendalia.wanka.app.base.http;

/**
 * Run policy of a request: addnew always sends; singleold skips while a request of the same task
 * name is running.
 */
public enum RunPolicy {
	addnew, singleold
}

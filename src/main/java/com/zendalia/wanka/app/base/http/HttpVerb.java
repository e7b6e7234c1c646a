package com.zendalia.wanka.app.base.http;

/**
 * HTTP verb of a request.
 */
public enum HttpVerb {
	Get, Post
}

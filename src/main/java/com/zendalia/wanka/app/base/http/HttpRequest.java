package com.zendalia.wanka.app.base.http;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

/**
 * One HTTP request. execute() sends it on the calling thread (through the JVM's proxy settings)
 * and reports the result to the callback: status 200 to onResponseParsed, any other status to
 * onHttpError, no response to onNetworkError.
 */
public abstract class HttpRequest {
	private static final String TAG = "HttpRequest";
	/** Task names of the singleold requests now running. */
	private static final Set<String> running = new HashSet<String>();

	protected Context context;
	private final HttpVerb method;
	private String userAgent = null;
	private HttpCallback callback = null;

	public HttpRequest(Context context, HttpVerb method) {
		this.context = context;
		this.method = method;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public void setCallback(HttpCallback callback) {
		this.callback = callback;
	}

	/** Names the request (and the thread it runs on); never null. */
	public abstract String getTaskName();

	protected abstract RunPolicy getRunPolicy();

	protected abstract String buildUrl();

	/** Called before sending, e.g. to set headers. */
	protected abstract void prepareRequest(HttpUriRequest request);

	/** The body of a POST, or null. */
	protected abstract HttpEntity buildEntity();

	public void execute() {
		String name = null;
		try {
			if (getRunPolicy() == RunPolicy.singleold) {
				synchronized (running) {
					if (!running.add(getTaskName())) {
						return;
					}
				}
				name = getTaskName();
			}
			send();
		} catch (Throwable e) {
			Log.w(TAG, "request failed", e);
		} finally {
			if (name != null) {
				synchronized (running) {
					running.remove(name);
				}
			}
		}
	}

	private void send() throws Exception {
		HttpCallback cb = callback;
		if (cb != null) {
			cb.onStart();
		}
		CloseableHttpClient client = null;
		HttpResponse response = null;
		try {
			String url = buildUrl();
			HttpRequestBase request;
			if (method == HttpVerb.Post) {
				HttpPost post = new HttpPost(url);
				HttpEntity entity = buildEntity();
				if (entity != null) {
					post.setEntity(entity);
				}
				request = post;
			} else {
				request = new HttpGet(url);
			}
			if (userAgent != null) {
				request.setHeader("User-Agent", userAgent);
			}
			prepareRequest(request);
			// Plain http only, which every host of the app uses: the https socket factory of
			// HttpClient 4.5 does not load beside the platform's older org.apache.http classes.
			client = HttpClientBuilder.create().useSystemProperties()
					.setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder
							.<ConnectionSocketFactory> create()
							.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
					.build();
			response = client.execute(request);
		} catch (Throwable e) {
			Log.w(TAG, getTaskName() + ": no response", e);
			response = null;
		}
		try {
			if (cb == null) {
				return;
			}
			if (response == null) {
				cb.onNetworkError();
			} else if (response.getStatusLine().getStatusCode() == 200) {
				cb.onResponseParsed(response);
			} else {
				cb.onHttpError(response);
			}
		} finally {
			if (client != null) {
				client.close();
			}
		}
	}
}

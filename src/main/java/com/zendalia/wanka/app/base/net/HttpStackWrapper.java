package com.zendalia.wanka.app.base.net;

import android.content.Context;
import android.text.TextUtils;

import org.apache.http.impl.client.SystemDefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

/**
 * HttpClient for Volley's HttpClientStack: follows the JVM's proxy settings and sends the given
 * user agent when it is not empty.
 */
@SuppressWarnings("deprecation")
public class HttpStackWrapper extends SystemDefaultHttpClient {

	public HttpStackWrapper(Context context, String userAgent) {
		super();
		if (!TextUtils.isEmpty(userAgent)) {
			HttpProtocolParams.setUserAgent(getParams(), userAgent);
		}
	}
}

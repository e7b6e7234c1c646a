/*
 * Builds the activation POST. The URL gets common parameters appended, and the body is a
 * form-encoded string with the activation time, the channel id and a signature digest. The
 * content-type header is set to match that form.
 */
package com.zendalia.wanka.app.statistic.active;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.log.Logger;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.base.crypto.Md5Util;
import com.zendalia.wanka.app.base.util.CommonUtils;
import com.zendalia.wanka.app.request.PostRequest;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;

public class ActiveTask extends PostRequest {
	private static final Logger LOG = Logger.getLogger("HjActiveTask");

	/**
	 * Seconds since the epoch, fixed when the task is constructed rather than when it is sent; for
	 * example 1700000000123 ms becomes 1700000000.
	 */
	private long startTime = System.currentTimeMillis() / 1000;
	private Context context = null;

	public ActiveTask(Context context) {
		super(context);
		this.context = context.getApplicationContext();
	}

	@Override
	public String getTaskName() {
		return "HjActiveTask";
	}

	@Override
	protected RunPolicy getRunPolicy() {
		return RunPolicy.singleold;
	}

	@Override
	protected String buildUrl() {
		return CommonInfoProducer.getInstance(context).appendCommonParams("http://data.stats.example/api/sdk/activate?");
	}

	@Override
	protected HttpEntity buildEntity() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("active_time=").append(startTime).append("&");
		buffer.append("channel_id=").append(
				CommonInfoProducer.getInstance(context).getEncodedChannelId())
				.append("&");
		// The sign value is the MD5 hex of the app signature string for this package; it is
		// appended last, with no trailing ampersand.
		buffer.append("sign="
				+ Md5Util.md5Hex(CommonUtils.getAppSignature(context,
						context.getPackageName()).getBytes(), false));
		String body = new String(buffer);
		LOG.info("body=" + body);
		// getBytes uses the platform default charset.
		return new ByteArrayEntity(body.getBytes());
	}

	@Override
	protected void prepareRequest(HttpUriRequest request) {
		// The header must match the form-style body built in buildEntity.
		request.setHeader("Content-type", "application/x-www-form-urlencoded");
	}
}

/*
 * Builds the GET request that asks the server whether a newer version exists; CheckUpdateTask uses
 * it as its request. The URL carries the caller's check type and the stored active time, and the
 * shared common parameters are appended last.
 */
package com.zendalia.wanka.app.update;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.request.GetRequest;
import com.zendalia.wanka.app.statistic.active.ActiveStateStore;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * 向服务器请求检查更新
 * 
 */
public class CheckUpdateNetTask extends GetRequest {

	private final String tag = "HjAppUpdateNetTask";
	private String type;

	public CheckUpdateNetTask(Context context, String type) {
		super(context);
		this.type = type;
	}

	@Override
	public String getTaskName() {
		return tag;
	}

	@Override
	protected String buildUrl() {
		// The active time read here is sent as the atime query value, and
		// UpdateManager.shouldAutoCheck only starts automatic checks when this same value is above
		// zero.
		final long activeTime = new ActiveStateStore(
				context).getActiveTime();
		String url = String.format(
				"http://updates.example/api/version/checkUpdate?type=%s&atime=%d&c_ver=1", type,
				activeTime);
		return CommonInfoProducer.getInstance(context).appendCommonParams(url);
	}

	@Override
	protected RunPolicy getRunPolicy() {
		return RunPolicy.addnew;
	}

	@Override
	protected void prepareRequest(HttpUriRequest req) {}
}

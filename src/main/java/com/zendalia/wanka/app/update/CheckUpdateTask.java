/*
 * Runs the version check in the background and turns its outcome into UpdateListener callbacks. A
 * parsed reply with a non-empty up_info starts LoadHtmlTask, which fetches the prompt page before
 * onUpdateAvailable fires. An empty up_info means no update, and network, HTTP or parse failures
 * end in onError.
 */
package com.zendalia.wanka.app.update;

import android.content.Context;
import android.text.TextUtils;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

/**
 * 检测更新任务
 * 
 */
public class CheckUpdateTask extends AsyncRequestRunner {

	private UpdateListener listener;
	private String type;

	public CheckUpdateTask(Context context, String type, UpdateListener listener) {
		super(context);
		this.listener = listener;
		this.type = type;
	}

	@Override
	public void onNetworkError() {
		if (listener != null) {
			listener.onError();
		}
	}

	@Override
	public void onHttpError(HttpResponse response) {
		if (listener != null) {
			listener.onError();
		}
	}

	@Override
	protected HttpRequest createRequest() {
		return new CheckUpdateNetTask(context, type);
	}

	@Override
	public void onResponseParsed(HttpResponse response) {
		// With no listener the response is never read, since every outcome here only feeds the
		// listener.
		if (listener != null) {

			String responseStr = JsonUtils.responseToString(response);

			final UpdateInfoParser parser = new UpdateInfoParser();
			HjAppUpdateInfo info = parser.parse(responseStr);
			if ((info != null) && !TextUtils.isEmpty(info.getUp_info())) {
				// 请求html内容
				new LoadHtmlTask(context, info.getUp_info(), info, listener)
						.execute();
			} else if (info != null && TextUtils.isEmpty(info.getUp_info())) {
				//没有更新
				listener.onNoUpdate();
			} else {
				// Reached when the body was empty or could not be parsed, because UpdateInfoParser
				// returns null in both cases.
				listener.onError();
			}
		}
	}
}

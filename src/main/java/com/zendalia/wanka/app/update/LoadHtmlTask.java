/*
 * Second step of the update check. It fetches the page named by up_info and stores the body in the
 * same HjAppUpdateInfo, and only then reports onUpdateAvailable. Network and HTTP failures report
 * onError instead.
 */
package com.zendalia.wanka.app.update;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

/**
 * 加载html后，更新HjAppUpdateInfo.htmlContent内容
 * 
 */
public class LoadHtmlTask extends AsyncRequestRunner {

	private UpdateListener listener;
	private String upInfoUrl;
	private HjAppUpdateInfo info;

	public LoadHtmlTask(Context context, String upInfoUrl, HjAppUpdateInfo info, UpdateListener listener) {
		super(context);
		this.upInfoUrl = upInfoUrl;
		this.listener = listener;
		this.info = info;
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
		return new LoadHtmlNetTask(context, upInfoUrl);
	}

	@Override
	public void onResponseParsed(HttpResponse response) {
		String responseStr = JsonUtils.responseToString(response);
		// The body is stored even when no listener is set; the dialog later refuses to show if
		// this HTML is empty.
		info.setHtmlContent(responseStr);
		if (listener != null) {
			listener.onUpdateAvailable(info);
		}
	}
}

/*
 * Sends the activation report and records success. execute runs only while the active checker is
 * enabled, createRequest builds an ActiveTask, and a successful parsed response marks the state
 * store active with the server time. Errors are only logged, so the state changes on success
 * alone.
 */
package com.zendalia.wanka.app.statistic.active;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendalia.wanka.app.base.log.Logger;
import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.statistic.StatisticProcessor;
import com.zendalia.wanka.app.statistic.model.HjActiveResponseInfo;

import org.apache.http.HttpResponse;

public class ActiveProcessor extends StatisticProcessor {

	private static final Logger LOG = Logger.getLogger("HjActiveProcessor");

	private Context context = null;
	private ActiveStateStore stateStore = null;
	
	public ActiveProcessor(Context context, ActiveStateStore stateStore) {
		this.context = context;
		this.stateStore = stateStore;
	}

	@Override
	public void onHttpError(HttpResponse response) {
		String s = JsonUtils.responseToString(response);
		LOG.error("onHttpError. StatusCode = "
				+ response.getStatusLine().getStatusCode() + ";errorInfo = "
				+ s);
	}

	@Override
	public void onNetworkError() {
		LOG.error("onNetworkError");
	}

	@Override
	public void onResponseParsed(HttpResponse response) {
		String s = JsonUtils.responseToString(response);
		// An empty body counts as a failed activation and leaves the store untouched.
		if (!TextUtils.isEmpty(s)) {
			Gson gson = new Gson();
			HjActiveResponseInfo info = gson.fromJson(s, HjActiveResponseInfo.class);
			// Success is judged only by a non-empty succ field; any other parsed content takes the
			// error branch.
			if (info != null && !TextUtils.isEmpty(info.getSucc())) {
				LOG.info("record ActiveFlag, response==" + s);
				// With a null store the success is only logged and nothing is recorded.
				if(stateStore != null){
					LOG.info("info.getStime() =======" + info.getStime());
					stateStore.markActive(info.getStime());
				}
			} else {
				LOG.error("not really active!!!maybe network respond error!!!");
			}
		}else{
			LOG.error("not really active!!!maybe network respond error!!!");
		}
	}

	@Override
	protected HttpRequest createRequest() {
		return new ActiveTask(context);
	}
	
	@Override
	public void execute() {
		// The check goes through the processor's active checker, which is DefaultActiveChecker
		// unless setActiveChecker replaced it.
		if (isActive()) {
			super.execute();
		} else {
			LOG.error("HjActiveProcessor doesnot process, because not enable.");
		}
	}
}

/*
 * Reads the like request's JSON reply. When "succ" equals 1, the game is recorded as praised in
 * ContentStorage and what 3 is posted to the activity's handler; otherwise what 4 is posted.
 */
package com.zendalia.wanka.app.game;

import com.zendalia.wanka.app.base.http.HttpCallback;
import com.zendalia.wanka.app.base.storage.ContentStorage;
import com.zendalia.wanka.app.base.util.JsonUtils;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

class LikeResponseCallback implements HttpCallback {
	
	final GameDetailActivity activity;

	LikeResponseCallback(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHttpError(HttpResponse response) {
	}

	@Override
	public void onResponseParsed(HttpResponse response) {
		try {
			String result = JsonUtils.responseToString(response);
			JSONObject jo = new JSONObject(result);
			if (jo.has("succ") && jo.getInt("succ") == 1) {
				ContentStorage.getInstance(activity).addPraised(activity.gameId);
				activity.handler.sendEmptyMessage(3);
			} else {
				activity.handler.sendEmptyMessage(4);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			activity.handler.sendEmptyMessage(4);
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onNetworkError() {
	}

}

/*
 * Handles the server's reply to a like request. A JSON object whose succ equals 1 records the
 * video as praised in ContentStorage and sends code 3 to the activity's handler. Any other reply
 * sends code 4.
 */
package com.zendalia.wanka.app.video;

import com.zendalia.wanka.app.base.http.HttpCallback;
import com.zendalia.wanka.app.base.storage.ContentStorage;
import com.zendalia.wanka.app.base.util.JsonUtils;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

class VideoPraiseCallback implements HttpCallback {
	final VideoDetailActivity activity;
	
	VideoPraiseCallback(VideoDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onHttpError(HttpResponse response) {
		
	}

	@Override
	public void onResponseParsed(HttpResponse response) {
		try {
			String responseString = JsonUtils.responseToString(response);
			JSONObject jsonObject = new JSONObject(responseString);
			// A missing succ counts as a refusal. Unparsable JSON falls into the catch, which only
			// prints, so no message is sent and the button keeps its icon.
			if (!jsonObject.has("succ") || jsonObject.getInt("succ") != 1) {
				activity.handler.sendEmptyMessage(4);
			} else {
				ContentStorage.getInstance(activity).addPraised(activity.videoId);
				activity.handler.sendEmptyMessage(3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNetworkError() {
		
	}

}

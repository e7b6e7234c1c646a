/*
 * Hands the game-detail load result to GameDetailActivity's handler. A failure posts what 2 with
 * the status, code and message in a Bundle; a success posts what 1.
 */
package com.zendalia.wanka.app.game;

import android.os.Bundle;
import android.os.Message;

import com.zendalia.wanka.app.content.model.HjGameDetail;

class DetailCallback implements com.zendalia.wanka.app.content.DetailCallback<HjGameDetail> {

	final GameDetailActivity activity;

	DetailCallback(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int httpStatusCode, int errorCode, String errorMessage) {
		Message message = activity.handler.obtainMessage(2);
		Bundle bundle = new Bundle();
		bundle.putInt("httpStatusCode", httpStatusCode);
		bundle.putInt("errorCode", errorCode);
		bundle.putString("errorMessage", errorMessage);
		message.setData(bundle);
		activity.handler.sendMessage(message);
	}

	@Override
	public void onDetail(HjGameDetail result) {
		// The detail is stored before posting, so DetailHandler finds gameDetail set when it
		// handles what 1.
		activity.gameDetail = result;
		activity.handler.sendEmptyMessage(1);
	}

}

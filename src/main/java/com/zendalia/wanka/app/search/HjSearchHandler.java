/*
 * Carries out the two history actions sent by the history list's listeners: clearing the stored
 * history and searching a chosen keyword.
 */
package com.zendalia.wanka.app.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class HjSearchHandler extends Handler {
	final HjSearchActivity activity;

	HjSearchHandler(HjSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Clears the shared list in place, so the history fragment built next is empty. Only the
		// count is stored, so the old keys are not read again.
		case 0:
			activity.history.clear();
			SharedPreferences.Editor editor = activity.getSharedPreferences(
					"search_history", Context.MODE_PRIVATE).edit();
			editor.putInt("search_history_count", activity.history.size());
			editor.commit();
			activity.removeFragment();
			activity.currentFragment = new SearchHistoryFragment(
					activity.history, activity.historyHandler);
			activity.showFragment();
			break;
		case 1:
			Bundle data = msg.getData();
			String keyword = data.getString("keyword");
			activity.keywordInput.setText(keyword);
			// The text is set first because switchSearchType reads the keyword from keywordInput.
			activity.switchSearchType(activity.selectedType, null);
			break;
		default:
			break;
		}
	}

}

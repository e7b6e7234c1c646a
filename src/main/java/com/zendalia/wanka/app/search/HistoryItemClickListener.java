/*
 * Sends the keyword of a tapped history row to the history handler as message 1. The handler puts
 * it in the search box and runs a search for it.
 */
package com.zendalia.wanka.app.search;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

class HistoryItemClickListener implements View.OnClickListener {
	final SearchHistoryFragment fragment;
	final TextView history_keyword;

	HistoryItemClickListener(SearchHistoryFragment fragment, TextView history_keyword) {
		this.fragment = fragment;
		this.history_keyword = history_keyword;
	}

	@Override
	public void onClick(View view) {
		// obtainMessage takes a pooled Message, and getData creates its bundle if none exists, so
		// the keyword stored below travels on the message that is sent.
		Message msg = fragment.handler.obtainMessage(1);
		Bundle data = msg.getData();
		data.putString("keyword", history_keyword.getText().toString());
		fragment.handler.sendMessage(msg);
	}

}

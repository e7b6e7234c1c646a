/*
 * Asks the search activity's handler to clear all search history by sending an empty message with
 * what 0.
 */
package com.zendalia.wanka.app.search;

import android.view.View;

/**
 * 删除搜索历史
 */
class ClearHistoryClickListener implements View.OnClickListener {
	final SearchHistoryFragment fragment;

	ClearHistoryClickListener(SearchHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.handler.sendEmptyMessage(0);
	}

}

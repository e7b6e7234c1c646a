/*
 * Updates a GameBaseFragment's list views from load messages, ignoring any that arrive once the
 * fragment is no longer added. What 1 shows the empty view when no data is held, and what 2
 * handles a failure. What 3 appends a page and what 4 replaces the list. Cases 1 to 4 each end the
 * list's refresh.
 */
package com.zendalia.wanka.app.game;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.zendalia.wanka.app.R;

class ListHandler extends Handler {

	final GameBaseFragment fragment ;
	
	ListHandler(GameBaseFragment fragment){
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (!fragment.isAdded()) {
			return;
		}
		switch (msg.what) {
		case 1:
			if (fragment.gameData == null || fragment.gameData.isEmpty()) {
				fragment.emptyView.setVisibility(View.VISIBLE);
				((ImageView)fragment.emptyView.findViewById(R.id.empty_img)).setImageResource(R.drawable.nomore_localgame);
				fragment.loadingView.setVisibility(View.GONE);
				fragment.contentView.setVisibility(View.GONE);
				fragment.errorView.setVisibility(View.GONE);
			}
			fragment.listView.onRefreshComplete();
			break;
		case 2:
			// Once data has loaded, a failure goes to handleUnusedMessage instead of replacing the
			// content with the error view.
			if (fragment.dataLoaded) {
				fragment.handleUnusedMessage(msg);
			} else {
				fragment.loadingView.setVisibility(View.GONE);
				fragment.contentView.setVisibility(View.GONE);
				fragment.errorView.setVisibility(View.VISIBLE);
			}
			fragment.listView.onRefreshComplete();
			break;
		case 3:
			fragment.handleLoadResult(msg);
			if (fragment.adapter != null) {
				fragment.adapter.notifyDataSetChanged();
			}
			fragment.pageIndex++;
			fragment.listView.onRefreshComplete();
			break;
		case 4:
			if (fragment.gameData != null) {
				fragment.gameData.clear();
			}
			fragment.rank = 0;
			fragment.pageIndex = 1;
			fragment.handleLoadResult(msg);
			if (fragment.adapter != null) {
				fragment.adapter.notifyDataSetChanged();
			}
			// A refresh resets pageIndex to 1 and rank to 0 before loading, so after what 4
			// pageIndex is 2.
			fragment.pageIndex++;
			fragment.listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}

}

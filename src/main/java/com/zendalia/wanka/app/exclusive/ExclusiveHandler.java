/*
 * Turns the result codes that HotGameCallback and loadData send into view switches, list updates
 * and paging on the exclusive games screen. It is created while the activity is being constructed,
 * so it runs on the main thread and can touch views directly. It reads and writes the activity's
 * shared state (gameMaps, pageIndex, rankCounter, contentShown) and ends the pull-to-refresh
 * animation after data, empty and failure results.
 */
package com.zendalia.wanka.app.exclusive;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.zendalia.wanka.app.R;

class ExclusiveHandler extends Handler {

	final HjExclusiveActivity activity;

	ExclusiveHandler(HjExclusiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		// Empty result: the empty image appears only if no rows are on screen yet, so an empty
		// later page leaves the current list in place.
		case 1:
			if (activity.gameMaps == null || activity.gameMaps.isEmpty()) {
				activity.emptyView.setVisibility(View.VISIBLE);
				((ImageView) activity.emptyView.findViewById(R.id.empty_img)).setImageResource(R.drawable.nomore_localgame);
				activity.loadingView.setVisibility(View.GONE);
				activity.contentView.setVisibility(View.GONE);
				activity.errorView.setVisibility(View.GONE);
			}
			activity.pullListView.onRefreshComplete();
			break;
		// Failure: once content has been shown, the message goes to onExtraMessage and the list
		// stays. Before that, the error view replaces the loading and content views.
		case 2:
			if (activity.contentShown) {
				activity.onExtraMessage(msg);
			} else {
				activity.loadingView.setVisibility(View.GONE);
				activity.contentView.setVisibility(View.GONE);
				activity.errorView.setVisibility(View.VISIBLE);
			}
			activity.pullListView.onRefreshComplete();
			break;
		case 3:// 加载更多
			activity.gameItems.clear();
			activity.handleGameList(msg);
			if (activity.adapter != null)
				activity.adapter.notifyDataSetChanged();
			// Advances after each delivered page, so the next pull from the end asks for the
			// following page.
			activity.pageIndex++;
			activity.pullListView.onRefreshComplete();
			break;
		case 4:// 刷新
			// Refresh restarts ranking and paging: the rows and the rank counter are reset, so the
			// new first page is numbered from 1 and pageIndex goes from 1 to 2.
			if (activity.gameMaps != null)
				activity.gameMaps.clear();
			activity.rankCounter = 0;
			activity.pageIndex = 1;
			activity.handleGameList(msg);
			if (activity.adapter != null)
				activity.adapter.notifyDataSetChanged();

			activity.pageIndex++;
			activity.pullListView.onRefreshComplete();
			break;
		case 5:// 页面第一次展示，第一次加载数据时
			activity.requestHotGames(1, 3);
			break;
		case 6:
			// loadData sends this just before an online request.
			activity.tipText.setVisibility(View.VISIBLE);
			break;
		case 20:
			activity.loadData(3);
			break;
		default:
			break;
		}
	}
}

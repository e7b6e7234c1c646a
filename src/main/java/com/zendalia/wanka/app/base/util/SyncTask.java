/*
 * Background body of a sync run. It sends a LocalGameListRequest, with SyncCallback handling the
 * reply, only when AppListDiffer returns a non-empty list. Otherwise nothing is sent and no
 * handler message follows.
 */
package com.zendalia.wanka.app.base.util;

import com.zendalia.wanka.app.content.game.LocalGameListRequest;
import com.zendalia.wanka.app.statistic.cache.AppListDiffer;

import java.util.ArrayList;

class SyncTask implements Runnable {
	
	final LocalGameSync owner;

	SyncTask(final LocalGameSync owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ArrayList<String> list = AppListDiffer.getAppListToSend(owner.activity);
		if (list != null && list.size() != 0) {
			new LocalGameListRequest(owner.activity, list, new SyncCallback(this)).execute();
		}
	}

}

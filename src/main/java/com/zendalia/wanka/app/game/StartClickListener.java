package com.zendalia.wanka.app.game;

import android.view.View;
import android.widget.Toast;

class StartClickListener implements android.view.View.OnClickListener {

	final GameDetailAdapter adapter;

	StartClickListener(GameDetailAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		// Only games marked local are launched; others, and those that cannot be launched, get a
		// toast asking the user to download first.
		if (!adapter.localGame || !adapter.launchGame()) {
			Toast.makeText(adapter.context, "不是本地游戏请下载后再启动", Toast.LENGTH_SHORT)
					.show();
		}
	}

}

/*
 * Opens TweetActivity with the adapter's game id when the adapter's tweetEnabled flag is set;
 * otherwise it shows the tweet_function_remind toast and starts nothing.
 */
package com.zendalia.wanka.app.game;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.record.TweetActivity;

class TweetClickListener implements android.view.View.OnClickListener {

	final GameDetailAdapter adapter;

	TweetClickListener(GameDetailAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		// The flag is read at tap time, so setTweetEnabled also applies to listeners that are
		// already attached.
		if (!adapter.tweetEnabled) {
			Toast.makeText(adapter.context, R.string.tweet_function_remind,
					Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(adapter.context, TweetActivity.class);
			intent.putExtra("id", adapter.gameId);
			adapter.context.startActivity(intent);
		}
	}

}

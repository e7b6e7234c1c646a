/*
 * Lists articles about one game, with pull gestures off. loadPage starts a GameNewsListTask for
 * the game id, page and list type and passes the caller's what value to an ArticleListCallback.
 * The id and type are kept in fields and in the arguments, so a fragment recreated by the system
 * gets them back in onAttach.
 */
package com.zendalia.wanka.app.game;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.zendalia.wanka.app.article.list.ArticleListBaseFragment;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.article.GameNewsListTask;

@SuppressLint("ValidFragment")
public class GameDetailArticleFragment extends ArticleListBaseFragment {
	private String gameId;
	private Activity hostActivity;
	private int listType;

	/**
	 * Used by the system to recreate the fragment; onAttach reads the game id and list type from
	 * the arguments.
	 */
	public GameDetailArticleFragment() {
		isGameList = true;
		pullEnabled = false;
	}

	public GameDetailArticleFragment(ImageLoader imageLoader, String gameId, int listType) {
		super(imageLoader, false, listType);
		this.gameId = gameId;
		isGameList = true;
		pullEnabled = false;
		this.listType = listType;
		getArguments().putString("id", gameId);
		getArguments().putInt("type", listType);
	}

	@Override
	protected void loadPage(int page, int what) {
		// hostActivity is set only in onAttach, so a load needs the fragment attached.
		new GameNewsListTask(hostActivity, gameId, page, listType, new ArticleListCallback(this,
				what)).execute();
	}

	@Override
	protected boolean isHotTagVisible() {
		return false;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;
		if (gameId == null) {
			gameId = getArguments().getString("id");
			listType = getArguments().getInt("type");
		}
	}
}

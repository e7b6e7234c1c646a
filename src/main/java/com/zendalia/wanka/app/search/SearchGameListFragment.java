package com.zendalia.wanka.app.search;

import android.app.Activity;

import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.search.SearchGameLoader;
import com.zendalia.wanka.app.game.GameBaseFragment;

/**
 * 搜索游戏fragment
 */
public class SearchGameListFragment extends GameBaseFragment {
	private String keyword = null;
	private Activity activity;

	@Override
	protected boolean isGameListMode() {
		return false;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;

	}

	@Override
	protected void loadPage(int pageTo, int requestCode) {
		// The activity is set in onAttach, so pages load only after the fragment is attached.
		SearchGameLoader loader = new SearchGameLoader(activity,
				new SearchGameCallback(this, requestCode), keyword, pageTo,
				"game");
		loader.execute();
	}

	/**
	 * The keyword is fixed at construction, so a new search needs a new fragment.
	 */
	public SearchGameListFragment(ImageLoader imageLoader, String queryString) {
		super(imageLoader, false);
		keyword = queryString;
	}

}

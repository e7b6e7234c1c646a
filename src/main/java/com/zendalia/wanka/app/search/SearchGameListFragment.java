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
		if (keyword == null) {
			keyword = getArguments().getString("keyword");
		}
	}

	@Override
	protected void loadPage(int pageTo, int requestCode) {
		// The activity is set in onAttach, so pages load only after the fragment is attached.
		SearchGameLoader loader = new SearchGameLoader(activity,
				new SearchGameCallback(this, requestCode), keyword, pageTo,
				"game");
		loader.execute();
	}

	public SearchGameListFragment() {
	}

	/**
	 * The keyword is fixed at construction, so a new search needs a new fragment. It is added to
	 * the arguments too, for the fragment the system re-creates through the no-arg constructor.
	 */
	public SearchGameListFragment(ImageLoader imageLoader, String queryString) {
		super(imageLoader, false);
		keyword = queryString;
		getArguments().putString("keyword", queryString);
	}

}

package com.zendalia.wanka.app.search;

import android.app.Activity;

import com.zendalia.wanka.app.article.list.ArticleListBaseFragment;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.search.SearchArticleLoader;
import com.zendalia.wanka.app.ui.ArticleListAdapter;

/**
 * 搜索资讯fragment
 */
public class SearchNewsListFragment extends ArticleListBaseFragment {

	/**
	 * Passed to the base class, so search results are built without icons.
	 */
	private static boolean showIcons = false;
	private Activity activity;
	private String keyword = null;
	private String channel;

	public SearchNewsListFragment() {
	}

	/**
	 * The keyword and channel are added to the arguments too, for the fragment the system
	 * re-creates through the no-arg constructor.
	 */
	public SearchNewsListFragment(ImageLoader imageLoader, int type,
			String queryString) {
		super(imageLoader, showIcons, type);
		// The type sets the channel: 1 gonglue, 2 pingce, 3 bagua. Any other type leaves channel
		// null.
		if (type == ArticleListAdapter.TYPE_STRATEGY)
			channel = "gonglue";
		else if (type == ArticleListAdapter.TYPE_JUDGEMENT)
			channel = "pingce";
		else if (type == ArticleListAdapter.TYPE_NEWS)
			channel = "bagua";
		keyword = queryString;
		getArguments().putString("keyword", queryString);
		getArguments().putString("channel", channel);
	}

	@Override
	protected void loadPage(int pageTo, int requestCode) {
		// The activity is set in onAttach, so this runs only after the fragment is attached.
		SearchArticleLoader loader = new SearchArticleLoader(activity,
				new SearchNewsCallback(this, requestCode), keyword, channel,
				pageTo);
		loader.execute();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		if (keyword == null) {
			keyword = getArguments().getString("keyword");
			channel = getArguments().getString("channel");
		}
	}

	@Override
	protected boolean isHotTagVisible() {
		return false;
	}

}

package com.zendalia.wanka.app.search;

import android.app.Activity;
import android.os.Bundle;

import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.search.SearchVideoLoader;
import com.zendalia.wanka.app.video.VideoBaseFragment;

/**
 * 搜索视频fragment
 */
public class SearchVideoListFragment extends VideoBaseFragment {

	private Activity activity;
	private String keyword = null;

	public SearchVideoListFragment() {
	}

	public SearchVideoListFragment(ImageLoader imageLoader, String queryString) {
		// The keyword is fixed at construction, so a new search needs a new fragment. It is kept in
		// the arguments too, for the fragment the system re-creates through the no-arg constructor.
		super(imageLoader);
		keyword = queryString;
		Bundle args = new Bundle();
		args.putString("keyword", queryString);
		setArguments(args);
	}

	@Override
	protected void loadPage(int pageTo, int requestCode) {
		// The activity is set in onAttach, so this runs only after the fragment is attached.
		SearchVideoLoader loader = new SearchVideoLoader(activity,
				new SearchVideoCallback(this, requestCode), keyword, pageTo,
				"video");
		loader.execute();
	}

	@Override
	protected boolean canLoadMore() {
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
}

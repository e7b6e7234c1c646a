package com.zendalia.wanka.app.search;

import android.app.Activity;
import android.os.Bundle;

import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.search.SearchImgLoader;
import com.zendalia.wanka.app.img.ImageBaseFragment;

/**
 * 搜索图片fragment
 */
public class SearchImgListFragment extends ImageBaseFragment {

	private Activity activity;
	private String keyword = null;

	public SearchImgListFragment() {
	}

	public SearchImgListFragment(ImageLoader imageLoader, String queryString) {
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
		SearchImgLoader loader = new SearchImgLoader(activity,
				new SearchImgCallback(this, requestCode), keyword, pageTo,
				"gallery");
		loader.execute();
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
	protected boolean isPagingEnabled() {
		return false;
	}
}

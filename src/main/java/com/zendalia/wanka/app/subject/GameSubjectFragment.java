package com.zendalia.wanka.app.subject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.recommend.RecommendGameLoader;
import com.zendalia.wanka.app.game.GameBaseFragment;

/**
 * Lint check suppressed because this fragment is built through a constructor that takes arguments;
 * it keeps the intent's extras in the fragment arguments, from which a recreated one reads them.
 */
@SuppressLint("ValidFragment")
public class GameSubjectFragment extends GameBaseFragment {
	private String id;
	private String title;
	private String imgUrl;
	private String desc;
	private Activity hostActivity;

	public GameSubjectFragment() {
	}

	public GameSubjectFragment(ImageLoader imageLoader, Intent intent,
			boolean isRefreshEnabled) {
		super(imageLoader, isRefreshEnabled);
		id = intent.getStringExtra("id");
		title = intent.getStringExtra("title");
		imgUrl = intent.getStringExtra("img_url");
		desc = intent.getStringExtra("desc");
		getArguments().putAll(intent.getExtras());
	}

	@Override
	protected void loadPage(int page, int messageWhat) {
		// hostActivity is set in onAttach, so this must not run before the fragment is attached.
		new RecommendGameLoader(
				hostActivity, id, page, new GameListCallback(this,messageWhat)).execute();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;
		// Read before onCreate, which loads the first page.
		if (id == null) {
			id = getArguments().getString("id");
			title = getArguments().getString("title");
			imgUrl = getArguments().getString("img_url");
			desc = getArguments().getString("desc");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must be set before super.onCreateView so the base class sees it while building the view.
		hasFooter = true;
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// listView is created by super.onCreateView, so this call must come after it.
		listView.setHeaderEnabled(false);
		return view;
	}
	@Override
	protected void setSubjectInfo(String title, String img_url, String desc) {
		 // The arguments are ignored; the header always shows the values taken from the intent.
		 super.setSubjectInfo(this.title, this.imgUrl, this.desc);
	}
	@Override
	protected boolean isGameListMode() {
		// Returns false, so the base class does not use its game-list mode for this subject page.
		return false;
	}
}

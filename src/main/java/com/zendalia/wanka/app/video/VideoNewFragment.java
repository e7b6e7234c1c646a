package com.zendalia.wanka.app.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.video.VideoListByCategoryLoader;

/**
 * The category is also kept in the arguments, from which a fragment the system re-creates through
 * the no-arg constructor reads it back in onAttach.
 */
@SuppressLint("ValidFragment")
public class VideoNewFragment extends VideoBaseFragment {
	
	private String category;
	
	private Activity attachedActivity;

	public VideoNewFragment() {
	}

	public VideoNewFragment(ImageLoader imageLoader,String category) {
		super(imageLoader);
		this.category = category;
		Bundle args = new Bundle();
		args.putString("category", category);
		setArguments(args);
	}
	
	@Override
	protected void loadPage(int page, final int msgWhat) {
		// Uses attachedActivity, so it can only run after onAttach. msgWhat is passed through so
		// the result is either appended (3) or replaces the list (4).
		new VideoListByCategoryLoader(attachedActivity, category, page, new VideoListCallback(this, msgWhat)).execute();
	}
	
	@Override
	protected boolean canLoadMore() {
		return true;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		attachedActivity = activity;
		if (category == null) {
			category = getArguments().getString("category");
		}
	}
	
}

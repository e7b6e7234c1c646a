package com.zendalia.wanka.app.video;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.video.VideoListByCategoryLoader;

/**
 * The no-arg constructor leaves category and the image loader null.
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
	}
	
}

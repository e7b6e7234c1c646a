/*
 * Pages through a list of image URLs for a ViewPager, creating one GameDetailImageFragment per URL
 * through a FragmentManager.
 */
package com.zendalia.wanka.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.game.GameDetailImageFragment;

import java.util.ArrayList;

public class GameDetailImageListPagerAdapter extends FragmentPagerAdapter {

	private ImageLoader mImageLoader;
	private ArrayList<String> mImageUrl;
	private boolean isFromGameDetail = false;

	public GameDetailImageListPagerAdapter(FragmentManager fragmentManager,
			ImageLoader imageLoader, ArrayList<String> imageUrlList,boolean isFromGameDetail) {
		super(fragmentManager);
		this.mImageUrl = imageUrlList;
		this.mImageLoader = imageLoader;
		this.isFromGameDetail = isFromGameDetail;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so getItem is never called for it.
		return mImageUrl == null ? 0 : mImageUrl.size(); 
	}

	@Override
	public Fragment getItem(int position) {
		Log.d("tag",position+"mImageUrl"+mImageUrl.size());
		return GameDetailImageFragment.newInstance(mImageLoader,
				mImageUrl.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
}

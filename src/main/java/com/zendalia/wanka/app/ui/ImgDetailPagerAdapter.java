/*
 * Supplies the pages of an image detail pager. There is one ImageFragment per image URL, except
 * that when a recommendation list is present the last page is a recommendation page instead.
 */
package com.zendalia.wanka.app.ui;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.img.ImageFragment;
import com.zendalia.wanka.app.img.RecommendPageFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class ImgDetailPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<String> mImageUrl;

	private ArrayList<HashMap<String, String>> mRecommendList;

	private ImageLoader mImageLoader;

	private Handler handler;

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		return super.instantiateItem(container, position);
	}

	public ImgDetailPagerAdapter(Handler handler, ImageLoader imageLoader,
			FragmentManager fm, ArrayList<String> picture, ArrayList<HashMap<String, String>> recommendList) {
		super(fm);

		this.mImageUrl = picture;
		this.mImageLoader = imageLoader;
		this.mRecommendList = recommendList;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		// Without recommendations the last URL is left out, so 5 URLs give 4 image pages. With
		// recommendations, 5 URLs give 5 pages, and index 4 is the recommendation page. A null URL
		// list gives zero pages.
		int size = 0;
		if(mRecommendList == null || mRecommendList.size() == 0){
			
			if(mImageUrl != null){
				size = mImageUrl.size() - 1;	
			}
		}else{
			if(mImageUrl != null){
				
				size = mImageUrl.size();
			}
		}

		return size;
	}

	@Override
	public Fragment getItem(int position) {
		if(mRecommendList == null || mRecommendList.size() == 0){
			
			return  ImageFragment.newInstance(handler, mImageLoader, mImageUrl.get(position));
		}else{
			// The recommendation page takes the last slot, so the URL at that index is not shown
			// as an image.
			if(position == mImageUrl.size()-1){
				
				return new RecommendPageFragment(mRecommendList, mImageLoader);
			}else{
				return  ImageFragment.newInstance(handler, mImageLoader, mImageUrl.get(position));
			}
		}

	}

}

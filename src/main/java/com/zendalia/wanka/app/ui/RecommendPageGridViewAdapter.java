/*
 * Binds a list of string maps to grid cells that show a title and a cover image. Each map is read
 * by the keys "title" and "cover", and the cover is loaded through the shared ImageLoader. Cells
 * reuse the img_list_itme layout and keep their views in a holder set as the view's tag.
 */
package com.zendalia.wanka.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendPageGridViewAdapter extends BaseAdapter {

	private ImageLoader mImageLoader;

	private Context mCon;

	/**
	 * Replaced in the constructor by the caller's list reference, so the empty initial list is
	 * discarded.
	 */
	private ArrayList<HashMap<String, String>> mRecommendList = new ArrayList<HashMap<String, String>>();

	public RecommendPageGridViewAdapter(Context context,
			ArrayList<HashMap<String, String>> recommendList,
			ImageLoader imageLoader) {
		this.mCon = context;
		this.mImageLoader = imageLoader;
		this.mRecommendList = recommendList;
	}

	@Override
	public int getCount() {

		return mRecommendList.size();
	}

	@Override
	public Object getItem(int position) {
		return mRecommendList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendGridViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mCon).inflate(
					R.layout.img_list_itme, null);
			holder = new RecommendGridViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.img_gridview_text);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.grid_view_img);
			convertView.setTag(holder);
		} else {
			// Every view this method inflates gets a holder tag, so a reused view's tag can be
			// cast directly.
			holder = (RecommendGridViewHolder) convertView.getTag();
		}

		// A map without "title" or "cover" yields null from get. The position must lie within the
		// list.
		String title = mRecommendList.get(position).get("title");
		holder.titleView.setText(title);
		mImageLoader.get(mRecommendList.get(position).get("cover"),
				holder.iconView);
		return convertView;
	}
}

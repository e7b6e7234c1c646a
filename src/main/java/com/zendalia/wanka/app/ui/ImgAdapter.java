/*
 * Binds a list of image items to grid cells. Each cell shows a cover loaded through the shared
 * ImageLoader, a title with highlighted spans, an optional type tag and an optional hot badge. A
 * null entry in the list stands for a load-more cell and gets its own layout. Cells are reused
 * through a view holder stored as the view's tag.
 */
package com.zendalia.wanka.app.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.model.HjImgItem;

import java.util.ArrayList;
import java.util.List;

public class ImgAdapter extends BaseAdapter {
	/**
	 * The hot value that shows the badge, matched by string equality.
	 */
	public static final String SHOW_HOT = "1";
	private Context mActivity;
	private ImageLoader mImageLoader;

	private List<HjImgItem> mDataSet = new ArrayList<HjImgItem>();
	private boolean isShowHotTips = false;

	public ImgAdapter(boolean isShowHotTips, List<HjImgItem> dataSet,
			Context context, ImageLoader imageLoader) {
		this.isShowHotTips = isShowHotTips;
		// Keeps the caller's list reference, so changes to that list appear after
		// notifyDataSetChanged.
		this.mDataSet = dataSet;
		this.mActivity = context;
		this.mImageLoader = imageLoader;

	}

	@Override
	public final int getCount() {
		return mDataSet.size();
	}

	@Override
	public final Object getItem(int position) {
		return mDataSet.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImgViewHolder holder;
		HjImgItem imgItem = mDataSet.get(position);
		// A null item is the load-more row; it is inflated fresh on every call and carries no
		// holder tag.
		if (imgItem != null) {

			if (convertView == null) {
				convertView = LayoutInflater.from(mActivity).inflate(
						R.layout.img_list_itme, null);

				holder = new ImgViewHolder();
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.grid_view_img);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.img_gridview_text);
				holder.hotView = (ImageView) convertView
						.findViewById(R.id.tab_hot);
				holder.tagLayout = (LinearLayout) convertView
						.findViewById(R.id.layout_img_tab_icon);
				holder.tagView = (TextView) convertView
						.findViewById(R.id.tv_tag);
				convertView.setTag(holder);
			} else {
				// A reused load-more view has no tag, so holder is null and a full item cell is
				// inflated in its place.
				holder = (ImgViewHolder) convertView.getTag();
				if (holder == null) {
					convertView = LayoutInflater.from(mActivity).inflate(
							R.layout.img_list_itme, null);
					holder = new ImgViewHolder();
					holder.iconView = (ImageView) convertView
							.findViewById(R.id.grid_view_img);
					holder.titleView = (TextView) convertView
							.findViewById(R.id.img_gridview_text);
					holder.hotView = (ImageView) convertView
							.findViewById(R.id.tab_hot);
					holder.tagLayout = (LinearLayout) convertView
							.findViewById(R.id.layout_img_tab_icon);
					holder.tagView = (TextView) convertView
							.findViewById(R.id.tv_tag);
				}
			}

			String coverUrl = imgItem.getCover();

			mImageLoader.get(coverUrl, holder.iconView);

			String title = imgItem.getTitle();

			// The non-greedy match turns each em span into red font text separately: "a <em>b</em>
			// c <em>d</em>" highlights b and d, not everything from b to d. Spans must hold at
			// least one character and no line break.
			String replace = title.replaceAll("<em>(.+?)</em>",
					"<font color=\"#ff0000\">$1</font>");

			holder.titleView.setText(Html.fromHtml(replace));

			String typeTag = imgItem.getType_tag();
			// Hides the tag for an empty value, a null value, or any value containing "null". The
			// null check comes before contains, so contains is never called on null.
			if ("".equals(typeTag) || typeTag == null
					|| typeTag.contains("null")) {
				holder.tagLayout.setVisibility(View.GONE);
			} else {
				holder.tagLayout.setVisibility(View.VISIBLE);
				holder.tagView.setText(typeTag);
			}

			// Every branch sets the badge visibility, so a reused cell never keeps the previous
			// item's badge.
			if (isShowHotTips) {
				String hot = imgItem.getHot();

				if (SHOW_HOT.equals(hot)) {
					holder.hotView.setVisibility(View.VISIBLE);
				} else {
					holder.hotView.setVisibility(View.GONE);
				}
			} else {
				holder.hotView.setVisibility(View.GONE);
			}
		} else {// 加载更多

			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.load_more_video, null);

		}

		return convertView;
	}

}

/*
 * Binds a list of article maps into reusable home_listitem rows. getView reads each row's fields
 * and settles a category in the shared mType field: first the constructor type, then article_type,
 * then module_type. That category only colors the tag label. The image layout depends separately
 * on module_type, mShowImageStrip and how many img_urls were parsed. Titles have their <em> spans
 * turned red before Html.fromHtml renders them, and hot and refined markers appear when the
 * adapter was built with showHotTags.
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
import com.zendalia.wanka.app.base.util.CommonUtils;
import com.zendalia.wanka.app.base.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleListAdapter extends BaseAdapter {
	
	/**
	 * These are the category codes held in mType. Codes 1 to 3 come from either article_type or
	 * module_type, codes 4 and 5 only from module_type, and code 6 only from article_type "4". Any
	 * code may also come from the constructor.
	 */
	public static final int TYPE_STRATEGY=1;
	public static final int TYPE_JUDGEMENT=2;
	public static final int TYPE_NEWS = 3;
	public static final int TYPE_IMG=4;
	public static final int TYPE_VIDEO = 5;
	public static final int TYPE_HARDCORE = 6;
	
	/**
	 * These are keys into each row map. Every value is cast to String except updatetime, which is
	 * unboxed as a Long, so a map holding other types throws ClassCastException in getView.
	 */
	public static final String THUMB = "thumb";// 缩略图
	public static final String ISHOT = "ishot";// 热门标记
	public static final String IMG_URLS = "img_urls";
	public static final String ISREFINED = "isrefined";// 精华
	public static final String MODULE_TYPE = "module_type";// 分类名称
	public static final String TAGNAME = "tagname"; // 标签
	public static final String SOURCE = "source";// 来源
	public static final String UPDATETIME = "updatetime";// 更新时间
	public static final String TITLE = "title"; // 标题
	public static final String ARTICLE_TYPE = "article_type";
	public static final String ARTICLE_TYPE_STRATEGY = "1";
	public static final String ARTICLE_TYPE_JUDGEMENT = "2";
	public static final String ARTICLE_TYPE_NEWS = "3";
	public static final String ARTICLE_TYPE_HARDCORE = "4";
	
	private Context mContext;
	private ImageLoader mImageLoader;
	private List<? extends Map<String, ?>> list;
	private boolean mShowHotTags;
	/**
	 * Set on every bind from the constructor type, then from article_type and then from
	 * module_type.
	 */
	private int mType;
	/**
	 * Holds the constructor type and never changes. It resets mType at the start of every bind;
	 * otherwise a row with no article_type or module_type would inherit the previous row's
	 * category.
	 */
	private int mListType;
	/**
	 * When false, non-video rows never use the three-image strip and show at most the first URL on
	 * the right.
	 */
	private boolean mShowImageStrip;
	

	
	public ArticleListAdapter(Context context,List<? extends Map<String, ?>> list,
			ImageLoader imageLoader,boolean showHotTags,boolean showImageStrip,int type) {
		this.list=list;
		this.mContext=context;
		this.mImageLoader=imageLoader;
		this.mShowHotTags=showHotTags;
		this.mType=type;
		this.mListType=type;
		this.mShowImageStrip=showImageStrip;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Map<String, ?> data = list.get(position);

		TabItemViewHolder viewHolder = null;

		// A fresh row is inflated without a parent and its holder is stored as the view tag.
		// Recycled rows reuse that holder, so every visibility and text below must be set on each
		// bind or the previous row's state stays.
		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.home_listitem, null);

			viewHolder = new TabItemViewHolder();

			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.Shared_item_ctime);
			viewHolder.sourceText = (TextView) convertView
					.findViewById(R.id.Shared_item_sourc_text);
			viewHolder.tagText = (TextView) convertView
					.findViewById(R.id.Shared_item_tag_textview);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.Shared_item_title);
			viewHolder.leftImgLayout = (LinearLayout) convertView
					.findViewById(R.id.Shared_Item_leftimg_layout);
			viewHolder.tagLineLayout = (LinearLayout) convertView
					.findViewById(R.id.Shared_item_line_tag_layout);
			viewHolder.tucaoLineLayout = (LinearLayout) convertView
					.findViewById(R.id.Shared_item_line_tucao_layout);
			viewHolder.tagLayout = (LinearLayout) convertView
					.findViewById(R.id.Shared_item_tag_layout);
			viewHolder.hotTag = (ImageView) convertView.findViewById(R.id.tag_hot);
			viewHolder.rightImg = (ImageView) convertView
					.findViewById(R.id.Shared_item_img_right);

			viewHolder.leftImg1 = (ImageView) convertView
					.findViewById(R.id.Shared_item_img_left_1);
			viewHolder.leftImg2 = (ImageView) convertView
					.findViewById(R.id.Shared_item_img_left_2);
			viewHolder.leftImg3 = (ImageView) convertView
					.findViewById(R.id.Shared_item_img_left_3);
			viewHolder.refinedTag = (ImageView) convertView.findViewById(R.id.tag_jing);
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (TabItemViewHolder) convertView.getTag();

		}

		String title = (String) data.get(TITLE);
		// updatetime is taken as seconds and turned into milliseconds for formatDate, so 1,700
		// becomes 1,700,000. A missing value throws NullPointerException when unboxed.
		long updateTime = (Long) data.get(UPDATETIME);
		String timeString = CommonUtils.formatDate(updateTime * 1000);
		String source = (String) data.get(SOURCE);
		String tag = (String) data.get(TAGNAME);
		String img = (String) data.get(IMG_URLS);
		String moduleType = (String) data.get(MODULE_TYPE);
		String articleType = (String) data.get(ARTICLE_TYPE);
		ArrayList<String> imageUrls = JsonUtils.parseStringList(img);
		mType = mListType;
		// For example, article_type "4" sets TYPE_HARDCORE, while "7" or null keeps the
		// constructor type.
		if (articleType != null) {
			if (articleType.equals(ARTICLE_TYPE_STRATEGY)) {
				mType = TYPE_STRATEGY;
			} else if (articleType.equals(ARTICLE_TYPE_JUDGEMENT)) {
				mType = TYPE_JUDGEMENT;
			} else if (articleType.equals(ARTICLE_TYPE_NEWS)) {
				mType = TYPE_NEWS;
			} else if (articleType.equals(ARTICLE_TYPE_HARDCORE)) {
				mType = TYPE_HARDCORE;
			}
		}
		
		// Runs after the article_type mapping, so a matching module_type overrides it. An unknown
		// module_type keeps the value from article_type or the constructor.
		if(moduleType != null) { // 让module_type影响type
			if ("strategy".equals(moduleType)) {
				mType = TYPE_STRATEGY;
			} else if ("judgement".equals(moduleType)) {
				mType = TYPE_JUDGEMENT;
			} else if ("entertainment".equals(moduleType)) {
				mType = TYPE_NEWS;
			} else if ("gallery".equals(moduleType)) {
				mType = TYPE_IMG;
			} else if ("video".equals(moduleType)) {
				mType = TYPE_VIDEO;
			}
		}
		// Video rows always show the thumb in the right image and ignore img_urls and
		// mShowImageStrip. Both branches below exclude video, so they cannot overwrite this
		// layout.
		if ("video".equals(moduleType)) { // video
			String videoThumb = (String) data.get(THUMB);
			viewHolder.leftImgLayout.setVisibility(View.GONE);
			viewHolder.rightImg.setVisibility(View.VISIBLE);
			mImageLoader.get(videoThumb, viewHolder.rightImg);
		}
			// Image strip layout: no images hides both image areas, and 1 or 2 images show the first
			// on the right. With 3 or more, the first three fill the left strip and any extras are
			// ignored.
			if (mShowImageStrip&&!"video".equals(moduleType)) { 

				int imageCount = imageUrls.size();
				
				if (imageCount < 1) {
					viewHolder.leftImgLayout.setVisibility(View.GONE);
					viewHolder.rightImg.setVisibility(View.GONE);
				} else if (imageCount > 0 && imageCount < 3) {
					viewHolder.leftImgLayout.setVisibility(View.GONE);
					viewHolder.rightImg.setVisibility(View.VISIBLE);

					mImageLoader.get(imageUrls.get(0), viewHolder.rightImg);
				} else {
					viewHolder.leftImgLayout.setVisibility(View.VISIBLE);
					viewHolder.rightImg.setVisibility(View.GONE);

					mImageLoader.get(imageUrls.get(0), viewHolder.leftImg1);
					mImageLoader.get(imageUrls.get(1), viewHolder.leftImg2);
					mImageLoader.get(imageUrls.get(2), viewHolder.leftImg3);

				}
			} else if (!"video".equals(moduleType)) {
				viewHolder.leftImgLayout.setVisibility(View.GONE);
				viewHolder.rightImg.setVisibility(View.VISIBLE);
				// The right image stays visible with or without URLs. With none it is given a
				// placeholder drawable, so a recycled row does not keep the previous article's
				// picture.
				if (imageUrls.size() >= 1) {
					viewHolder.rightImg.setTag(imageUrls.get(0));
					if(viewHolder.rightImg.getTag() != null && viewHolder.rightImg.getTag().equals(imageUrls.get(0))) {
						mImageLoader.get(imageUrls.get(0), viewHolder.rightImg);
					}
				} else {
					viewHolder.rightImg.setTag(mContext.getString(R.drawable.article_list_page_img_back));
					if(viewHolder.rightImg.getTag() != null && viewHolder.rightImg.getTag().equals(mContext.getString(R.drawable.article_list_page_img_back))) {
						viewHolder.rightImg.setImageResource(R.drawable.article_list_page_img_back);
					}
				}

			}
			// The non-greedy match wraps each <em> pair on its own. "<em>a</em>-<em>b</em>"
			// becomes two red font spans, not one span from the first <em> to the last </em>. A
			// null title throws here.
			title = title.replaceAll("<em>(.+?)</em>",
					"<font color=\"#ff0000\">$1</font>");
			viewHolder.titleText.setText(Html.fromHtml(title));

			viewHolder.timeText.setText(timeString);
			viewHolder.sourceText.setText(source);

			// The line is hidden for a null or empty tag, or any tag containing the text "null".
			// The text is still set below, so a hidden row holds the current tag.
			if (tag == null || tag.length() == 0 || tag.contains("null")) {
				viewHolder.tagLineLayout.setVisibility(View.GONE);
			} else {
				viewHolder.tagLineLayout.setVisibility(View.VISIBLE);
			}
			viewHolder.tagText.setText(tag);
			// 分类标签样式
			switch (mType) {
			case TYPE_STRATEGY:
				viewHolder.tagText
						.setTextColor(mContext.getResources().getColor(
								R.color.tag_strategy));
				viewHolder.tagLayout
						.setBackgroundResource(R.drawable.tag_strategy);
				break;
			case TYPE_JUDGEMENT:
				viewHolder.tagText.setTextColor(mContext.getResources().getColor(
						R.color.tag_evaluating));
				viewHolder.tagLayout
						.setBackgroundResource(R.drawable.tag_evaluating);
				break;
			case TYPE_NEWS:
				viewHolder.tagText
						.setTextColor(mContext.getResources().getColor(
								R.color.tag_news));
				viewHolder.tagLayout.setBackgroundResource(R.drawable.tag_news);
				break;
			case TYPE_IMG:
				viewHolder.tagText
						.setTextColor(mContext.getResources().getColor(
								R.color.tag_img));
				viewHolder.tagLayout.setBackgroundResource(R.drawable.tag_img);
				break;
			case TYPE_VIDEO:
				viewHolder.tagText
				.setTextColor(mContext.getResources().getColor(
						R.color.tag_video));
				viewHolder.tagLayout.setBackgroundResource(R.drawable.tag_video);
				break;
			case TYPE_HARDCORE:
				// 硬核
				viewHolder.tagLayout.setBackgroundResource(R.drawable.tag_hardcore);
				viewHolder.tagText.setTextColor(mContext.getResources().getColor(R.color.tag_hardcore));
				break;
			default:
				break;

			}

			// With showHotTags false the markers are never touched and keep the layout's own
			// visibility. Values must be the string "1". Refined wins, so ishot "1" with isrefined
			// "1" shows only the refined mark.
			if (mShowHotTags) {
				String isHot = (String) data.get(ISHOT);
				String isRefined = (String) data.get(ISREFINED);
				// 复用的item先清除上一条的标记
				viewHolder.hotTag.setVisibility(View.GONE);
				viewHolder.refinedTag.setVisibility(View.GONE);
				if ("1".equals(isHot) ) {
					viewHolder.hotTag.setVisibility(View.VISIBLE);
				} 
				if ("1".equals(isRefined)) {
					viewHolder.refinedTag.setVisibility(View.VISIBLE);
					viewHolder.hotTag.setVisibility(View.GONE);
				} 
			}

		return convertView;
	}
}

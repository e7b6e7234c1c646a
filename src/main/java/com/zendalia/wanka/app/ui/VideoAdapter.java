/*
 * Binds a list of video items to grid cells for an AdapterView. getView reuses a recycled cell
 * through the VideoViewHolder stored in its tag, loads the preview image, rewrites em-marked parts
 * of the title as colored HTML, and shows or hides the type tag and hot icon. A null item gets a
 * load-more row, which carries no holder, so when such a row is recycled into a video slot a fresh
 * cell is inflated. The hot icon appears only when the constructor flag is set and the item's hot
 * value equals SHOW_HOT.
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
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseAdapter {
    private Context mActivity;

    /**
     * The constructor replaces this empty list with the caller's list itself, so later changes to
     * that list appear after notifyDataSetChanged.
     */
    private List<HjVideoItem> mDataSet = new ArrayList<HjVideoItem>();

    public static final String SHOW_HOT = "1";

    private ImageLoader mImageLoader;

    private boolean isShowHotTips;

    public VideoAdapter(boolean isShowHotTips, List<HjVideoItem> mDataSet, Context mActivity,
            ImageLoader mImageLoader) {
        this.isShowHotTips = isShowHotTips;
        this.mDataSet = mDataSet;
        this.mActivity = mActivity;
        this.mImageLoader = mImageLoader;
    }

    @Override
    public final int getCount() {
        return this.mDataSet.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.mDataSet.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so an item that moves gets a different id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // A null entry is allowed here and is shown as a load-more row rather than a video cell.
        HjVideoItem itemInfo = mDataSet.get(position);

        VideoViewHolder videoViewHolder = null;

        if (itemInfo != null) {
            if (convertView == null) {
                view = LayoutInflater.from(mActivity).inflate(R.layout.video_gridview_item, null);
                videoViewHolder = new VideoViewHolder();
                videoViewHolder.gridIcon = (ImageView)view.findViewById(R.id.grid_icon);
                videoViewHolder.hotTabIcon = (ImageView)view.findViewById(R.id.tab_hot);
                videoViewHolder.videoTitle = (TextView)view.findViewById(R.id.video_title);
                videoViewHolder.tabIconLayout = (LinearLayout)view
                        .findViewById(R.id.layout_video_tab_icon);
                videoViewHolder.tagText = (TextView)view.findViewById(R.id.tv_tag);
                view.setTag(videoViewHolder);
            } else {
                view = convertView;

                videoViewHolder = (VideoViewHolder)view.getTag();

                // A recycled view without a holder, such as a load-more row, cannot be rebound, so
                // a new cell and holder are built instead.
                if (videoViewHolder == null) {
                    view = LayoutInflater.from(mActivity).inflate(R.layout.video_gridview_item,
                            null);
                    videoViewHolder = new VideoViewHolder();
                    videoViewHolder.gridIcon = (ImageView)view.findViewById(R.id.grid_icon);
                    videoViewHolder.hotTabIcon = (ImageView)view.findViewById(R.id.tab_hot);
                    videoViewHolder.videoTitle = (TextView)view.findViewById(R.id.video_title);
                    videoViewHolder.tabIconLayout = (LinearLayout)view
                            .findViewById(R.id.layout_video_tab_icon);
                    videoViewHolder.tagText = (TextView)view.findViewById(R.id.tv_tag);
                }
            }

            String url = itemInfo.getPreview();
            // The preview URL goes to the shared loader on every bind, recycled cells included, so
            // a reused icon is asked for the new image.
            mImageLoader.get(url, videoViewHolder.gridIcon);

            /***
             * 这里是解析文字高亮
             */
            String videoTitle = itemInfo.getTitle().replaceAll("<em>(.+?)</em>",
                    "<font color=\"#ff0000\">$1</font>");

            // 是否显示类型标签
            String tabText = itemInfo.getType_tag();
            // The empty and null checks come before contains so it is never called on null; any
            // value containing "null", such as "null" itself, also hides the tag.
            if ("".equals(tabText) || null == tabText || tabText.contains("null")) {
                // Visibility is set in both branches so a recycled cell never keeps the previous
                // item's tag.
                videoViewHolder.tabIconLayout.setVisibility(View.GONE);
            } else {
                videoViewHolder.tabIconLayout.setVisibility(View.VISIBLE);
                videoViewHolder.tagText.setText(tabText);
            }
            // The non-greedy pattern keeps each em pair separate: "<em>a</em> and <em>b</em>"
            // becomes two font spans, and only a and b show in the replacement's color.
            videoViewHolder.videoTitle.setText(Html.fromHtml(videoTitle));
            // Every branch sets the hot icon's visibility, so a recycled cell never keeps the
            // previous item's state; with the flag off the icon is always hidden.
            if (isShowHotTips) {
                String isHot = itemInfo.getHot();
                if (SHOW_HOT.equals(isHot)) {
                    videoViewHolder.hotTabIcon.setVisibility(View.VISIBLE);
                } else {
                    videoViewHolder.hotTabIcon.setVisibility(View.GONE);
                }
            } else {
                videoViewHolder.hotTabIcon.setVisibility(View.GONE);
            }
        } else {
            // Inflated without a holder tag, which is what makes the check above rebuild it when
            // it is recycled.
            view = LayoutInflater.from(mActivity).inflate(R.layout.load_more_video, null);
        }
        return view;
    }
}

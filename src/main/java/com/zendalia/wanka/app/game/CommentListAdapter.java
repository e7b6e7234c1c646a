/*
 * Supplies comment rows to a list view from a list of maps, one per comment. getView inflates the
 * row layout once, keeps its child views in a CommentViewHolder stored as the row's tag, and takes
 * them back from the tag when a row is reused. Each bind fills the content and time text and
 * attaches praise and report listeners, which show toasts through this adapter's context.
 */
package com.zendalia.wanka.app.game;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**游戏详情 的　评论列表的 adapter 里面有点赞和举报点击事件
 *
 *
 */
public class CommentListAdapter extends BaseAdapter {

	/**
	 * Kept by reference, so rows the owner appends show up after notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, Object>> items;
	Context context;
	private ImageLoader imageLoader;
	private Handler handler;

	public CommentListAdapter(Context context, ImageLoader imageLoader,
			ArrayList<HashMap<String, Object>> items, Handler handler) {
		this.context = context;
		this.handler = handler;
		this.imageLoader = imageLoader;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, Object> map = items.get(position);
		CommentViewHolder holder = null;
		// A null convertView means no recycled row is available, so the lookups run once here; a
		// reused row skips them by reading the saved holder.
		if (convertView == null) {
			holder = new CommentViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.game_detail_comment_listitem, null);
			holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.comment_praise_layout);
			holder.headIcon = (ImageView) convertView
					.findViewById(R.id.comment_head_icon);
			holder.praiseIcon = (ImageView) convertView
					.findViewById(R.id.comment_praise_icon);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.comment_content_text);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.comment_update_time);
			holder.zanText = (TextView) convertView
					.findViewById(R.id.comment_zan_text);
			holder.tipButton = (TextView) convertView
					.findViewById(R.id.comment_tip_button);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// The values are cast to String, so another type under these keys throws
		// ClassCastException; a missing key leaves the text empty.
		String content = (String) map.get("comment_data");
		String time = (String) map.get("date_time");
		holder.contentText.setText(content);
		holder.timeText.setText(time);
		// Listeners are set again on every bind because a recycled row may have shown another
		// position.
		holder.praiseLayout.setOnClickListener(new PraiseClickListener(this));
		holder.tipButton.setOnClickListener(new ReportClickListener(this));
		return convertView;
	}
}

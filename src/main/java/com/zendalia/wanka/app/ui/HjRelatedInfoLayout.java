/*
 * Fills a LinearLayout in the given activity with up to five clickable related-info rows. Each row
 * shows an item's text and carries the item's Intent as the text view's tag. One shared
 * RelatedInfoClickListener, built with this object, handles clicks on every row.
 */
package com.zendalia.wanka.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendalia.wanka.app.R;

import java.util.List;

public class HjRelatedInfoLayout {
	Activity mActivity;
	private LinearLayout mTableLayout;
	private View.OnClickListener mOnClickListener;

	private int urlTotalSize = 0;
	private static final int MAX_COLUMN_SIZE = 5;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	public HjRelatedInfoLayout(Activity activity) {
		mOnClickListener = new RelatedInfoClickListener(this);
		mActivity = activity;
		// The activity's content must already be set, because the table is looked up here by id
		// and kept.
		initView();
	}

	/**
	 * 获取view
	 */
	private void initView() {
		mTableLayout = (LinearLayout) mActivity
				.findViewById(R.id.related_info_tablelayout);
	}

	/**
	 * 填充相关资讯数据
	 * 
	 * @param relatedInfoList
	 *            :推荐资讯列表
	 */
	public void refreshView(List<HjRelatedInfo> relatedInfoList) {
		// Caps the row count at MAX_COLUMN_SIZE: a list of 8 gives 5 rows, and a list of 3 gives
		// 3.
		urlTotalSize = MAX_COLUMN_SIZE < relatedInfoList.size() ? MAX_COLUMN_SIZE
				: relatedInfoList.size();
		LayoutInflater inflater = LayoutInflater.from(mActivity);

		// Rows are appended without clearing the table, so each call adds to any rows already
		// shown.
		for (int i = 0; i < urlTotalSize; i++) {
			LinearLayout v = (LinearLayout) inflater.inflate(
					R.layout.relative_item, null);
			TextView tv_title = (TextView) v
					.findViewById(R.id.relative_info_text);
			tv_title.setText(relatedInfoList.get(i).getText());
			tv_title.setTag(relatedInfoList.get(i).getIntent());
			tv_title.setOnClickListener(mOnClickListener);
			mTableLayout.addView(v);
		}
	}

	public static class HjRelatedInfo {
		private String text;
		private Intent intent;

		public Intent getIntent() {
			return intent;
		}

		public String getText() {
			return text;
		}

		public void setIntent(Intent intent) {
			this.intent = intent;
		}

		public void setText(String text) {
			this.text = text;
		}
	}
}

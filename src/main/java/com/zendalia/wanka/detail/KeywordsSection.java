/*
 * Fills the related-keywords strip of a detail screen. The constructor looks up the table, scroll
 * view and inner row from the activity's layout. showKeywords splits a pipe-separated string into
 * at most five inflated TextViews appended to that row, and a null string hides the whole table
 * instead.
 */
package com.zendalia.wanka.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendalia.wanka.app.R;

/**
 * 相关关键字（推荐词）section
 */
public class KeywordsSection {

	private Activity activity;
	private LinearLayout keywordsTable;
	private ImageView iconView;
	private HorizontalScrollView scrollView;
	private LinearLayout tableLayout;
	private int keywordCount = 0;

	public KeywordsSection(Activity activity) {
		this.activity = activity;
		findViews();
	}

	private void findViews() {
		keywordsTable = (LinearLayout) activity
				.findViewById(R.id.related_keywords_table);
		iconView = (ImageView) keywordsTable.findViewById(R.id.keywords_icon);
		scrollView = (HorizontalScrollView) keywordsTable
				.findViewById(R.id.related_keywords_scrollview);
		tableLayout = (LinearLayout) keywordsTable
				.findViewById(R.id.related_keywords_tablelayout);
	}

	public void showKeywords(String keywords) {
		if (keywords == null) {
			keywordsTable.setVisibility(View.GONE);
			return;
		} else {

			String[] arrayString;
			if (keywords.contains("|")) {
				System.out.println("baohan");
				// The pipe is escaped because split takes a regular expression; "a|b|c" gives
				// three keywords, and trailing empty parts are dropped.
				arrayString = keywords.split("\\|");
			} else {

				arrayString = new String[] { keywords };
			}
			// Caps the shown keywords at five; seven parts show only the first five.
			if (5 >= arrayString.length) {
				keywordCount = arrayString.length;
			} else {
				keywordCount = 5;
			}

			LayoutInflater inflater = LayoutInflater.from(activity);

			for (int i = 0; i < keywordCount; i++) {
				TextView tv = (TextView) inflater.inflate(
						R.layout.keywords_item, null);
				tv.setText(arrayString[i]);
				tableLayout.addView(tv);
			}
		}
	}

	public void setTableVisible(boolean visible) {
		// Only ever shows the table; passing false leaves its visibility unchanged.
		if (visible == true) {
			keywordsTable.setVisibility(View.VISIBLE);
		}
	}

}

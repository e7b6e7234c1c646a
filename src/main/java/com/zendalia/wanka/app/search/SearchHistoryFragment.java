/*
 * Shows the stored search keywords as tappable rows, with a clear control, and reports the user's
 * choice through a handler. A tap on the clear control sends message 0, and a tap on a row sends
 * message 1 with its keyword. The list and the handler come from the constructor, or from the
 * HjSearchActivity the fragment attaches to when the system re-creates it through the no-arg
 * constructor.
 */
package com.zendalia.wanka.app.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendalia.wanka.app.R;

import java.util.ArrayList;

/**
 * 搜索历史fragment
 */
public class SearchHistoryFragment extends Fragment {
	private Context context;
	/**
	 * This empty list is only a starting value. The constructor or onAttach replaces it with the
	 * activity's own list.
	 */
	private ArrayList<String> history = new ArrayList<String>();
	/**
	 * Read by ClearHistoryClickListener and HistoryItemClickListener to send their messages.
	 */
	Handler handler;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
		// A fragment the system re-creates takes the list and handler from its activity.
		if (handler == null) {
			history = ((HjSearchActivity) activity).history;
			handler = ((HjSearchActivity) activity).historyHandler;
		}
	}

	public SearchHistoryFragment() {
	}

	public SearchHistoryFragment(ArrayList<String> history, Handler handler) {
		this.history = history;
		this.handler = handler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the layout params of the root in the XML are not applied.
		View result = inflater.inflate(R.layout.search_history_fragment, null);
		LinearLayout history_layout = (LinearLayout) result
				.findViewById(R.id.search_history_layout);
		LinearLayout clear_layout = (LinearLayout) result
				.findViewById(R.id.clear_layout);
		clear_layout.setOnClickListener(new ClearHistoryClickListener(this));
		// Walks from the last entry to the first and inserts each row at index 0. The newest
		// keyword, history index 0, therefore ends at the top, ahead of any children the layout
		// already holds.
		for (int i = history.size() - 1; i >= 0; i--) {
			LinearLayout history_item = new LinearLayout(context);
			history_item.setGravity(Gravity.CENTER_VERTICAL);
			// Copies the params of clear_layout so each row gets its width settings. The height of
			// 60 and the top margin of 10 are raw pixels, not dp.
			android.widget.LinearLayout.LayoutParams content_params = new LinearLayout.LayoutParams(
					(android.widget.LinearLayout.LayoutParams) clear_layout.getLayoutParams());
			content_params.height = 60;
			content_params.setMargins(0, 10, 0, 0);
			history_item.setLayoutParams(content_params);
			history_item.setBackgroundColor(getResources().getColor(
					R.color.detail_top_back));
			TextView history_keyword = new TextView(context);

			history_keyword.setText(history.get(i));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			history_keyword.setLayoutParams(params);
			history_keyword.setPadding(10, 0, 0, 0);
			history_item.addView(history_keyword);
			history_layout.addView(history_item, 0);
			// The listener reads the row's TextView at click time, so the keyword it sends is
			// exactly the text shown.
			history_item.setOnClickListener(new HistoryItemClickListener(this,
					history_keyword));
		}
		return result;
	}

}

/*
 * Renders up to five related games into a list on the detail screen. showGames inflates one item
 * per game, wraps its name over two lines, and loads its icon through the shared ImageLoader. It
 * also attaches a GameLaunchListener that starts the game's Intent. When isBottomLine is false, a
 * bottom divider line is also managed.
 */
package com.zendalia.wanka.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;

import java.util.List;

/**
 * 相关游戏 section
 */
public class RelatedGameSection {

	private LinearLayout gameLayout;
	private LinearLayout gameListLayout;
	Activity activity;
	private ImageLoader imageLoader;
	private boolean showBottomLine;
	private View bottomLine;
	private int gameCount = 0;

	public RelatedGameSection(Activity activity, ImageLoader imageLoader,
			boolean isBottomLine) {
		this.activity = activity;
		this.imageLoader = imageLoader;
		showBottomLine = isBottomLine;
		findViews();
	}

	private void findViews() {
		gameLayout = (LinearLayout) activity
				.findViewById(R.id.related_game_layout);
		gameListLayout = (LinearLayout) gameLayout
				.findViewById(R.id.related_game_listlayout);
	}

	public void showGames(List<RelatedGameItem> list) {
		// The divider is looked up and shown only when showBottomLine is false; when it is true,
		// bottomLine is never touched and stays null.
		if (showBottomLine == false) {
			bottomLine = gameLayout.findViewById(R.id.relative_game_bottom_line);
			bottomLine.setVisibility(View.VISIBLE);
		}
		
		// An empty list hides that divider again, so it stays visible only when there is at least
		// one game.
		if (list.size() == 0) {
			if (showBottomLine == false) {
				bottomLine.setVisibility(View.GONE);
			}
		}

		if (5 >= list.size()) {
			gameCount = list.size();
		} else {
			gameCount = 5;
		}

		LayoutInflater inflater = LayoutInflater.from(activity);

		for (int i = 0; i < gameCount; i++) {
			String name = list.get(i).getName();
			LinearLayout gameItemLayout = (LinearLayout) inflater.inflate(
					R.layout.relate_game_item, null);
			ImageView iconView = (ImageView) gameItemLayout
					.findViewById(R.id.relative_game_icon);
			TextView descView = (TextView) gameItemLayout
					.findViewById(R.id.relative_game_desc);
			// Names wrap after four characters and are cut at seven: "ABC" stays as it is,
			// "ABCDEF" becomes "ABCD\nEF", and "ABCDEFGHI" becomes "ABCD\nEFG".
			if (name == null) {
				descView.setText("");
			} else if (name != null && name.length() <= 4) {
				descView.setText(name);
			} else if (name != null && name.length() > 4
					&& name.length() <= 7) {
				descView.setText(name.substring(0, 4) + "\n"
						+ name.substring(4, name.length()));
			} else {
				descView.setText(name.substring(0, 4) + "\n"
						+ name.substring(4, 7));
			}

			imageLoader.get(list.get(i).imageUrl, iconView);
			
			Intent intent = list.get(i).getIntent();
			iconView.setOnClickListener(new GameLaunchListener(this, intent));

			// Items are appended, so calling showGames again adds more rows after the existing
			// ones.
			gameListLayout.addView(gameItemLayout);
		}
	}

}

/*
 * Supplies the eight fixed cells of a game detail grid, each with an icon, a title and a click
 * listener chosen by position. Each listener keeps a reference to this adapter and reads its
 * package-level fields when tapped. Because of that, setGameInfo and setTweetEnabled take effect
 * on later clicks without rebinding any cell.
 */
package com.zendalia.wanka.app.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.content.model.HjGameDetail;

/**
 * 功能：游戏详情滑动列表
 */
public class GameDetailAdapter extends BaseAdapter {
	
	Context context;
	RelativeLayout container;
	String gameId;
	private String packageName;
	/**
	 * Stays null until setGameInfo is called; while it is null, IntroClickListener shows errorView
	 * instead of container.
	 */
	HjGameDetail gameInfo;
	View errorView;
	/**
	 * Set from isLocal; StartClickListener tries to launch the package only when this is true.
	 */
	boolean localGame= false;
	/**
	 * False unless setTweetEnabled(true) is called; while false, TweetClickListener shows a toast
	 * instead of opening TweetActivity.
	 */
	boolean tweetEnabled;

	public GameDetailAdapter(Context context, RelativeLayout container,
			String id, boolean isLocal,String packageName,View errorView) {
		this.context = context;
		this.container = container;
		this.gameId = id;
		this.localGame = isLocal;
		this.packageName= packageName;
		this.errorView = errorView;
	}

	/**
	 * 启动本地游戏; false when nothing was started.
	 */
	protected boolean launchGame() {
		PackageManager pm = context.getPackageManager();      
	    Intent resolveIntent = new Intent();
	    // getLaunchIntentForPackage returns null when the package is not installed or has no
	    // launcher entry; then nothing is started.
	    resolveIntent = pm.getLaunchIntentForPackage(packageName);
	    if (resolveIntent == null) {
	    	return false;
	    }
	    context.startActivity(resolveIntent);
	    return true;
	}

	/**
	 * Called by DetailHandler once the game detail has loaded.
	 */
	public void setGameInfo(HjGameDetail info) {
		this.gameInfo = info;
	}
	
	public void setTweetEnabled(boolean enabled){
		this.tweetEnabled = enabled;
	}

	/**
	 * Fixed at eight to match cases 0 to 7 in getView. A larger count without matching cases would
	 * leave the extra cells with the layout's defaults or a recycled cell's old content.
	 */
	public int getCount() {
		return 8;
	}

	/**
	 * There are no backing items; each cell is defined only by its position.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is created once per inflated view and kept in its tag, so recycled views skip
		// the findViewById lookups.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gamedetail_grivadeview_item, null);
			viewHolder = new ViewHolder(this);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.gamedetail_item_image);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.gamedetail_item_text);
			viewHolder.layout = (LinearLayout) convertView
					.findViewById(R.id.gamedetail_item_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Every bind sets a new listener, so a recycled cell drops the listener of the position it
		// showed before.
		switch (position) {
		case 0:
			viewHolder.icon.setImageResource(R.drawable.gamedetail_introduce);
			viewHolder.title.setText(R.string.gamedetail_introduce);
			viewHolder.layout.setOnClickListener(new IntroClickListener(this));
			break;
		case 1:
			viewHolder.icon.setImageResource(R.drawable.gamedetail_strategy);
			viewHolder.title.setText(R.string.gamedetail_strategy);
			viewHolder.layout.setOnClickListener(new StrategyClickListener(this));
			break;
			
		case 2:
			viewHolder.icon.setImageResource(R.drawable.gamedetail_appraisal);
			viewHolder.title.setText(R.string.gamedetail_appraisal);			
			viewHolder.layout.setOnClickListener(new AppraisalClickListener(this));
			break;

		case 3:
			viewHolder.icon.setImageResource(R.drawable.gamedetail_information);
			viewHolder.title.setText(R.string.gamedetail_information);
			viewHolder.layout.setOnClickListener(new InformationClickListener(this));
			break;
			
		case 4:
			viewHolder.icon.setImageResource(R.drawable.gamedetail_video);
			viewHolder.title.setText(R.string.gamedetail_video);
			viewHolder.layout.setOnClickListener(new VideoClickListener(this));			
			break;
			
		case 5:
			viewHolder.icon.setImageResource(R.drawable.gamedetail_tweet);
			viewHolder.title.setText(R.string.gamedetail_tweet);
			viewHolder.layout.setOnClickListener(new TweetClickListener(this));
			break;

		case 6:
			viewHolder.icon.setImageResource(R.drawable.gamedetail_comment);
			viewHolder.title.setText(R.string.gamedetail_comment);
			viewHolder.layout.setOnClickListener(new CommentClickListener(this));
			break;

		case 7:
			viewHolder.icon.setImageResource(R.drawable.gamedetail_start);
			viewHolder.title.setText(R.string.gamedetail_start);
			viewHolder.layout.setOnClickListener(new StartClickListener(this));
			break;
		}

		

		return convertView;
	}
}

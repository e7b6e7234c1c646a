/*
 * Base fragment for a paged list of games in a pull-to-refresh list. Subclasses override loadPage
 * to fetch a page, and results come back as messages to the ListHandler from getHandler, which
 * passes them to handleLoadResult. That method appends one map per game to gameData, the list
 * GameAdapter was given, then swaps the loading view for the content view. onCreate asks for page
 * 1, a rebuilt view asks again, and pulls from either end go through onRefresh.
 */
package com.zendalia.wanka.app.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.model.HjGameList.HjGameItem;
import com.zendalia.wanka.app.ui.GameAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

@SuppressLint("ValidFragment")
public class GameBaseFragment extends Fragment implements
		OnLastItemVisibleListener, OnRefreshListener<ListView> {
	/**
	 * Keys of the per-row maps the adapter reads. handleLoadResult fills indices 0, 1, 2, 3, 5 and
	 * 7, plus an "id" key that is not in this array.
	 */
	public static final String[] mapKeys = { "guide_left_img", "trangle_flag",
		"rank_number", "right_game_name", "right_game_type", "five_star",
		"right_has_info", "bottom_remark", "package_name" };
	Activity activity;
	private ArrayList<HjGameItem> gameItems = new ArrayList<HjGameItem>();
	/**
	 * One map per row, shared with GameAdapter; this class only appends to it in handleLoadResult
	 * and clears it in onDestroyView.
	 */
	ArrayList<HashMap<String, Object>> gameData = new ArrayList<HashMap<String, Object>>();
	GameAdapter adapter;
	int pageIndex = 1;
	int rank = 0;
	ListView contentListView;
	protected PullToRefreshListView listView;
	private View loadMoreFooter;
	/**
	 * Copied from the last result's "hasMore" flag. It is false until a result arrives, so an
	 * earlier pull from the end starts no load.
	 */
	private boolean hasMore = false;
	protected boolean hasFooter = true;
	View emptyView;
	protected View loadingView;
	protected View contentView;
	protected View errorView;
	protected View settingView;
	private ImageLoader imageLoader;
	
	boolean dataLoaded = false;
	
	protected boolean needsInitialLoad = false;
	
	private ImageLoader subjectImageLoader;
	private boolean hasSubjectHeader;
	private String subjectTitle;
	private String subjectImageUrl;
	private String subjectDesc;
	private String noRemark;
	
	/**
	 * Empty here; subclasses override it to start a load of the given page. Callers in this class
	 * pass what 3 for the first load and pull-from-end, and 4 for reloads of page 1.
	 */
	protected void loadPage(int page, int what) {
		
	}
	
	protected void setSubjectInfo(String title, String imgUrl, String desc) {
		this.subjectTitle = title;
	    this.subjectImageUrl = imgUrl;
	    this.subjectDesc = desc;
	}
	
	protected boolean isGameListMode() {
		return true;
	}
	
	private Handler handler = new ListHandler(this);
	
	/**
	 * Reads the "list" parcelable array and the "hasMore" boolean from the message bundle. A game
	 * with an empty remark gets noRemark, read in onAttach. It writes to listView, loadingView,
	 * contentView and errorView, so it needs the views from onCreateView.
	 */
	final void handleLoadResult(Message msg) {
	    Bundle gameBundle = msg.getData();
	    this.gameItems = gameBundle.getParcelableArrayList("list");
	    Iterator<HjGameItem> itr = this.gameItems.iterator();
	    while (itr.hasNext()) {
	      HjGameItem item = itr.next();
	      HashMap<String, Object> dataMap = new HashMap<String, Object>();
	      dataMap.put("id", item.getId());
	      dataMap.put(mapKeys[0], item.getIcon());
	      dataMap.put(mapKeys[1], "" + this.rank);
	      dataMap.put(mapKeys[2], "" + this.rank);
	      dataMap.put(mapKeys[3], item.getGame_name());
	      dataMap.put(mapKeys[5], item.getRating());
	      String desc = TextUtils.isEmpty(item.getRemark()) ? this.noRemark : item.getRemark();
	      dataMap.put(mapKeys[7], desc);
	      gameData.add(dataMap);
	    }
	    // A false hasMore turns the footer off. onRefresh then ends pull-from-end gestures at
	    // once, and a pull from the start turns the footer back on.
	    this.hasMore = gameBundle.getBoolean("hasMore");
	    if (!this.hasMore) {
	        this.listView.setFooterEnabled(false);
	    }
	    this.loadingView.setVisibility(View.GONE);
	    if (this.adapter != null) 
	      this.adapter.notifyDataSetChanged();
	    this.contentView.setVisibility(View.VISIBLE);
	    this.errorView.setVisibility(View.GONE);
	    this.dataLoaded = true;
	}
	
	final void handleUnusedMessage(Message msg) {
		
	}

	/**
	 * Exposes the ListHandler built for this fragment, so loaders can post their results to it.
	 */
	public Handler getHandler() {
		return this.handler;
	}
	
	public GameBaseFragment() {
	}

	/**
	 * The system recreates fragments through the empty constructor; onCreate then reads
	 * hasSubjectHeader back from the arguments and onCreateView builds imageLoader when it is missing.
	 */
	public GameBaseFragment(ImageLoader imageLoader, boolean hasSubjectHeader) {
		this.imageLoader = imageLoader;
		this.hasSubjectHeader = hasSubjectHeader;
		Bundle args = new Bundle();
		args.putBoolean("hasSubjectHeader", hasSubjectHeader);
		setArguments(args);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	    this.noRemark = this.activity.getResources().getString(R.string.no_remark);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			this.hasSubjectHeader = getArguments().getBoolean("hasSubjectHeader", this.hasSubjectHeader);
		}
		loadPage(1, 3);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// listView is left from an earlier view when this one replaces it after onDestroyView.
		boolean viewRebuilt = this.listView != null;
		View rootView = inflater.inflate(R.layout.common_listview,
				container, false);
		this.loadingView = rootView.findViewById(R.id.loading_view);
		this.contentView = rootView.findViewById(R.id.content_layout);
		this.emptyView = rootView.findViewById(R.id.empty_view);
		this.errorView = rootView.findViewById(R.id.error_view);
		this.settingView = rootView.findViewById(R.id.setting_view);
		this.errorView.setOnClickListener(new RetryClickListener(this));
		this.listView = ((PullToRefreshListView) rootView
				.findViewById(R.id.guide_list));
		this.listView.setOnRefreshListener(this);
		// BOTH allows pulls from the start and the end, the two modes onRefresh handles.
		this.listView.setMode(Mode.BOTH);
		this.listView.setOnLastItemVisibleListener(this);
		this.contentListView = this.listView.getRefreshableView();
		// The footer is inflated only when hasFooter is set, and only once; later view rebuilds
		// keep the same footer view.
		if (this.hasFooter && this.loadMoreFooter == null) {
			this.loadMoreFooter = inflater.inflate(
					R.layout.load_more, this.contentListView, false);
		}
		// With a subject header, the title, description and image go into one header view, and the
		// image uses its own loader with the subject default icon. Otherwise an empty header is
		// added, so the list gets exactly one header either way.
		if (this.hasSubjectHeader) {
	      this.subjectImageLoader = new ImageLoader(getActivity(), R.drawable.subject_default_icon);
	      setSubjectInfo(this.subjectTitle, this.subjectImageUrl, this.subjectDesc);
	      Log.d("MyView", "" + this.subjectDesc);
	      View subjectHeader = inflater.inflate(R.layout.subject_top_layout, null, false);
	      TextView titleText = (TextView)subjectHeader.findViewById(R.id.subject_title);
	      TextView descText = (TextView)subjectHeader.findViewById(R.id.subject_desc);
	      ImageView subjectImage = (ImageView)subjectHeader.findViewById(R.id.subject_img);
	      titleText.setText(this.subjectTitle);
	      descText.setText(this.subjectDesc);
	      this.subjectImageLoader.get(this.subjectImageUrl, subjectImage);
	      this.contentListView.addHeaderView(subjectHeader);
	    }
		else {
			View emptyHeaderView = inflater.inflate(
					R.layout.empty_header, this.contentListView, false);
			this.contentListView.addHeaderView(emptyHeaderView);
		}
		// Needed after the system recreates the fragment through the empty constructor, which sets
		// no loader.
		if (this.imageLoader == null) {
			this.imageLoader = new ImageLoader(getActivity(), R.drawable.default_game_icon);
		}
		// A new adapter is built for each view over the same gameData list, so rows loaded later
		// show up in it.
		this.adapter = new GameAdapter(this.activity, this.gameData, this.imageLoader, isGameListMode());
		this.contentListView.setAdapter(this.adapter);
		this.contentListView.setOnItemClickListener(new ListItemClickListener(
				this));
		// onCreate loaded the first view's rows; a rebuilt view reloads page 1 in their place.
		if (viewRebuilt) {
			loadPage(1, 4);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Rows are dropped with the view. onCreate does not rerun when only the view is rebuilt,
		// so onCreateView reloads them.
		if (this.gameData != null)
			this.gameData.clear();
		if (this.gameItems != null)
			this.gameItems.clear();
		super.onDestroyView();
	}

	@Override
	public void onLastItemVisible() {

	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// On a pull from the end, pageIndex is loaded only when the footer is on and hasMore is
		// true. With the footer off, the refresh is ended here so the indicator stops.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {
			if (refreshView.isFooterEnabled()) {
				if (this.hasMore) {
					loadPage(this.pageIndex, 3);
				}
			} else {
				this.listView.onRefreshComplete();
			}
		} else if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			if (refreshView.isHeaderEnabled()) {
				// On a pull from the start, a footer that a last page had turned off is enabled
				// again, then page 1 is reloaded with what 4.
				if (!this.hasMore) {
					this.listView.setFooterEnabled(true);
				}
				loadPage(1, 4);
			} else {
				this.listView.onRefreshComplete();
			}
		}
	}
}

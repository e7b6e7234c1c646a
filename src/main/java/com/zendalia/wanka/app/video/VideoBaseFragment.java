/*
 * Base for a paged, pull-to-refresh grid of video items. onCreateView builds the views and
 * adapter, then calls loadPage for page 1 with code 3; subclasses override loadPage to make the
 * request. FragmentMessageHandler later calls handleLoadResult with the result bundle. Pulling
 * down reloads page 1 with code 4, and pulling up requests the current page while hasMore holds.
 */
package com.zendalia.wanka.app.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;
import com.zendalia.wanka.app.ui.VideoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is suppressed for the ImageLoader constructor; a fragment built through the
 * no-arg constructor (as the system re-creates it) builds its own ImageLoader in onCreate.
 */
@SuppressLint("ValidFragment")
public class VideoBaseFragment extends Fragment implements OnLastItemVisibleListener, OnRefreshListener<GridView>{

	private ImageLoader imageLoader;

	private List<HjVideoItem> pendingItems;

	private boolean hasMore = false;

	/**
	 * True once any page has merged. It decides whether a failure or empty result replaces the
	 * screen or leaves the list shown.
	 */
	boolean dataLoaded = false;

	protected boolean firstLoad = false;

	protected boolean loadMoreEnabled = true;

	protected PullToRefreshGridView refreshView;

	VideoAdapter adapter;

	/**
	 * Only ever cleared or appended to, never reassigned, so it stays the same object that was
	 * passed to VideoAdapter.
	 */
	List<HjVideoItem> items = new ArrayList<HjVideoItem>();

	/**
	 * Next page to request. It starts at 1 and FragmentMessageHandler advances it after each
	 * merged page.
	 */
	int page = 1;

	View loadingView;

	View contentView;

	View emptyView;

	View errorView;

	Activity activity;

	private Handler handler = new FragmentMessageHandler(this);
	
	public VideoBaseFragment() {
	}

	public VideoBaseFragment(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
		
	}

	/**
	 * Reads the "list" and "hasMore" entries from the bundle and appends the list to items. When
	 * hasMore is false, the footer is turned off and, if loadMoreEnabled, two null placeholders
	 * follow; for example, a last page of 5 videos adds 7 entries.
	 */
	final void handleLoadResult(Message msg) {
		Bundle b = msg.getData();
		pendingItems = b.getParcelableArrayList("list");
		items.addAll(pendingItems);
		hasMore = b.getBoolean("hasMore");
		if (!hasMore) {
			refreshView.setFooterEnabled(false);
		}
		if (!hasMore && loadMoreEnabled) {
			// 没有更多数据时在末尾补两个null
			items.add(null);
			items.add(null);
		}
		loadingView.setVisibility(View.GONE);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		contentView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		dataLoaded = true;

	}

	final void onLoadFailed(Message msg) {
	}

	protected void loadPage(int page, int msgWhat) {

	}

	protected boolean canLoadMore() {
		return true;
	}

	public Handler getHandler() {
		return handler;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (imageLoader == null) {
			imageLoader = new ImageLoader(getActivity(), R.drawable.default_video_preview_icon);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater
				.inflate(R.layout.video_gridview, container, false);

		refreshView = ((PullToRefreshGridView) view.findViewById(R.id.gridview));
		refreshView.setOnRefreshListener(this);
		refreshView.setMode(Mode.BOTH);
		refreshView.setOnLastItemVisibleListener(this);

		GridView gridView = refreshView.getRefreshableView();

		loadingView = view.findViewById(R.id.loading_view);
		contentView = view.findViewById(R.id.content_layout);
		emptyView = view.findViewById(R.id.empty_view);
		errorView = view.findViewById(R.id.error_view);
		// 初始显示加载中状态
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		contentView.setVisibility(View.INVISIBLE);
		errorView.setOnClickListener(new VideoRetryClickListener(this));
		adapter = new VideoAdapter(canLoadMore(), items, activity, imageLoader);

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new VideoItemClickListener(this));
		// Code 3 (append) is enough for the first request because items is empty and page is 1 at
		// this point.
		loadPage(1, 3);
		return view;
	}

	@Override
	public void onDestroyView() {
		// items is a field and outlives the view, so it is emptied here, and the new view starts
		// again from page 1 as on a first load.
		if (items != null) {
			items.clear();
		}
		page = 1;
		dataLoaded = false;
		if (pendingItems != null) {
			pendingItems.clear();
		}
		super.onDestroyView();
	}

	@Override
	public void onLastItemVisible() {
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		// Pull-up with the footer already off, or with no further page known, only ends the
		// refresh animation.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {// 上拉，加载更多
			if (!refreshView.isFooterEnabled()) {// footer用尽
				this.refreshView.onRefreshComplete();
				return;
			}

			// page already holds the next page number, so loading continues where the last merge
			// stopped.
			if (hasMore) {
				loadPage(page, 3);// 没到尽头，继续加载
			} else {
				this.refreshView.onRefreshComplete();
			}

		} else if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			if (!refreshView.isHeaderEnabled()) {
				this.refreshView.onRefreshComplete();
				return;
			}

			// The last page turned the footer off; a refresh turns it back on so pull-up works
			// after the reload.
			if (!hasMore)
			{
				this.refreshView.setFooterEnabled(true);
			}
			// 刷新数据,下拉刷新
			loadPage(1, 4);
		}
	}

	
}

/*
 * Lists the subjects under one id in a pull-to-refresh list. onCreate recovers the id from the
 * arguments when needed and starts the first load before any view exists. onCreateView builds the
 * list and an adapter over items. Each fetch runs a SubjectListLoader whose callback is built with
 * a message code: 3 for the first or next page and 7 for a pull-from-start reload. onDestroy stops
 * the loader and empties items.
 */
package com.zendalia.wanka.app.subject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.recommend.SubjectListLoader;
import com.zendalia.wanka.app.content.model.HjSubjectList.HjSubjectItem;
import com.zendalia.wanka.app.ui.SubjectListAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class SubjectListFragment extends Fragment implements OnLastItemVisibleListener, OnRefreshListener<ListView> {
	private String id;
	private static String screenName = "home screen";
	private ImageLoader imageLoader;

	/**
	 * Page sent by a pull-from-end load; it starts at 1.
	 */
	int page = 1;
	PullToRefreshListView pullListView;
	ListView listView;

	Activity activity;
	/**
	 * The adapter is built over this list itself, so changes to it show after
	 * notifyDataSetChanged.
	 */
	List<HjSubjectItem> items = new ArrayList<HjSubjectItem>();
	List<HjSubjectItem> newItems = new ArrayList<HjSubjectItem>();
	SubjectListAdapter adapter = null;

	boolean dataLoaded = false;
	Handler handler = new SubjectListHandler(this);
	

	/**
	 * With this constructor id comes from the arguments in onCreate and onCreateView builds
	 * imageLoader. releaseImageLoader still checks for null, for a fragment with no view yet.
	 */
	public SubjectListFragment() {
	}
	/**
	 * The id also goes into the arguments, so a copy rebuilt through the empty constructor
	 * recovers it in onCreate.
	 */
	public SubjectListFragment(ImageLoader imageLoader,String id) {
		this.imageLoader = imageLoader;
		this.id=id;
		Bundle args = new Bundle();
		args.putString("id", id);
		setArguments(args);
	}

	private void releaseImageLoader() {
		if (imageLoader != null) {
			imageLoader.stopProcessingQueue();
			imageLoader = null;
		}
	}

	private void loadPage(int page, int messageWhat) {
		fetchPage(page, messageWhat);
	}

	final void onLoadFinished(Message msg) {

	}

	final void onDataLoaded(Message msg) {
		Bundle data = msg.getData();

		// adapter stays null until onCreateView builds it, hence the check.
		if (adapter != null)
			adapter.notifyDataSetChanged();

		dataLoaded = true;

		boolean hasMore = data.getBoolean("hasMore");

		// hasMore is false when the Bundle lacks it; the footer then stays off until a pull from
		// the start turns it back on.
		if (!hasMore)
			pullListView.setFooterEnabled(false);
	}

	private void clearItems() {
		items.clear();
	}

	private void reloadPage(int page, int messageWhat) {
		fetchPage(page, messageWhat);
	}

	private void fetchPage(int page, int messageWhat) {
		new SubjectListLoader(activity, id, page, new SubjectListLoadCallback(this, messageWhat)).execute();
	}
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (id == null && getArguments() != null) {
			id = getArguments().getString("id");
		}
		// The first load is requested once per fragment instance, not once per view, so a rebuilt
		// view keeps the items already fetched.
		loadPage(1, 3);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
		View view = inflater.inflate(R.layout.subject_list_fragment, null);

		pullListView = (PullToRefreshListView) view.findViewById(R.id.guide_list);
		pullListView.setOnRefreshListener(this);
		pullListView.setMode(Mode.BOTH);
		pullListView.setOnLastItemVisibleListener(this);

		listView = pullListView.getRefreshableView();
		listView.setOnItemClickListener(new SubjectItemClickListener(this));
		// When no loader was passed in, one is built here with the subject icon placeholder.
		if (imageLoader == null) {
			imageLoader = new ImageLoader(getActivity(), R.drawable.subject_default_icon);
		}
		adapter = new SubjectListAdapter(activity, imageLoader, items);
		listView.setAdapter(adapter);

		return view;
	}

	@Override
	public void onDestroy() {
		// Cleanup runs in onDestroy rather than onDestroyView, so items and the loader outlive a
		// destroyed view.
		releaseImageLoader();
		clearItems();
		super.onDestroy();
	}

	@Override
	public void onLastItemVisible() {
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {
			if (refreshView.isFooterEnabled()) {
				// For example, with the footer on and page at 1, a pull from the end calls
				// fetchPage(1, 3); with the footer off only the spinner stops.
				fetchPage(page, 3);
			} else {
				pullListView.onRefreshComplete();
			}
		} else if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			if (refreshView.isHeaderEnabled()) {
				// Page 1 can bring more pages again, so the footer is re-enabled first.
				pullListView.setFooterEnabled(true);
				reloadPage(1, 7);
			} else {
				pullListView.onRefreshComplete();
			}
		}
	}
	
}

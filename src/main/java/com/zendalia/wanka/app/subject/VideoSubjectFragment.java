/*
 * Shows one subject's videos in a pull-to-refresh list headed by the subject's title, description
 * and image. onCreateView reads the subject values back from the arguments when the empty
 * constructor was used, builds the image loader, views and adapter, and asks for page 1. Fetches
 * go through a RecommendVideoLoader whose callback is built with code 3 for the first or next
 * page, or 7 for a pull-from-start reload. onDataLoaded turns newItems into rows that, unlike
 * gallery rows, carry no img_urls entry. onDestroyView releases the loader and resets rows and
 * page.
 */
package com.zendalia.wanka.app.subject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.recommend.RecommendVideoLoader;
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;
import com.zendalia.wanka.app.ui.ArticleListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class VideoSubjectFragment extends Fragment implements OnRefreshListener<ListView> {
	private String id;
	private String title;
	private String imgUrl;
	private String desc;
	
	private static String pageName = "home screen";
	private ImageLoader imageLoader;

	/**
	 * Page number sent on a pull from the end; clearItems resets it to 1.
	 */
	int page = 1;
	PullToRefreshListView pullListView;
	ListView listView;

	Activity activity;
	List<HjVideoItem> items = new ArrayList<HjVideoItem>();
	List<HjVideoItem> newItems = new ArrayList<HjVideoItem>();
	/**
	 * The adapter shares this list, so appending maps and calling notifyDataSetChanged is how new
	 * rows appear.
	 */
	ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
	ArticleListAdapter adapter = null;

	private boolean showHotTags = true;
	private boolean showImageStrip = true;

	boolean dataLoaded = false;
	Handler handler = new VideoSubjectHandler(this);

	View loadingView, errorView, contentView;
	private View footerView;
	
	/**
	 * The no-argument constructor leaves the subject fields null until onCreateView reads them from
	 * the arguments the intent constructor stored.
	 */
	public VideoSubjectFragment() {
	}
	/**
	 * The extras are kept as arguments so a copy rebuilt through the empty constructor can read
	 * them in onCreateView.
	 */
	public VideoSubjectFragment(Intent intent){
		this.id = intent.getStringExtra("id");
		this.title = intent.getStringExtra("title");
		this.imgUrl = intent.getStringExtra("img_url");
		this.desc = intent.getStringExtra("desc");
		setArguments(intent.getExtras());
	}
	private void initImageLoader() {
		// Needs onAttach to have run, and the host must be a FragmentActivity for the cast to
		// succeed.
		imageLoader = new ImageLoader((FragmentActivity) activity, R.drawable.article_list_page_img_back);
	}

	final void loadPage(int page, int messageWhat) {
		fetchPage(page, messageWhat);
	}

	final void onDataLoaded(Message msg) {
		Bundle data = msg.getData();

		for (HjVideoItem item : newItems) {
			HashMap<String, Object> map = new HashMap<String, Object>();

			map.put("title", item.getTitle());
			// A ctime such as "1700" becomes 1700L; null or non-numeric text makes parseLong throw
			// NumberFormatException.
			map.put("updatetime", Long.parseLong(item.getCtime()));
			map.put("source", item.getSource());
			map.put("tagname", item.getType_tag());
			map.put("ishot", item.getHot());
			map.put("isrefined", item.getRefined());
			map.put("module_type", "video");
			dataList.add(map);
		}

		loadingView.setVisibility(View.GONE);
		if (adapter != null)
			adapter.notifyDataSetChanged();
		contentView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		dataLoaded = true;
		// getBoolean gives false when hasMore is missing, which turns the footer off just as an
		// explicit false does.
		boolean hasMore = data.getBoolean("hasMore");

		if (!hasMore)
			pullListView.setFooterEnabled(false);
	}

	private void initViews(View view) {
		pullListView = (PullToRefreshListView) view.findViewById(R.id.home_list);
		pullListView.setOnRefreshListener(this);
		pullListView.setMode(Mode.BOTH);
		pullListView.setFooterEnabled(true);
		// The header stays off, so onRefresh ends any pull from the start without reloading.
		pullListView.setHeaderEnabled(false);
		listView = pullListView.getRefreshableView();

		if (footerView == null) {
			footerView = LayoutInflater.from(activity).inflate(R.layout.load_more, listView, false);
		}
		
		ImageLoader headerImageLoader=new ImageLoader(getActivity(), R.drawable.subject_default_icon);
		// The header image uses a separate loader with the subject icon placeholder, and the
		// header is inflated without a parent because addHeaderView places it.
		View topLayout=LayoutInflater.from(activity).inflate(R.layout.subject_top_layout, null,false);
		TextView subjectTitle=(TextView) topLayout.findViewById(R.id.subject_title);
		TextView subjectDesc=(TextView) topLayout.findViewById(R.id.subject_desc);
		ImageView subjectImg=(ImageView) topLayout.findViewById(R.id.subject_img);
		subjectTitle.setText(title);
		subjectDesc.setText(desc);
		headerImageLoader.get(imgUrl, subjectImg);
		// Added before setAdapter, since older ListView versions reject header views added
		// afterwards.
		listView.addHeaderView(topLayout);
		// Relies on initImageLoader having run, which onCreateView does before calling initViews.
		adapter = new ArticleListAdapter(activity, dataList, imageLoader, showHotTags, showImageStrip, 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new VideoSubjectItemClickListener(this));
	}

	private void releaseImageLoader() {
		// Expects imageLoader to be set, as onCreateView sets it before any view can be destroyed.
		imageLoader.stopProcessingQueue();
		imageLoader = null;
	}

	private void reloadPage(int page, int messageWhat) {
		fetchPage(page, messageWhat);
	}

	private void clearItems() {
		items.clear();
		// The rows go too, so the next view starts again from page 1.
		dataList.clear();
		page = 1;
	}

	private void fetchPage(int page, int messageWhat) {
		new RecommendVideoLoader(activity, id, page, new VideoSubjectLoadCallback(this, messageWhat)).execute();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
		// Only reads the arguments when id is missing; a fragment given no arguments keeps null
		// values here.
		if (id == null && getArguments() != null) {
			id = getArguments().getString("id");
			title = getArguments().getString("title");
			imgUrl = getArguments().getString("img_url");
			desc = getArguments().getString("desc");
		}
		View view = inflater.inflate(R.layout.home, container, false);
		initImageLoader();
		loadingView = view.findViewById(R.id.loading_view);
		contentView = view.findViewById(R.id.content_layout);
		errorView = view.findViewById(R.id.error_view);
		errorView.setOnClickListener(new VideoSubjectRetryListener(this));
		initViews(view);
		// Starts each new view at page 1 with code 3, in line with clearItems resetting page in
		// onDestroyView.
		loadPage(1, 3);
		return view;
	}

	@Override
	public void onDestroyView() {
		releaseImageLoader();
		clearItems();
		super.onDestroyView();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// For example, with the footer on and page at 3, a pull from the end calls loadPage(3, 3);
		// otherwise onRefreshComplete just stops the spinner.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {
			if (refreshView.isFooterEnabled()) {
				loadPage(page, 3);
			} else {
				pullListView.onRefreshComplete();
			}
		} else if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			if (refreshView.isHeaderEnabled()) {
				reloadPage(1, 7);
			} else {
				pullListView.onRefreshComplete();
			}
		}
	}
}

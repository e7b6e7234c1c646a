/*
 * Shows one subject's galleries in a pull-to-refresh list headed by the subject's title,
 * description and image. onCreateView restores the subject values from the arguments if needed,
 * builds the image loader, views and adapter, and asks for page 1. Each fetch runs a
 * RecommendImgLoader whose callback is built with a message code: 3 for the first or next page and
 * 7 for a pull-from-start reload. onDataLoaded turns newItems into adapter rows, and onDestroyView
 * stops the loader and resets the lists and page.
 */
package com.zendalia.wanka.app.subject;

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
import com.zendalia.wanka.app.content.recommend.RecommendImgLoader;
import com.zendalia.wanka.app.content.model.HjImgItem;
import com.zendalia.wanka.app.ui.ArticleListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图集
 * 
 */
public class ImgSubjectFragment extends Fragment implements OnRefreshListener<ListView> {
	private String id;
	private String title;
	private String imgUrl;
	private String desc;
	private static String pageName = "home screen";
	private ImageLoader imageLoader;

	/**
	 * Page number sent by a pull-from-end load; clearItems puts it back to 1.
	 */
	int page = 1;
	PullToRefreshListView pullListView;
	ListView listView;

	Activity activity;
	List<HjImgItem> items = new ArrayList<HjImgItem>();
	List<HjImgItem> newItems = new ArrayList<HjImgItem>();
	/**
	 * The adapter is built over this same list, so rows added here appear once
	 * notifyDataSetChanged runs.
	 */
	ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
	ArticleListAdapter adapter = null;

	private boolean showHotTags = true;
	private boolean showImageStrip = true;

	boolean dataLoaded = false;
	Handler handler = new ImgSubjectHandler(this);
	View loadingView, errorView, contentView;
	private View footerView;

	/**
	 * The no-argument constructor leaves id, title, imgUrl and desc null until onCreateView reads
	 * them from the arguments the intent constructor stored.
	 */
	public ImgSubjectFragment() {
	}
	public ImgSubjectFragment(Intent intent){
		this.id = intent.getStringExtra("id");
		this.title = intent.getStringExtra("title");
		this.imgUrl = intent.getStringExtra("img_url");
		this.desc = intent.getStringExtra("desc");
		setArguments(intent.getExtras());
	}
	private void initImageLoader() {
		// activity is set in onAttach and must be a FragmentActivity for this cast to succeed.
		imageLoader = new ImageLoader((FragmentActivity) activity, R.drawable.article_list_page_img_back);
	}

	final void loadPage(int page, int messageWhat) {
		fetchPage(page, messageWhat);
	}

	final void onDataLoaded(Message msg) {
		Bundle data = msg.getData();

		for (HjImgItem item : newItems) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", item.getTitle());
			// ctime must hold a plain decimal number, such as "1700" giving 1700L; any other text
			// makes parseLong throw NumberFormatException.
			map.put("updatetime", Long.parseLong(item.getCtime()));
			map.put("source", item.getSource());
			map.put("tagname", item.getType_tag());
			map.put("img_urls", item.getThumb_image_list());
			map.put("ishot", item.getHot());
			map.put("isrefined", item.getRefined());
			map.put("module_type", "gallery");
			dataList.add(map);
		}

		loadingView.setVisibility(View.GONE);
		if (adapter != null)
			adapter.notifyDataSetChanged();
		contentView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);

		dataLoaded = true;

		// A Bundle without hasMore yields false, which also turns the footer off, so later pulls
		// from the end only complete the refresh.
		boolean hasMore = data.getBoolean("hasMore");

		if (!hasMore)
			pullListView.setFooterEnabled(false);
	}

	private void initViews(View view) {
		pullListView = (PullToRefreshListView) view.findViewById(R.id.home_list);
		pullListView.setOnRefreshListener(this);
		pullListView.setMode(Mode.BOTH);
		//两端都有刷新效果
		pullListView.setFooterEnabled(true);
		// With the header off, a pull from the start reaches the else branch of onRefresh and only
		// ends the refresh.
		pullListView.setHeaderEnabled(false);

		listView = pullListView.getRefreshableView();

		if (footerView == null) {
			footerView = LayoutInflater.from(activity).inflate(R.layout.load_more, listView, false);
		}

		//设置专题顶部视图的信息
		ImageLoader headerImageLoader=new ImageLoader(getActivity(), R.drawable.subject_default_icon);
		// The header gets its own ImageLoader, with a different placeholder than the rows, and is
		// inflated without a parent because addHeaderView places it.
		View topLayout=LayoutInflater.from(activity).inflate(R.layout.subject_top_layout, null,false);
		TextView subjectTitle=(TextView) topLayout.findViewById(R.id.subject_title);
		TextView subjectDesc=(TextView) topLayout.findViewById(R.id.subject_desc);
		ImageView subjectImg=(ImageView) topLayout.findViewById(R.id.subject_img);
		subjectTitle.setText(title);
		subjectDesc.setText(desc);
		headerImageLoader.get(imgUrl, subjectImg);
		// Older ListView versions accept header views only before setAdapter, so the header is
		// added first.
		listView.addHeaderView(topLayout);
		
		// imageLoader must already exist here, which holds because onCreateView calls
		// initImageLoader before initViews.
		adapter = new ArticleListAdapter(activity, dataList, imageLoader, showHotTags, showImageStrip, 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ImgSubjectItemClickListener(this));
	}

	private void releaseImageLoader() {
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
		new RecommendImgLoader(activity, id, page, new ImgSubjectLoadCallback(this, messageWhat)).execute();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
		// A null id means the intent constructor did not set it; the null check on the arguments
		// covers a fragment given none.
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
		errorView.setOnClickListener(new ImgSubjectRetryListener(this));

		initViews(view);
		// Every new view asks for page 1 with code 3, which matches clearItems having reset page
		// when the previous view was destroyed.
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
		// For example, a pull from the end with the footer on and page at 2 calls loadPage(2, 3);
		// with the footer off only the spinner is stopped.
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

/*
 * Shows a pull-to-refresh article list whose pages come from a subclass's loadPage. Results arrive
 * as messages on ArticleListHandler, which calls onDataLoaded to turn each item into a row map in
 * dataList and to switch from the loading view to the content. Code 4 replaces the rows with page
 * 1, code 3 appends the next page, and page holds the next page to ask for. The hasMore flag of
 * each result turns the footer off so that pulling from the end stops loading, and pulling from
 * the start turns it back on. onCreateView builds the views, adds either a subject header or an
 * empty header, and starts the first load.
 */
package com.zendalia.wanka.app.article.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
import com.zendalia.wanka.app.content.model.HjArticleList.HjArticleItem;
import com.zendalia.wanka.app.ui.ArticleListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment state is passed through constructors, which also keep showIcons, listType and isSubject
 * in the arguments. A fragment recreated through the no-arg constructor reads them back in
 * onCreate and builds its own imageLoader.
 */
@SuppressLint("ValidFragment")
public class ArticleListBaseFragment extends Fragment implements
        OnLastItemVisibleListener, OnRefreshListener<ListView> {
    ListView listView;
    /**
     * loadingView, errorView, contentView and emptyView are the screen states. The handler and the
     * retry listener switch between them with setVisibility, and a hidden contentView is set to
     * INVISIBLE rather than GONE.
     */
    View loadingView;
    View errorView;
    View contentView;
    View emptyView;
    protected PullToRefreshListView refreshListView;

    /**
     * Built when the fragment is constructed, so the handler uses the looper of the constructing
     * thread. Load callbacks post their results here.
     */
    private Handler handler = new ArticleListHandler(this);
    ArticleListAdapter adapter;
    private ImageLoader imageLoader;
    Activity activity;
    /**
     * Rows handed to the adapter: onDataLoaded appends one map per item, and only code 4 in the
     * handler or onDestroyView empties the list.
     */
    ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
    private List<HjArticleItem> itemList = new ArrayList<HjArticleItem>();
    /**
     * Next page to request. Case 4 leaves it at 2 after loading page 1 and each case 3 adds one,
     * so the second pull from the end asks for page 3.
     */
    int page = 1;
    /**
     * Taken from the last result. It gates pull-from-end loading in onRefresh.
     */
    private boolean hasMore = false;
    private ImageLoader headerImageLoader;
    private boolean showIcons;

    private int listType;

    /**
     * Set after the first successful page. The handler then routes failures to onLoadError instead
     * of replacing the list with the error view.
     */
    boolean dataLoaded = false;

    protected boolean isGameList = false; // 是否是独立游戏列表页
    protected boolean pullEnabled = true;
    private String subjectTitle;
    private String subjectImageUrl;
    private String subjectDesc;
    private boolean isSubject;

    public ArticleListBaseFragment() {

    }

    public ArticleListBaseFragment(ImageLoader imgLoader,
            boolean isShowIcons, int type) {
        this.imageLoader = imgLoader;
        this.showIcons = isShowIcons;
        this.listType = type;
        Bundle args = new Bundle();
        args.putBoolean("showIcons", isShowIcons);
        args.putInt("listType", type);
        setArguments(args);
    }

    /**
     * Same as the three-argument form, but it also records isSubject, which makes onCreateView
     * build the subject header.
     */
    public ArticleListBaseFragment(ImageLoader imgLoader,
            boolean isShowIcons, int type, boolean isSubject) {
        this.imageLoader = imgLoader;
        this.showIcons = isShowIcons;
        this.isSubject = isSubject;
        this.listType = type;
        Bundle args = new Bundle();
        args.putBoolean("showIcons", isShowIcons);
        args.putInt("listType", type);
        args.putBoolean("isSubject", isSubject);
        setArguments(args);
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Called by the handler for codes 3 and 4. It only appends rows, so clearing them for a reload
     * is the handler's job before this runs.
     */
    final void onDataLoaded(Message msg){
        Bundle data = msg.getData();
        // The bundle's list replaces itemList rather than adding to it.
        itemList = data.getParcelableArrayList("list");
        for (HjArticleItem item : itemList) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("id", item.getId());
            map.put("img_urls", item.getThumb_image_list());
            map.put("tagname",
                    item.getType_tag());
            map.put("title", item.getTitle());
            map.put("updatetime",
                    item.getCtime());
            map.put("article_type", item.getArticle_type());
            String source = item.getSource();
            // getString needs the fragment to be attached, so an empty source is left as is when
            // the fragment is not added.
            if (TextUtils.isEmpty(source)) {
                if(isAdded()){
                    source = getString(R.string.unknow_come);
                }
            }
            map.put("source", source);
            dataList.add(map);
        }
        // A false hasMore disables the footer. Only a pull from the start enables it again.
        hasMore = data.getBoolean("hasMore");
        if (!hasMore) {
            refreshListView.setFooterEnabled(false);
        }

        loadingView.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        dataLoaded = true;
    }

    final void onLoadError(Message msg){

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Argument values win, and the current field values act as defaults when a key is absent.
        if (getArguments() != null) {
            showIcons = getArguments().getBoolean("showIcons", showIcons);
            listType = getArguments().getInt("listType", listType);
            isSubject = getArguments().getBoolean("isSubject", isSubject);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_listview, container,
                false);

        loadingView = view.findViewById(R.id.loading_view);
        contentView = view.findViewById(R.id.content_layout);
        emptyView = view.findViewById(R.id.empty_view);
        errorView = view.findViewById(R.id.error_view);

        // Every new view starts in the loading state until the handler answers the first request.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.INVISIBLE);
        errorView.setOnClickListener(new ErrorRetryListener(this));

        refreshListView = (PullToRefreshListView) view
                .findViewById(R.id.guide_list);
        refreshListView.setOnRefreshListener(this);
        // BOTH lets the header pull reload page 1 and the footer pull load the next page.
        refreshListView.setMode(Mode.BOTH);
        refreshListView.setOnLastItemVisibleListener(this);
        listView = refreshListView.getRefreshableView();

        View headerView = null;
        // Subject header: it uses its own image loader with the subject placeholder icon.
        if (isSubject) {
            headerImageLoader = new ImageLoader(getActivity(),
                    R.drawable.subject_default_icon);
            // setSubjectInfo is protected, so an override runs here before the header reads the
            // three subject fields.
            setSubjectInfo(subjectTitle, subjectImageUrl, subjectDesc);
            headerView = inflater.inflate(R.layout.subject_top_layout, null,
                    false);
            TextView titleView = (TextView) headerView
                    .findViewById(R.id.subject_title);
            TextView descView = (TextView) headerView
                    .findViewById(R.id.subject_desc);
            ImageView imgView = (ImageView) headerView
                    .findViewById(R.id.subject_img);
            titleView.setText(subjectTitle);
            descView.setText(subjectDesc);
            headerImageLoader.get(subjectImageUrl, imgView);
        } else {
            // Without a subject, an empty header is still added, and ItemClickListener subtracts
            // the header count from each tap position.
            headerView = inflater.inflate(R.layout.empty_header, listView,
                    false);
        }
        listView.addHeaderView(headerView);
        // A fragment recreated through the no-arg constructor has no loader yet.
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getActivity(), R.drawable.article_list_page_img_back);
        }
        // isHotTagVisible is the hook that subclasses use to switch hot tags on.
        adapter = new ArticleListAdapter(activity, dataList, imageLoader,
                isHotTagVisible(), showIcons, listType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));

        // Code 4 makes the handler clear the rows and reset page before showing them. A rebuilt
        // view starts again from page 1 too.
        loadPage(1, 4);

        return view;
    }

    /**
     * Subclasses start the request here. messageWhat is the code their callback must post on
     * success: 3 appends and 4 replaces.
     */
    protected void loadPage(int page,int messageWhat) {

    }

    @Override
    public void onDestroyView() {
        // Rows go with the view. A rebuilt view reloads page 1 through onCreateView.
        if (dataList != null) {
            dataList.clear();
        }
        if (itemList != null) {
            itemList.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling from the end loads page only while the footer is on and hasMore holds. Otherwise
        // onRefreshComplete is called at once so the indicator stops.
        if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {
            if (refreshView.isFooterEnabled()) {
                if (hasMore) {
                    loadPage(page,3);
                } else {
                    refreshListView.onRefreshComplete();
                }
            } else {
                refreshListView.onRefreshComplete();
            }
        } else if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
            if (refreshView.isHeaderEnabled()) {
                // The fresh first page may report more pages, so the footer is turned back on
                // before reloading.
                if (!hasMore) {
                    refreshListView.setFooterEnabled(true);
                }
                loadPage(1, 4);
            } else {
                refreshListView.onRefreshComplete();
            }
        }
    }

    @Override
    public void onLastItemVisible() {

    }

    protected void setSubjectInfo(String title, String imgUrl, String desc) {
        this.subjectTitle = title;
        this.subjectImageUrl = imgUrl;
        this.subjectDesc = desc;
    }

    /**
     * Default for the hot-tag flag passed to the adapter.
     */
    protected boolean isHotTagVisible() {
        return false;
    }
}

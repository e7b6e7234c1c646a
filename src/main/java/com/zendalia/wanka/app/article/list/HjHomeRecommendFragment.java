/*
 * A home recommendation list, built as a standalone fragment next to ArticleListBaseFragment.
 * RecommendListTask fetches a page, and RecommendLoadCallback stores the items in pageItems and
 * posts a code to RecommendHandler. The handler copies the items into allItems and calls
 * onDataLoaded to append display rows to dataList, so a row index also indexes allItems for
 * RecommendItemClickListener. The image loader and the rows live with the view: onCreateView
 * builds the loader and loads page 1, and onDestroyView stops the loader and clears the items.
 */
package com.zendalia.wanka.app.article.list;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.model.HjRecommendList.HjRecommendItem;
import com.zendalia.wanka.app.content.recommend.RecommendListTask;
import com.zendalia.wanka.app.ui.ArticleListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HjHomeRecommendFragment extends Fragment implements
        OnRefreshListener<ListView> {
    View loadingView;
    View errorView;
    View contentView;
    PullToRefreshListView refreshListView;
    ListView listView;
    Activity activity;
    private ImageLoader imageLoader;
    /**
     * Next page to request: 2 after the first load succeeds.
     */
    int page = 1;
    /**
     * The items behind the rows, in the same order as dataList.
     */
    List<HjRecommendItem> allItems = new ArrayList<HjRecommendItem>();
    /**
     * The last page, assigned by the load callback and read by the handler when its message runs.
     */
    List<HjRecommendItem> pageItems = new ArrayList<HjRecommendItem>();
    ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
    ArticleListAdapter adapter = null;
    private boolean showHotTags = true;
    private boolean showImageStrip = true;
    private View loadMoreView;
    private static String pageName = "home screen";
    private String listType = "";

    /**
     * Once true, failures leave the current rows on screen.
     */
    boolean dataLoaded = false;

    Handler handler = new RecommendHandler(this);

    public HjHomeRecommendFragment() {
    }

    public HjHomeRecommendFragment(String listType) {
        this.listType = listType;
        Bundle args = new Bundle();
        args.putString("listType", listType);
        setArguments(args);
    }
    /**
     * Runs on every onCreateView because releaseImageLoader nulls the loader. The cast needs a
     * FragmentActivity host.
     */
    private void initImageLoader() {
        imageLoader = new ImageLoader((FragmentActivity) activity,
                R.drawable.article_list_page_img_back);
    }

    /**
     * loadPage and reloadPage both forward to requestPage and differ only in the code that callers
     * pass.
     */
    final void loadPage(int page, int messageWhat) {
        requestPage(page, messageWhat);
    }

     /**
      * Reads items from pageItems, not from the message. The bundle carries only the flags.
      */
     void onDataLoaded(Message msg) {
        Bundle data = msg.getData();
        for (HjRecommendItem item : pageItems) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("title", item.getTitle());
            map.put("updatetime",
                    Long.parseLong(item.getCtime()));
            map.put("source", item.getSource());
            map.put("tagname", item.getType_tag());
            map.put("img_urls",
                    item.getThumb_image_list());
            map.put("ishot", item.getHot());
            map.put("isrefined", item.getRefined());
            map.put("module_type", item.getModule_type());
            map.put("thumb", item.getThumb());
            dataList.add(map);
        }
        loadingView.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        dataLoaded = true;

        // A false hasMore disables the footer, which is onRefresh's only guard. Cached results
        // (code 5) carry no hasMore, so getBoolean returns false and the footer is turned off for
        // them too.
        boolean hasMore = data.getBoolean("hasMore");
        if (!hasMore) {
            refreshListView.setFooterEnabled(false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A recreated fragment has its list type only in the arguments.
        if (getArguments() != null) {
            listType = getArguments().getString("listType");
        }
        View view = inflater.inflate(R.layout.home, container, false);
        initImageLoader();

        loadingView = view.findViewById(R.id.loading_view);
        contentView = view.findViewById(R.id.content_layout);
        errorView = view.findViewById(R.id.error_view);
        errorView.setOnClickListener(new RecommendRetryListener(this));

        initListView(view);

        // The first load uses code 3: the handler appends the rows and moves page from 1 to 2.
        loadPage(1, 3);

        return view;
    }

    /**
     * 初始化listview部分内容
     */
    private void initListView(View view) {
        refreshListView = (PullToRefreshListView) view
                .findViewById(R.id.home_list);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setMode(Mode.BOTH);
        // The footer starts enabled so that the first pull from the end can load page 2.
        refreshListView.setFooterEnabled(true);

        listView = refreshListView.getRefreshableView();
        if (loadMoreView == null) {
            loadMoreView = LayoutInflater.from(activity).inflate(
                    R.layout.load_more, listView, false);
        }
        adapter = new ArticleListAdapter(activity, dataList, imageLoader,
                showHotTags, showImageStrip, 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecommendItemClickListener(this));
    }

    @Override
    public void onDestroyView() {
        // The loader's queue is stopped before the reference is dropped, and initImageLoader makes
        // a new one for the next view.
        releaseImageLoader();
        clearAllItems();
        super.onDestroyView();
    }

    private void releaseImageLoader() {
        imageLoader.stopProcessingQueue();
        imageLoader = null;
    }

    private void clearAllItems() {
        allItems.clear();
        // The rows go too, so the next view starts again from page 1.
        dataList.clear();
        page = 1;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {
            if (refreshView.isFooterEnabled()) {
                // Loads page, the next page number that the handler advanced.
                loadPage(page, 3);
            } else {
                refreshListView.onRefreshComplete();
            }
        } else if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
            if (refreshView.isHeaderEnabled()) {
                // Page 1 can bring more pages again, so the footer is re-enabled first.
                refreshListView.setFooterEnabled(true);
                // Code 7 makes the handler drop the old rows and items and restart page at 1.
                reloadPage(1, 7);
            } else {
                refreshListView.onRefreshComplete();
            }
        }
    }

    /**
     * 加载首页数据
     */
    private void reloadPage(int page, int messageWhat) {
        requestPage(page, messageWhat);
    }

    private void requestPage(int page, int messageWhat) {
        // The default constructor leaves listType as the empty string unless arguments hold one.
        new RecommendListTask(activity, page, listType,
                new RecommendLoadCallback(this, messageWhat)).execute();
    }
}

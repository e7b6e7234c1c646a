/*
 * Base for pull-to-refresh grids of image items: the view opens in a loading state, asks the
 * subclass's loadPage for page 1, and handleLoadResult appends each delivered page to items, the
 * list given to ImgAdapter. Pulling from the start reloads page 1 with message code 4, pulling
 * from the end asks for another page with code 3 while hasMore is set, and a last page disables
 * the footer until the next pull from the start. Each fragment owns an ImageBaseHandler built in
 * its constructor and returned by getHandler.
 */
package com.zendalia.wanka.app.img;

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
import com.zendalia.wanka.app.content.model.HjImgItem;
import com.zendalia.wanka.app.ui.ImgAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is suppressed because of the loader constructor; re-creation by the system uses
 * the no-argument one, and onCreate then supplies a default loader.
 */
@SuppressLint("ValidFragment")
public class ImageBaseFragment extends Fragment implements
        OnLastItemVisibleListener, OnRefreshListener<GridView> {

    protected PullToRefreshGridView refreshGrid;
    ImgAdapter adapter;

    List<HjImgItem> items = new ArrayList<HjImgItem>();
    private List<HjImgItem> loadedItems;
    int page = 1;
    private boolean hasMore = false;

    View loadingView;// loading
    View errorView;// error
    View contentView;
    View emptyView;// 没有数据
    Activity activity;

    boolean dataLoaded = false;

    protected boolean loading = false;
    protected boolean autoLoad = true;
    private Handler handler;

    /**
     * Does nothing here; subclasses start the load for the given page and pass messageWhat on, 3
     * for a first or further page and 4 for a refresh from the top.
     */
    protected void loadPage(int page, int messageWhat) {
    }

    /**
     * Passed to ImgAdapter when the view is made; this base returns true.
     */
    protected boolean isPagingEnabled() {
        return true;
    }

    public Handler getHandler() {
        return this.handler;
    }

    private ImageLoader imageLoader;

    public ImageBaseFragment() {
        handler = new ImageBaseHandler(this);
    }

    public ImageBaseFragment(ImageLoader imageLoader) {
        handler = new ImageBaseHandler(this);
        this.imageLoader = imageLoader;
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
        View view = inflater.inflate(R.layout.video_gridview, container, false);

        refreshGrid = (PullToRefreshGridView) view.findViewById(R.id.gridview);
        refreshGrid.setOnRefreshListener(this);
        refreshGrid.setMode(Mode.BOTH); // BOTH - 支持下拉与上拉
        refreshGrid.setOnLastItemVisibleListener(this);

        GridView grid = refreshGrid.getRefreshableView();

        loadingView = view.findViewById(R.id.loading_view);
        contentView = view.findViewById(R.id.content_layout);
        emptyView = view.findViewById(R.id.empty_view);
        errorView = view.findViewById(R.id.error_view);

        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // Content stays invisible until handleLoadResult shows it with the first page.
        contentView.setVisibility(View.INVISIBLE);

        errorView.setOnClickListener(new ImageBaseRefreshListener(this));

        // handleLoadResult adds to items and then notifies this adapter.
        adapter = new ImgAdapter(isPagingEnabled(), items, this.activity, imageLoader);


        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new ImageBaseItemClickListener(this));
        // The first page is requested as soon as the view exists, with message code 3.
        loadPage(1, 3);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Both lists are emptied with the view. Because results are appended, a recreated view
        // then loads page 1 into an empty list instead of duplicating it, and pages on from there.
        if(items!=null){
            items.clear();
        }
        page = 1;
        dataLoaded = false;
        if(loadedItems!=null){
            loadedItems.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onLastItemVisible() {
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {

        // Pulling from the end loads more only while hasMore is set. Otherwise, or with the footer
        // disabled, the indicator is closed at once.
        if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {
            if (refreshView.isFooterEnabled()) {
                if (hasMore) {
                    loadPage(page, 3);
                } else {
                    refreshGrid.onRefreshComplete();
                }
            } else {
                refreshGrid.onRefreshComplete();
            }
        } else if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
            if (refreshView.isHeaderEnabled()) {
                // A refresh turns back on the footer that an earlier last page disabled, so
                // loading more can work again once new pages arrive.
                if (!hasMore) {
                    refreshGrid.setFooterEnabled(true);
                }
                loadPage(1, 4);
            } else {
                refreshGrid.onRefreshComplete();
            }
        }
    }

    final void handleLoadResult(Message msg) {
        Bundle bundle = msg.getData();
        // The bundle must carry a "list" entry, as addAll throws on null; a missing "hasMore"
        // reads as false, which disables the footer.
        loadedItems = bundle.<HjImgItem>getParcelableArrayList("list");
        this.items.addAll(loadedItems);
        this.hasMore = bundle.getBoolean("hasMore");
        if (!hasMore) {
            // With the footer off, onRefresh no longer loads more from the end until a pull from
            // the start enables it again.
            refreshGrid.setFooterEnabled(false);
        }
        loadingView.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // onDestroyView resets this flag together with the lists and page.
        dataLoaded = true;
    }

}

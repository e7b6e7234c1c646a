package com.zendalia.wanka.app.img;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.ui.RecommendPageGridViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid of recommended galleries shown inside the detail pager, under a title bar that has a back
 * button.
 */
public class RecommendPageFragment extends Fragment {

    /**
     * Each map holds "id", "title" and "cover".
     */
    ArrayList<HashMap<String, String>> recommendList = new ArrayList<HashMap<String, String>>();

    private RecommendPageGridViewAdapter gridAdapter;

    private ImageLoader imageLoader;

    private boolean initialized = true;

    /** Set when this fragment built its loader itself, which it then stops when destroyed. */
    private boolean ownLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout tuijianLayout = (LinearLayout) inflater.inflate(
                R.layout.tuijian_titlebar, null);
        GridView gridView = (GridView) inflater.inflate(R.layout.gridview,
                null);
        // A fragment the system re-created gets its list back from the arguments and a loader of
        // its own.
        if (imageLoader == null) {
            recommendList = (ArrayList<HashMap<String, String>>) getArguments().getSerializable("recommendList");
            imageLoader = new ImageLoader(getActivity(), R.drawable.default_video_preview_icon);
            ownLoader = true;
        }
        gridAdapter = new RecommendPageGridViewAdapter(getActivity(), recommendList,
                imageLoader);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new RecommendItemClickListener(this));
        LinearLayout backClickLayout = (LinearLayout) tuijianLayout
                .findViewById(R.id.layout_back);
        backClickLayout.setOnClickListener(new RecommendBackClickListener(this));
        tuijianLayout.addView(gridView);
        return tuijianLayout;
    }

    @Override
    public void onDestroy() {
        if (ownLoader) {
            imageLoader.stopProcessingQueue();
        }
        super.onDestroy();
    }

    public RecommendPageFragment() {
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes by the caller show up in
     * the grid. The list also goes into the arguments, for the fragment the system re-creates.
     */
    public RecommendPageFragment(ArrayList<HashMap<String, String>> recommendList, ImageLoader imageLoader) {
        this.recommendList = recommendList;
        this.imageLoader = imageLoader;
        initialized = true;
        Bundle args = new Bundle();
        args.putSerializable("recommendList", recommendList);
        setArguments(args);
    }
}

/*
 * Inflates one layout holding a tab strip, a divider and a ViewPager, and fills the strip with one
 * equal-width tab per tag. Tab backgrounds are set once at construction. The getters expose the
 * views for any later styling or paging logic.
 */
package com.zendalia.wanka.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendalia.wanka.app.R;

/**
 * 自定义ViewGroup,横向tab滚动条
 * 
 */
public class CustomViewGroup {

    private String[] mTags;
    private LinearLayout mCustomTabView;
    private Context mContext;
    private LinearLayout mTab;
    private ViewPager mViewPager;
    private TextView mDivider;

    /**
     * Builds the tab strip and the ViewPager from one inflated layout. selectedTab picks the tab drawn
     * as selected.
     */
    public CustomViewGroup(Context context, String[] tags, int selectedTab) {
        this.mContext = context;
        mTags = tags;
        mCustomTabView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.custom_tab_view, null);
        mTab = (LinearLayout) mCustomTabView.findViewById(R.id.custom_tab);
        mViewPager = (ViewPager) mCustomTabView.findViewById(R.id.pager);
        mDivider = (TextView) mCustomTabView.findViewById(R.id.tab_viewpager_divider);
        // A selectedTab outside 0 to length-1 falls back to 0. With 3 tags, a selectedTab of 5 selects tab
        // 0.
        if (selectedTab < 0 || selectedTab >= tags.length) {
            selectedTab = 0;
        }
        // Keeping as many off-screen pages as there are tags means no page is destroyed while
        // swiping between tabs.
        mViewPager.setOffscreenPageLimit(tags.length);
        createCustomView(selectedTab);

    }

    private void createCustomView(int selectedTab) {
        for (int i = 0; i < mTags.length; i++) {
            RelativeLayout item = (RelativeLayout) LayoutInflater.from(mContext).inflate(
                    R.layout.viewpager_item, null);
            // Each tab's view id is its index, so a click handler can map a tab view back to a
            // page position with getId.
            item.setId(i);
            if (i == selectedTab) {
                item.setBackgroundResource(R.color.white);
            } else {
                item.setBackgroundResource(R.drawable.bg_view_pager_scroll_unselected);
            }
            TextView tv = (TextView) item.findViewById(R.id.tv_page_item);
            tv.setText(mTags[i]);
            tv.setTextColor(Color.BLACK);
            // Zero width with weight 1 splits the strip width equally; with 4 tags each tab gets a
            // quarter.
            LayoutParams param = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            param.weight = 1;
            mTab.addView(item, param);
        }
    }

    public LinearLayout getCustomTabView() {
        return mCustomTabView;
    }

    public TextView getDivider() {
        return mDivider;
    }

    public LinearLayout getTabView() {
        return mTab;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }
}

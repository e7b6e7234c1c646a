/*
 * Inflates the custom top tab layout once, in the constructor, and exposes its parts: the outer
 * LinearLayout, the PagerSlidingTabStrip, the ViewPager and a divider TextView.
 * TopTabPagerController attaches an adapter to the pager, links the strip to it and adds the outer
 * view to its own parent, so every getter returns the same views built at construction. The tag
 * array decides how many pages the pager keeps alive.
 */
package com.zendalia.wanka.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pagerslidingtabstrip.master.PagerSlidingTabStrip;
import com.zendalia.wanka.app.R;

public class TopCustomViewGroup {
    private LinearLayout mCustomTabView;

    private PagerSlidingTabStrip mTab;

    private TextView mDivider;

    private ViewPager mViewPager;

    private String[] mTags;

    private Context mContext;

    public TopCustomViewGroup(Context context, String[] tags, int defaultPager) {
        mContext = context;
        mTags = tags;
        // Inflated with no parent, so the root's layout params come from whoever adds it later;
        // the lookups below need these ids in that layout.
        mCustomTabView = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.custom_top_tab_view, null);
        mTab = (PagerSlidingTabStrip)mCustomTabView.findViewById(R.id.custom_top_tab);
        mViewPager = (ViewPager)mCustomTabView.findViewById(R.id.top_pager);
        mDivider = (TextView)mCustomTabView.findViewById(R.id.top_tab_viewpager_divider);
        if ((defaultPager >= 0) && (defaultPager >= tags.length)) {
        }
        // A limit of tags.length keeps every page alive once it has been built; with 3 tags no
        // page is ever farther than 2 from the current one, so the pager tears none of them down
        // while swiping.
        mViewPager.setOffscreenPageLimit(tags.length);
    }

    @SuppressWarnings("unused")
    private void createCustomView(int defaultPager) {
        for (int i = 0; i < mTags.length; i++) {
            RelativeLayout item = (RelativeLayout)LayoutInflater.from(mContext)
                    .inflate(R.layout.viewpager_item, null);
            item.setId(i);
            if (i == defaultPager) {
                item.setBackgroundResource(R.color.white);
            } else {
                item.setBackgroundResource(R.drawable.bg_view_pager_scroll_unselected);
            }
            TextView itemTextView = (TextView)item.findViewById(R.id.tv_page_item);
            itemTextView.setText(mTags[i]);
            itemTextView.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
            mTab.addView(item, params);
        }
    }

    public LinearLayout getCustomTabView() {
        return mCustomTabView;
    }

    public TextView getDivider() {
        return mDivider;
    }

    public PagerSlidingTabStrip getTabView() {
        return mTab;

    }

    public ViewPager getViewPager() {
        return mViewPager;
    }
}

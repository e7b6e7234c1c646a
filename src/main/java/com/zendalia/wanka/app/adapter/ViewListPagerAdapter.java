/*
 * Shows a fixed list of prebuilt views as ViewPager pages. Each page's key object is its own view,
 * so adding, matching and removing pages all work by view identity against positions in the list.
 */
package com.zendalia.wanka.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewListPagerAdapter extends PagerAdapter {  
    private ArrayList<View> pages;  
   
    public ViewListPagerAdapter(ArrayList<View> pages) {  
        // The caller's list is kept by reference, not copied. destroyItem finds the right view
        // only while the positions in that list stay unchanged.
        this.pages =  pages;  
    }  
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {  
        container.removeView(pages.get(position));  
    }  
    @Override  
    public int getCount() {  
        return pages.size();  
    }  
    @Override  
    public Object instantiateItem(ViewGroup container, int position) {  
        container.addView(pages.get(position), 0); 
        return pages.get(position);  
    }  
    @Override  
    public boolean isViewFromObject(View view, Object object) {  
        return view == object;  
    }  
}

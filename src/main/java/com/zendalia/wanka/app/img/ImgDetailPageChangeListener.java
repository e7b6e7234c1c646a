/*
 * Reacts to each page selection in the detail pager by hiding the bars, updating the
 * "current/total" page text and storing the page number on the activity; scroll callbacks do
 * nothing.
 */
package com.zendalia.wanka.app.img;

import android.support.v4.view.ViewPager;
import android.view.View;

class ImgDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    
    final ImgDetailActivity activity;
    
    ImgDetailPageChangeListener(ImgDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageSelected(int position) {
        
        // 底部文字介绍和图片标题等判断
        if (activity.titleBar.getVisibility() == View.VISIBLE) {
            activity.titleBar.startAnimation(activity.topOutAnimation);
            activity.titleBar.setVisibility(View.GONE);
            activity.descLayout.startAnimation(activity.bottomOutAnimation);
            activity.descLayout.setVisibility(View.GONE);
        }
        
        // 改变页码; the recommendation page after the last image keeps the last image's number
        if (position < activity.imageUrls.size() - 1) {
            // With 5 images imageUrls holds 6 entries: position 2 shows "3/5", while position 5,
            // the recommendation page, leaves "5/5" showing.
            activity.pageNumText.setText((position + 1) + "/" + (activity.imageUrls.size() - 1));
        }
        
        // 保存当前页码
        if (activity.imageUrls != null && (position + 1) != activity.imageUrls.size() - 1) {
            activity.currentPage = position + 1;
        }
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
        
    }
}

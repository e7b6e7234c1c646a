/*
 * Sends an analytics page view for each tab selection: position 0 as the hot screen and 1 as the
 * news screen, with nothing sent for other positions.
 */
package com.zendalia.wanka.app.video;

import com.zendalia.wanka.app.analytics.AnalyticsTracker;
import com.zendalia.wanka.app.ui.OnPageSelectedListener;

class VideoPageListener implements OnPageSelectedListener {

    final VideoActivity activity;
    VideoPageListener(VideoActivity videoActivity) {
        this.activity=videoActivity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            AnalyticsTracker.getInstance().sendPageView("video hot screen",
                    activity);
        } else if (position == 1) {
            AnalyticsTracker.getInstance().sendPageView("video news screen",
                    activity);
        }
    }
}

/*
 * Carries out the detail screen's view changes on the handler's thread, chosen by message code. 0
 * toggles the title bar and description panel and records the choice in descVisible. 1 hides and 2
 * shows them, each only when needed. 3 applies a loaded detail, 4 shows the liked icon and 5 swaps
 * the loading view for the error view. ImgDetailLoadCallback sends 3 and 5 and ZanResponseListener
 * sends 4; other codes are ignored.
 */
package com.zendalia.wanka.app.img;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zendalia.wanka.app.R;

class ImgDetailHandler extends Handler {

    final ImgDetailActivity activity;

    ImgDetailHandler(ImgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // 单击图片区域，改变显示状态
            case 0:

                // titleBar's visibility stands for both bars, since every branch moves the title
                // bar and the panel together.
                if (activity.titleBar.getVisibility() == View.VISIBLE) {
                    activity.descVisible = false;
                    activity.titleBar.startAnimation(activity.topOutAnimation);
                    activity.titleBar.setVisibility(View.GONE);
                    activity.descLayout.startAnimation(activity.bottomOutAnimation);
                    activity.descLayout.setVisibility(View.GONE);
                } else {
                    activity.descVisible = true;
                    activity.titleBar.startAnimation(activity.topInAnimation);
                    activity.titleBar.setVisibility(View.VISIBLE);
                    activity.descLayout.startAnimation(activity.bottomInAnimation);
                    activity.descLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 1:
                if (activity.titleBar.getVisibility() == View.VISIBLE) {
                    activity.titleBar.startAnimation(activity.topOutAnimation);
                    activity.titleBar.setVisibility(View.GONE);
                    activity.descLayout.startAnimation(activity.bottomOutAnimation);
                    activity.descLayout.setVisibility(View.GONE);
                }
                break;

            // 显示标题介绍
            case 2:
                if (activity.titleBar.getVisibility() == View.GONE) {
                    activity.titleBar.startAnimation(activity.topInAnimation);
                    activity.titleBar.setVisibility(View.VISIBLE);
                    activity.descLayout.startAnimation(activity.bottomInAnimation);
                    activity.descLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 3:
                // handleDetailMessage comes first because it builds the pagerAdapter that is
                // notified below.
                activity.handleDetailMessage(msg);
                activity.loadingView.setVisibility(View.GONE);
                activity.errorView.setVisibility(View.GONE);
                activity.pagerAdapter.notifyDataSetChanged();
                break;

            case 4:
                // Only the icon changes here; the like button was already made unclickable when it
                // was tapped.
                activity.zanIcon.setImageResource(R.drawable.zanbottom);
                break;

            case 5:
                // The error view's listener, ImgDetailRetryListener, restarts the load from here.
                activity.loadingView.setVisibility(View.GONE);
                activity.errorView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}

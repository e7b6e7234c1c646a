/*
 * Runs a prepared like request by calling its execute() on whatever thread starts it;
 * ImgDetailActivity.onClick starts it on a new Thread.
 */
package com.zendalia.wanka.app.img;

import com.zendalia.wanka.app.content.like.SendLikeTask;

class ZanRequestRunnable implements Runnable {

    final ImgDetailActivity activity;

    final SendLikeTask request;

    ZanRequestRunnable(ImgDetailActivity activity, SendLikeTask request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        request.execute();
    }
}

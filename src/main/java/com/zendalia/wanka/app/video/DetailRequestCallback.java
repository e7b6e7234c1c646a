/*
 * Relays the outcome of a video detail request to VideoDetailActivity's handler. A failure becomes
 * message 2, whose Bundle carries the HTTP status, error code and text. A success stores the
 * detail on the activity and then sends empty message 1.
 */
package com.zendalia.wanka.app.video;

import android.os.Bundle;
import android.os.Message;

import com.zendalia.wanka.app.content.DetailCallback;
import com.zendalia.wanka.app.content.model.HjVideoDetail;

class DetailRequestCallback implements
        DetailCallback<HjVideoDetail> {

    final VideoDetailActivity activity;
    DetailRequestCallback(VideoDetailActivity videoDetailActivity) {
        this.activity=videoDetailActivity;
    }

    @Override
    public void onFailure(int httpCode, int errorCode, String message) {

        Message msg = activity.handler.obtainMessage(2);
        Bundle b = new Bundle();
        b.putInt("httpStatusCode", httpCode);
        b.putInt("errorCode", errorCode);
        b.putString("errorMessage", message);

        msg.setData(b);
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onDetail(HjVideoDetail detail) {
            
        // The detail is stored before message 1 is posted, so code handling that message can read
        // videoDetail.
        activity.videoDetail = detail;
        activity.handler.sendEmptyMessage(1);
        
    }

}

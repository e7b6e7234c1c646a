package com.zendalia.wanka.app.content.video;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendalia.wanka.app.content.model.HjVideoDetail;
import com.zendalia.wanka.app.request.ResponseErrorParser;

public class VideoDetailParser extends ResponseErrorParser<HjVideoDetail> {

    /**
     * Null or empty input returns null. Gson exceptions are not caught here and reach the caller.
     */
    public HjVideoDetail parseVideoDetail(String jsonString) {
    	HjVideoDetail detail;
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        final Gson gson = new Gson();
        detail = gson.fromJson(jsonString, HjVideoDetail.class);
        return detail;
    }
}

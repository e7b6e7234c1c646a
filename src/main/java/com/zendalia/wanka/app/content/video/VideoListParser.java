/*
 * Parses a video-list JSON string into HjVideoList with Gson and returns null for empty or
 * malformed input. Error-body parsing is inherited from ResponseErrorParser.
 */
package com.zendalia.wanka.app.content.video;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendalia.wanka.app.content.model.HjVideoList;
import com.zendalia.wanka.app.request.ResponseErrorParser;

public class VideoListParser extends ResponseErrorParser<HjVideoList> {

    public HjVideoList parseVideoList(String jsonString) {
    	HjVideoList dataList=null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                final Gson gson = new Gson();
                // A new Gson instance is created on every call, and any exception thrown while
                // parsing is caught below and turned into a null result.
                dataList = gson.fromJson(jsonString, HjVideoList.class);
            } catch (Exception e) {
                e.printStackTrace();
                dataList = null;
            }
        }
        return dataList;
    }
}

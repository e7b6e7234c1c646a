/*
 * Parses a video-detail JSON string into HjVideoDetail with Gson. Error bodies are read by the
 * inherited ResponseErrorParser, whose result VideoDetailLoader uses on HTTP errors.
 */
package com.zendalia.wanka.app.content.video;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendalia.wanka.app.content.model.HjVideoDetail;
import com.zendalia.wanka.app.request.ResponseErrorParser;

public class VideoDetailParser extends ResponseErrorParser<HjVideoDetail> {

    /**
     * Null, empty or malformed input returns null.
     */
    public HjVideoDetail parseVideoDetail(String jsonString) {
    	HjVideoDetail detail = null;
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        final Gson gson = new Gson();
        try {
            detail = gson.fromJson(jsonString, HjVideoDetail.class);
        } catch (Exception e) {
            // After a parse exception, detail keeps its initial null, so a caller cannot tell
            // malformed JSON from empty input.
            e.printStackTrace();
        }
        return detail;
    }
}

/*
 * Turns a subject-list JSON string into an HjSubjectList using Gson. The error-body parsing used
 * by SubjectListLoader.onHttpError is inherited from ResponseErrorParser.
 */
package com.zendalia.wanka.app.content.recommend;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendalia.wanka.app.content.model.HjSubjectList;
import com.zendalia.wanka.app.request.ResponseErrorParser;

public class SubjectListParser extends ResponseErrorParser<HjSubjectList> {

    /**
     * Null, empty or unparsable input returns null, which callers read as "no data".
     */
    public HjSubjectList parseSubjectList(String jsonString) {
        HjSubjectList resultInfo;
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        Gson gson = new Gson();
        try {
            // Any exception thrown by Gson is caught and the result becomes null, so a malformed
            // cache or body never escapes this method.
            resultInfo = gson.fromJson(jsonString, HjSubjectList.class);
        } catch (Exception e) {
            e.printStackTrace();
            resultInfo = null;
        }
        return resultInfo;
    }
}

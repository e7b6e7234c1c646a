package com.zendalia.wanka.app.content.recommend;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendalia.wanka.app.content.model.HjSubjectList;
import com.zendalia.wanka.app.request.ResponseErrorParser;

public class SubjectListParser extends ResponseErrorParser<HjSubjectList> {

    /**
     * Null or empty input returns null, which callers read as "no data". Exceptions thrown by Gson
     * are not caught here.
     */
    public HjSubjectList parseSubjectList(String jsonString) {
        HjSubjectList resultInfo;
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        Gson gson = new Gson();
        resultInfo = gson.fromJson(jsonString, HjSubjectList.class);
        return resultInfo;
    }
}

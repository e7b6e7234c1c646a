/*
 * Reads the JSON body of the like request's reply. When "succ" is 1 it stores the gallery id as
 * liked and posts likedCode, so the handler swaps in the liked icon. The start, network-error and
 * HTTP-error callbacks do nothing.
 */
package com.zendalia.wanka.app.img;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

import com.zendalia.wanka.app.base.storage.ContentStorage;
import com.zendalia.wanka.app.base.http.HttpCallback;
import com.zendalia.wanka.app.base.util.JsonUtils;

class ZanResponseListener implements HttpCallback {

    final ImgDetailActivity activity;

    ZanResponseListener(ImgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public void onResponseParsed(HttpResponse response) {
        try {
            String jsonString = JsonUtils.responseToString(response);
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("succ")) {
                if (jsonObject.getInt("succ") == 1) {
                    // The id is stored first, so a later onCreate for this gallery finds it
                    // through isPraised and disables the button.
                    ContentStorage.getInstance(activity).addPraised(activity.imageId);
                    activity.handler.sendEmptyMessage(activity.likedCode);
                }
            }
        } catch (Exception e) {
            // A body that can't be read or parsed is only logged, and the icon stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpError(HttpResponse response) {

    }

}

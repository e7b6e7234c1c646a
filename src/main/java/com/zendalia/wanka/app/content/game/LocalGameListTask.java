/*
 * POST task that looks up games by package name. buildEntity calls buildRequestBody, which builds
 * a JSON object holding one entry per name and gzips its UTF-8 bytes into the request body.
 * buildUrl adds the common parameters to the fixed local game list URL.
 */
package com.zendalia.wanka.app.content.game;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.log.Logger;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.base.util.CommonUtils;
import com.zendalia.wanka.app.request.ApiUrls;
import com.zendalia.wanka.app.request.PostRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏列表-按游戏包名查询游戏接口
 */
public class LocalGameListTask extends PostRequest {
    private static final Logger logger = Logger.getLogger("HjGameLocalListNetTask");

    private ArrayList<String> packageNames;

    public LocalGameListTask(Context context, ArrayList<String> names) {
        super(context);
        this.packageNames = names;
    }

    @Override
    protected RunPolicy getRunPolicy() {
        return RunPolicy.addnew;
    }

    /**
     * No Content-type header is set for the gzipped JSON body.
     */
    @Override
    protected void prepareRequest(HttpUriRequest httpRequest) {
    }

    /**
     * For example, names a.b and c.d give {"pkgs":[{"pkg":"a.b"},{"pkg":"c.d"}]}, and an empty
     * list gives {"pkgs":[]}.
     */
    public byte[] buildRequestBody(ArrayList<String> packageNames) {
        // {"pkgs":[{"pkg":"<包名>"}, ...]}

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (String packageName : packageNames) {
                JSONObject entry = new JSONObject();
                entry.put("pkg", packageName);
                jsonArray.put(entry);
            }
            jsonObject.put("pkgs", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] bytes = null;
        try {
            // The JSON text is encoded as UTF-8 before compression, so non-ASCII names are kept.
            bytes = CommonUtils.gzipCompress(jsonObject.toString().getBytes("utf-8"));
            // Logs the uncompressed JSON text, then the compressed length in bytes.
            logger.debug("更新请求数据size(byte):" + jsonObject);
            logger.debug("更新请求数据,压缩后size(byte):" + bytes.length);

        } catch (UnsupportedEncodingException e) {
           logger.error("error:" +e.getMessage());
        }
        // Null when UTF-8 encoding fails, because bytes is only set inside the try.
        return bytes;
    }


    @Override
    public String getTaskName() {
        return "HjGameLocalListNetTask";
    }

    @Override
    protected String buildUrl() {
        return CommonInfoProducer.getInstance(context).appendCommonParams(ApiUrls.localGameListUrl);
    }

    @Override
    protected HttpEntity buildEntity() {

        // The compressed bytes become the whole POST body.
        return new ByteArrayEntity(buildRequestBody(packageNames));
    }
}

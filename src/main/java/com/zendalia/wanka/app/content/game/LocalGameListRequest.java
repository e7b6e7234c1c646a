/*
 * Looks up game records for a list of package names, sending them through a LocalGameListTask and
 * using the list handling of GameListRequest.
 */
package com.zendalia.wanka.app.content.game;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjGameList.HjGameItem;

import java.util.ArrayList;

/**
 * 通过包名获取游戏信息请求
 */
public class LocalGameListRequest extends GameListRequest {

    /**
     * Kept as given and passed to the task when the request is created.
     */
    private ArrayList<String> packageNames;

    public LocalGameListRequest(Context context, ArrayList<String> names,
                                ListCallback<HjGameItem> callback) {
        super(context, callback);
        this.packageNames = names;
    }

    @Override
    protected HttpRequest createRequest() {
        // The task reads packageNames when it builds its body, so later changes to the list before
        // that point are sent.
        return new LocalGameListTask(context, packageNames);
    }
}

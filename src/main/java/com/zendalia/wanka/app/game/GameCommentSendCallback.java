package com.zendalia.wanka.app.game;

import android.os.Bundle;
import android.os.Message;

import com.zendalia.wanka.app.content.ContentCallback;

/**
 * Turns comment-submit results into handler messages. onResult carries the verify state as code 7,
 * and onFailure is sent as code 8. The handler reads only "verify", so the failure bundle is never
 * read.
 */
class GameCommentSendCallback implements ContentCallback {

    private final GameDetailCommentActivity activity;

    GameCommentSendCallback(GameDetailCommentActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(int verify) {
        // 显示提交结果：审核状态
        Message message = this.activity.handler.obtainMessage(7);
        Bundle bundle = new Bundle();
        bundle.putInt("verify", verify);
        message.setData(bundle);
        this.activity.handler.sendMessage(message);

    }

    @Override
    public void onFailure(int httpStatusCode, int errorCode, String errorMessage) {
        // 显示提交失败
        Message message = this.activity.handler.obtainMessage(8);
        Bundle bundle = new Bundle();

        bundle.putInt("httpStatusCode", httpStatusCode);
        bundle.putInt("errorCode", errorCode);
        bundle.putString("errorMessage", errorMessage);

        message.setData(bundle);
        this.activity.handler.sendMessage(message);

    }
}

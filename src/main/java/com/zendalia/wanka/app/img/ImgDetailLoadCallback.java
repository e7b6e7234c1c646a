/*
 * Turns ImageDetailTask's result into a message on ImgDetailActivity's handler. On success it
 * keeps the gallery info on the activity and parses its image list. It then puts the images, like
 * count, title, keywords, description and related galleries into a Bundle under the keys
 * handleDetailMessage reads. On failure it sends code 5 with the status, error code and message.
 */
package com.zendalia.wanka.app.img;

import android.os.Bundle;
import android.os.Message;

import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.content.DetailCallback;
import com.zendalia.wanka.app.content.model.HjImgDetail;
import com.zendalia.wanka.app.content.model.HjImgDetail.HjImgDetailRecommend.HjImgDetailRecommendItem;

import java.util.ArrayList;

/**
 * 图片详情加载的回调或Http监听类
 */
class ImgDetailLoadCallback implements DetailCallback<HjImgDetail> {

    final ImgDetailActivity activity;

    /** 加载成功后send的what */
    final int successWhat;

    ImgDetailLoadCallback(ImgDetailActivity activity, int successWhat) {
        this.activity = activity;
        this.successWhat = successWhat;
    }

    @Override
    public void onDetail(HjImgDetail detail) {
        // Kept on the activity rather than in the message, because the share button reads its
        // m_url later.
        activity.detailInfo = detail.getInfo();
        ArrayList<HjImgDetailRecommendItem> recommendList = detail.getRec().getRelatedGalleries();
        // successWhat is detailLoadedCode for both the first load and retries.
        Message msg = activity.handler.obtainMessage(successWhat);
        Bundle bundle = new Bundle();
        activity.imageList = JsonUtils.parseStringList(activity.detailInfo.getImage_list());
        bundle.putStringArrayList("img_list", activity.imageList);
        bundle.putString("approval_cnt", activity.detailInfo.getApproval_cnt());
        bundle.putString("title", activity.detailInfo.getTitle());
        bundle.putString("keywords", activity.detailInfo.getKeywords());
        bundle.putString("desc", activity.detailInfo.getDesc());
        bundle.putParcelableArrayList("recommend_list", recommendList);
        msg.setData(bundle);
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(int httpStatusCode, int errorCode, String errorMessage) {
        // 5 is fixed; ImgDetailHandler shows the error view for it and does not read this Bundle.
        Message msg = activity.handler.obtainMessage(5);
        Bundle bundle = new Bundle();
        bundle.putInt("httpStatusCode", httpStatusCode);
        bundle.putInt("errorCode", errorCode);
        bundle.putString("errorMessage", errorMessage);
        msg.setData(bundle);
        activity.handler.sendMessage(msg);
    }

}

/*
 * Fetches a page of gallery items for a category by reusing GameHotListNetTask for the request, so
 * both lists share one URL format. GenericListBaseTask parses the body as HjImgList and passes the
 * items to the HjImgItem callback.
 */
package com.zendalia.wanka.app.content.image;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.gamehot.GameHotListNetTask;
import com.zendalia.wanka.app.content.model.HjImgItem;

/**
 * @ClassName: ImageListTask
 * @Description: 图集列表数据请求业务逻辑实现类
 * 
 */
public class ImageListTask extends GenericListBaseTask<HjImgItem> {
	private int page;
	private String categoryId;
	public ImageListTask(Context context, String categoryId, int page, ListCallback<HjImgItem> callback) {
		super(context, callback);
		this.page = page;
		this.categoryId = categoryId;
	}

	@Override
	protected HttpRequest createRequest() {
		return new GameHotListNetTask(context, categoryId, page);
	}

}

/*
 * Builds the GET request for one page of a category's list. buildUrl fills ApiUrls.pageUrlFormat
 * with categoryId and then page, and CommonInfoProducer appends the shared parameters.
 * prepareRequest leaves the request unchanged, and the run policy is RunPolicy.addnew.
 */
package com.zendalia.wanka.app.content.gamehot;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.request.ApiUrls;
import com.zendalia.wanka.app.request.GetRequest;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * @ClassName: GameHotListNetTask
 * @Description: 热门游戏列表业务逻辑执行线程
 */
public class GameHotListNetTask extends GetRequest {
	private int page;
	private String categoryId;
	public GameHotListNetTask(Context context, String categoryId, int page) {
		super(context);
		this.page = page;
		this.categoryId = categoryId;
	}

	@Override
	protected void prepareRequest(HttpUriRequest request) {
		
	}

	@Override
	public String getTaskName() {
		return "HjGameHotListNetTask";
	}

	@Override
	protected RunPolicy getRunPolicy() {
		return RunPolicy.addnew;
	}

	@Override
	protected String buildUrl() {
		// The arguments go in as categoryId and then page, so they must match the order of the
		// placeholders in pageUrlFormat.
		String url = String.format(ApiUrls.pageUrlFormat, categoryId, page);
		return CommonInfoProducer.getInstance(context).appendCommonParams(url);
	}

}

/*
 * Builds the GET URL for one page of a game's articles of a given type and adds the app's common
 * query parameters.
 */
package com.zendalia.wanka.app.content.article;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.request.ApiUrls;
import com.zendalia.wanka.app.request.GetRequest;

import org.apache.http.client.methods.HttpUriRequest;

public class GameNewsListNetTask extends GetRequest {

	private String gameId;
	private int page;
	private int type;
	
	public GameNewsListNetTask(Context context, String gameId, int page, int type) {
		super(context);
		this.gameId = gameId;
		this.page = page;
		this.type = type;
	}
	
	@Override
	public String getTaskName() {
		return "HjGameNewsListNetTask";
	}

	@Override
	protected RunPolicy getRunPolicy() {
		return RunPolicy.addnew;
	}

	@Override
	protected void prepareRequest(HttpUriRequest request) {
		
	}

	@Override
	protected String buildUrl() {
		// Argument order matters: game id, then article type, then page number. Page 2 of type 1
		// passes (gameId, 1, 2).
		String url = String.format(ApiUrls.articleListUrl, gameId, type, page);
		
		// Common parameters are appended only after String.format has run, so a percent sign in
		// them is never read as a format specifier.
		url = CommonInfoProducer.getInstance(context).appendCommonParams(url);
		
		return url;
	}

}

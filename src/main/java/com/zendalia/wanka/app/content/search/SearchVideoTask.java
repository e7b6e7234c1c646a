/*
 * Builds the GET request behind all search loaders. buildUrl places the type, the encoded keyword
 * and the page into ApiUrls.searchUrl, then appends the shared parameters. It adds no headers and
 * uses RunPolicy.addnew.
 */
package com.zendalia.wanka.app.content.search;

import android.content.Context;
import android.net.Uri;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.request.ApiUrls;
import com.zendalia.wanka.app.request.GetRequest;

import org.apache.http.client.methods.HttpUriRequest;

public class SearchVideoTask extends GetRequest{
	private String keyword;
	private int page;
	private String type;
	public SearchVideoTask(Context context,String keyword,int page,String type){
		super(context);
		this.keyword = keyword;
		this.page = page;
		this.type = type;
	}

	@Override
	protected RunPolicy getRunPolicy() {
		return RunPolicy.addnew;
	}

	@Override
	protected void prepareRequest(HttpUriRequest request) {
	}

	@Override
	public String getTaskName() {
		return "HjSearchVideoListNetTask";
	}

	@Override
	protected String buildUrl() {
		// Values go into the template in the order type, keyword, page; the keyword is URL-encoded.
		String url = String.format(ApiUrls.searchUrl,type,Uri.encode(keyword),page);
		// The shared parameters are appended to the URL after formatting. Because only the keyword
		// is escaped, a keyword such as "a b" ends up as "a%20b", while the type is inserted as
		// given.
		url = CommonInfoProducer.getInstance(context).appendCommonParams(url);
		return url;
	}

}

/*
 * Searches for videos. VideoListLoader parses the response and reports it, while this subclass
 * only builds a SearchVideoTask from the keyword, page and type given to the constructor.
 */
package com.zendalia.wanka.app.content.search;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;
import com.zendalia.wanka.app.content.video.VideoListLoader;

public class SearchVideoLoader extends VideoListLoader{
	private String keyword;
	private String type;
	private int page;
	public SearchVideoLoader(Context context,
			ListCallback<HjVideoItem> listener,String keyword,int page,String type) {
		super(context, listener);
		this.keyword = keyword;
		this.page = page;
		this.type = type;
	}

	@Override
	protected HttpRequest createRequest() {
		// The values are passed straight through with no checks, so a null keyword or type reaches
		// SearchVideoTask unchanged.
		return new SearchVideoTask(context, keyword, page, type);
	}

}

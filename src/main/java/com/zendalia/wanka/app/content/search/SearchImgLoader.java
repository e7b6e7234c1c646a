/*
 * Searches for images by plugging a SearchVideoTask for the stored keyword, page and type into
 * ImageListBaseTask. Only createRequest is overridden here.
 */
package com.zendalia.wanka.app.content.search;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.image.ImageListBaseTask;
import com.zendalia.wanka.app.content.model.HjImgItem;

public class SearchImgLoader extends ImageListBaseTask{
	private String keyword;
	private String type;
	private int page;

	public SearchImgLoader(Context context,
			ListCallback<HjImgItem> listener,String keyword,int page,String type) {
		super(context, listener);
		this.keyword = keyword;
		this.page = page;
		this.type = type;
	}

	@Override
	protected HttpRequest createRequest() {
		// For the same keyword, page and type, this request is identical to the one built by the
		// other search loaders.
		return new SearchVideoTask(context, keyword, page, type);
	}

}

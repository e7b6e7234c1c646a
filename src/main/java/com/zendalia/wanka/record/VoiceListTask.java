/*
 * Concrete voice list loader that keeps a page index. When the base runner asks for a request, it
 * builds a VoiceListNetTask for that page, while parsing and callbacks come from
 * VoiceListBaseTask.
 */
package com.zendalia.wanka.record;

import android.content.Context;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.content.ListCallback;
import com.zendalia.wanka.app.content.model.HjVideoList.HjVideoItem;

public class VoiceListTask extends VoiceListBaseTask {
	private int pageIndex;

	public VoiceListTask(Context context, int pageIndex,ListCallback<HjVideoItem> listener) {
		super(context, listener);
		this.pageIndex=pageIndex;
	}

	@Override
	protected HttpRequest createRequest() {
		return new VoiceListNetTask(context, pageIndex);
	}

}

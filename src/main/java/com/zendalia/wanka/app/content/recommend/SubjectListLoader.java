/*
 * Loads a page of subject items for a category and reports the result through an
 * ExtendedListCallback. When the network fails, when the server sends an HTTP error, or when the
 * body cannot be parsed, it tries to fall back on subject JSON cached under a fixed key. The
 * fallback is delivered as onCachedList, which carries the error details. If there is no usable
 * cache, onFailure is called instead. The request itself is a GameHotListNetTask for the category
 * and page.
 */
package com.zendalia.wanka.app.content.recommend;

import android.content.Context;

import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.content.ExtendedListCallback;
import com.zendalia.wanka.app.content.gamehot.GameHotListNetTask;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;
import com.zendalia.wanka.app.content.model.HjSubjectList;
import com.zendalia.wanka.app.content.model.HjSubjectList.HjSubjectItem;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;

public class SubjectListLoader extends AsyncRequestRunner  {
	/**
	 * If this callback is null, every handler below returns without doing any work, and that
	 * includes reading the cache.
	 */
	private ExtendedListCallback<HjSubjectItem> callback = null;
	private SubjectListParser parser;
	private String category;
	private int page;
	/**
	 * One key is shared by every instance, so the fallback data is the same whatever the category
	 * or page.
	 */
	private static final String cacheKey = ErrorCodes.SUBJECT_LIST_CACHE_KEY;
	public SubjectListLoader(Context context,String category,int page,ExtendedListCallback<HjSubjectItem> listener) {
		super(context);
		callback = listener;
		parser = new SubjectListParser();
		this.category = category;
		this.page = page;
	}
	/**
	 * Reads the cached bytes and decodes them with the platform default charset. When there is
	 * nothing cached, the result is the empty string, which parseSubjectList turns into null, so a
	 * missing cache takes the onFailure path.
	 */
	public String readCache(String key) {
		byte[] bytes = com.zendalia.wanka.app.base.cache.CacheUtils.read(context, key);
		String ret = "";
		if (bytes != null && bytes.length > 0) {
			ret = new String(bytes);
		}
		return ret;
	}

	@Override
	public void onNetworkError() {
		if(callback != null) {
			// There is no HTTP response here, so the status passed on is 0 whether or not cached
			// data is found.
			String cache = readCache(cacheKey);
			HjSubjectList subjectList = parser.parseSubjectList(cache);
			if(subjectList !=null) {
				// hasMore is always false for cached data, and the count is the number of cached
				// items. For example, 12 cached subjects give a count of 12.
				callback.onCachedList(subjectList.getList().size(),false, subjectList.getList(),0,ErrorCodes.REQUEST_ERROR_CODE,ErrorCodes.REQUEST_ERROR_MESSAGE);
			} else {
			callback.onFailure(0,ErrorCodes.REQUEST_ERROR_CODE,ErrorCodes.REQUEST_ERROR_MESSAGE);
			}
		}
	}

	@Override
	public void onHttpError(HttpResponse response) {
		if(callback != null) {
			// Two things are checked independently: whether the error body parses and whether the
			// cache parses. The four combinations decide between onCachedList and onFailure, and
			// between the server's error code and the generic request error.
			HjResponseErrorModel error = parser.parseError(response);
			String cache = readCache(cacheKey);
			HjSubjectList subjectList = parser.parseSubjectList(cache);
			if(subjectList != null && error != null) {
			// Both the cache and the server error are present, so the cached list is delivered
			// together with the server's own error code and message.
			callback.onCachedList(subjectList.getList().size(),false,subjectList.getList(),response.getStatusLine().getStatusCode(), error.errorCode,error.errorMessage);
			} else if(subjectList != null && error == null) {
				callback.onCachedList(subjectList.getList().size(),false,subjectList.getList(),response.getStatusLine().getStatusCode(), ErrorCodes.REQUEST_ERROR_CODE,ErrorCodes.REQUEST_ERROR_MESSAGE);
			} else if(subjectList == null && error != null) {
				// There is no cache, but the server gave a parsed error, so its code and message
				// are passed on with the HTTP status.
				callback.onFailure(response.getStatusLine().getStatusCode(), error.errorCode,error.errorMessage);
			} else {
			callback.onFailure(response.getStatusLine().getStatusCode(),ErrorCodes.REQUEST_ERROR_CODE,ErrorCodes.REQUEST_ERROR_MESSAGE);
			}
		}
	}

	@Override
	protected HttpRequest createRequest() {
		return new GameHotListNetTask(context, category, page);
	}
	
	@Override
	public void onResponseParsed(HttpResponse response) {
		if(callback != null) {
			String jsonStr = JsonUtils.responseToString(response);
			// A body that is empty or cannot be parsed gives null here and leads to the cache
			// fallback in the else branch.
			HjSubjectList subjectList = parser.parseSubjectList(jsonStr);
			if(subjectList != null) {
				// A parsed response whose list is null or has no items is reported as onEmpty, not
				// as a failure.
				if ((subjectList.getList() == null) || (subjectList.getList().isEmpty())) {
					callback.onEmpty();
				} else {
					// The count passed is the size of this page, not a server total. A has_more
					// value of 1 becomes true and 0 becomes false.
					callback.onList(subjectList.getList().size(),subjectList.getHas_more()>0,subjectList.getList());
				}
			}else {
				// unparsable response: fall back to the cached subject list
				String cache = readCache(cacheKey);
				HjSubjectList cachedList = parser.parseSubjectList(cache);
				if(cachedList != null) {
					// The request succeeded but the data could not be used, so the DATA error code
					// is sent here rather than the REQUEST error code used on the network and HTTP
					// error paths.
					callback.onCachedList(cachedList.getList().size(),false,cachedList.getList(),response.getStatusLine().getStatusCode(), ErrorCodes.DATA_ERROR_CODE,ErrorCodes.DATA_ERROR_MESSAGE);
				} else {
					callback.onFailure(response.getStatusLine().getStatusCode(), ErrorCodes.DATA_ERROR_CODE,ErrorCodes.DATA_ERROR_MESSAGE);
				}
			}
		}
	}
}

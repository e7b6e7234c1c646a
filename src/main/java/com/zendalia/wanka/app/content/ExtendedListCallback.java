package com.zendalia.wanka.app.content;

import java.util.List;

/**
 * 扩展的列表回调接口.
 */
public interface ExtendedListCallback<T> {
	
	/**
	 * 获取数据成功.
	 */
	public void onList(long total, boolean hasMore, List<T> list);
	
	/**
	 * 返回为空.
	 */
	public void onEmpty();
	
	/**
	 * Like onList, but for a list read from the cache after the request failed; also carries the
	 * HTTP status (0 without a response), the error code and the error message.
	 */
	public void onCachedList(long total, boolean hasMore, List<T> list, int statusCode, int errorCode, String errorMessage);
	
	/**
	 * 请求失败.
	 * @param errorCode 错误码
	 * @param errorMessage 错误提示信息.
	 */
	public void onFailure(int statusCode, int errorCode, String errorMessage);
}

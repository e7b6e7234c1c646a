package com.zendalia.wanka.app.content;

import java.util.List;

public interface ListCallback<T> {

	/**
	 * The tasks here call this only with a non-empty list; an empty result goes to onEmpty.
	 */
	public void onList(long total, boolean hasMore, List<T> list);
	
	public void onEmpty();
	
	/**请求失败.
	 * @param errorCode 错误码
	 * @param errorMessage 错误提示信息.
	 */
	public void onFailure(int statusCode, int errorCode, String errorMessage);
}

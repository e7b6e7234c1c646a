package com.zendalia.wanka.app.content;

/**
 * Receives one parsed object on success, or onFailure with status and error details.
 */
public interface DetailCallback<T> {

	public void onDetail(T detail);
	
	/**请求失败.
	 * @param errorCode 错误码
	 * @param errorMessage 错误提示信息.
	 */
	public void onFailure(int statusCode, int errorCode, String errorMessage);
}

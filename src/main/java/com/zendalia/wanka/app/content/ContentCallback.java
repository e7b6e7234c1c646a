package com.zendalia.wanka.app.content;

/**
 * Error reporting: onError carries one int, while onFailure adds the HTTP status and a text
 * message.
 */
public interface ContentCallback {

	public void onError(int errorMessage);

	/**
	 * 请求失败.
	 * 
	 * @param errorCode
	 *            错误码
	 * @param errorMessage
	 *            错误提示信息.
	 */
	public void onFailure(int statusCode, int errorCode, String errorMessage);
}

package com.zendalia.wanka.app.content;

/**
 * Result of a posted comment: onResult carries the reply's verify state (succ), while onFailure
 * carries the HTTP status, an error code and a text message.
 */
public interface ContentCallback {

	public void onResult(int verify);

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

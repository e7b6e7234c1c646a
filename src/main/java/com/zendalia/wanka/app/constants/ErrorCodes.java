/*
 * Holds two failure codes, each paired with a message, under several alias names, plus one cache
 * key and three switches that can change at runtime.
 */
package com.zendalia.wanka.app.constants;

/**
 * Error codes and messages passed to onFailure, and the feature switches.
 */
public final class ErrorCodes {

	/** 请求失败：无响应或状态码错误 */
	public static final int REQUEST_FAILED_CODE = -1;
	public static final String REQUEST_FAILED_MESSAGE = "REQUEST_FAILED";
	/** 数据解析失败 */
	public static final int PARSE_FAILED_CODE = -2;
	public static final String PARSE_FAILED_MESSAGE = "PARSE_FAILED";

	/**
	 * Every alias from here to the end of this group equals the request-failure pair, -1 with
	 * REQUEST_FAILED, so a check against any alias matches the base constant.
	 */
	public static final int DEFAULT_ERROR_CODE = REQUEST_FAILED_CODE;
	public static final String DEFAULT_ERROR_MESSAGE = REQUEST_FAILED_MESSAGE;
	public static final int REQUEST_ERROR_CODE = REQUEST_FAILED_CODE;
	public static final String REQUEST_ERROR_MESSAGE = REQUEST_FAILED_MESSAGE;
	public static final int NETWORK_ERROR_CODE = REQUEST_FAILED_CODE;
	public static final String NETWORK_ERROR_MESSAGE = REQUEST_FAILED_MESSAGE;
	public static final int CODE_REQUEST_FAILED = REQUEST_FAILED_CODE;
	public static final String MSG_REQUEST_FAILED = REQUEST_FAILED_MESSAGE;

	/**
	 * Aliases of the parse-failure pair, -2 with PARSE_FAILED.
	 */
	public static final int PARSE_ERROR_CODE = PARSE_FAILED_CODE;
	public static final String PARSE_ERROR_MESSAGE = PARSE_FAILED_MESSAGE;
	public static final int DATA_ERROR_CODE = PARSE_FAILED_CODE;
	public static final String DATA_ERROR_MESSAGE = PARSE_FAILED_MESSAGE;
	public static final int CODE_PARSE_FAILED = PARSE_FAILED_CODE;
	public static final String MSG_PARSE_FAILED = PARSE_FAILED_MESSAGE;

	/** 专题列表缓存 */
	public static final String SUBJECT_LIST_CACHE_KEY = "subject_list";

	/** 游戏列表显示下载 */
	public static boolean downloadEnabled = true;
	/** 详情页语音 */
	public static boolean voiceEnabled = true;
	/**
	 * Like the two switches above, this is a non-final static field, so a change made anywhere is
	 * seen by the whole process until it restarts.
	 */
	public static boolean tweetEnabled = true;
}

/*
 * Holds an error code and message as public fields. They start at -1 and UNKNOW_ERROR, so an
 * instance that is never filled still reads as an unknown failure rather than as null or zero.
 */
package com.zendalia.wanka.app.content.model;

/**
 * 返回状态码
 * 
 */
public class HjResponseErrorModel {
	
	private static final int DEFAULT_ERROR_CODE = -1;
	
	private static final String DEFAULT_ERROR_MESSAGE = "UNKNOW_ERROR";
	
	public int errorCode = DEFAULT_ERROR_CODE;
	
	public String errorMessage = DEFAULT_ERROR_MESSAGE;
	
	@Override
	public String toString() {
		return "errorcode = " + errorCode + ";errorMessage = " + errorMessage;
	}
}

package com.zendalia.wanka.app.request;

import com.zendalia.wanka.app.content.model.HjResponseErrorModel;

import org.apache.http.HttpResponse;

public abstract class ResponseErrorParser<T> {

	/**
	 * Parses the error model from the response body.
	 */
	public HjResponseErrorModel parseError(HttpResponse response){
		// Returns null for a null response, an empty body or unparseable JSON.
		return ErrorModelParser.parseErrorModel(response);
	}
}

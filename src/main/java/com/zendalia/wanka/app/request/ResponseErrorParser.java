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

	/**
	 * Parses the model from the response body; null when nothing could be parsed. Parsers that
	 * read whole bodies override this.
	 */
	public T parse(String response) {
		return null;
	}
}

/*
 * Parses a response body into the navigation bar model with Gson. It gives null when the body is
 * null or empty, or when Gson throws, in which case the stack trace is printed.
 */
package com.zendalia.wanka.app.content.strategy;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendalia.wanka.app.content.model.HjNavigationbarType;
import com.zendalia.wanka.app.request.ResponseErrorParser;

public class NavigationParser extends ResponseErrorParser
				<HjNavigationbarType>{

	@Override
	public HjNavigationbarType parse(String response) {
		if(TextUtils.isEmpty(response))
		{
			return null;
		}
		
		Gson gson = new Gson();
		HjNavigationbarType model = null;
		try {
			model = gson.fromJson(response, HjNavigationbarType.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
}

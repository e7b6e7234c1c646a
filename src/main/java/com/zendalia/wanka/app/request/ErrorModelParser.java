/*
 * Reads an API error body into HjResponseErrorModel. It returns null for a null response, an empty
 * body, malformed JSON, or JSON missing error_code or error_msg.
 */
package com.zendalia.wanka.app.request;

import android.text.TextUtils;

import com.zendalia.wanka.app.base.util.CommonUtils;
import com.zendalia.wanka.app.content.model.HjResponseErrorModel;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorModelParser {

	public static HjResponseErrorModel parseErrorModel(HttpResponse response) {
		HjResponseErrorModel model = null;
		if (response != null) {
			HttpEntity entity = response.getEntity();
			String content = CommonUtils.readEntityToString(entity);
			if (!TextUtils.isEmpty(content)) {
				HjResponseErrorModel parsed = new HjResponseErrorModel();
				try {
					JSONObject root = new JSONObject(content);
					parsed.errorCode = root.getInt("error_code");
					parsed.errorMessage = root.getString("error_msg");
					// Assigned only after both keys parse. {"error_code":5} yields null, not a
					// half-filled model, while {"error_code":5,"error_msg":"x"} yields code 5 and
					// message "x".
					model = parsed;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return model;
	}
}

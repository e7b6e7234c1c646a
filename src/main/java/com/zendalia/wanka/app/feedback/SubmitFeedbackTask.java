/*
 * Runs the feedback POST in the background through AsyncRequestRunner and turns every outcome into
 * a message to the handler. It sends 1 when the server answers with "succ" equal to 1, and 2 for
 * network errors, HTTP errors and every other reply.
 */
package com.zendalia.wanka.app.feedback;

import android.content.Context;
import android.os.Handler;

import com.zendalia.wanka.app.base.http.HttpRequest;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.request.AsyncRequestRunner;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public class SubmitFeedbackTask extends AsyncRequestRunner {
	private String content;
	private String phone;
	private String email;
	private Handler handler;
	
	public SubmitFeedbackTask(Context context,
			String content, String phone, String email, Handler handler) {
		super(context);
	    this.content = content;
	    this.phone = phone;
	    this.email = email;
	    this.handler = handler;
	}

	@Override
	public void onNetworkError() {
		this.handler.sendEmptyMessage(2);
	}

	@Override
	public void onHttpError(HttpResponse httpResponse) {
	    // Sends 2 without looking at the response, while onResponseParsed sends its own code.
	    this.handler.sendEmptyMessage(2);
	}

	@Override
	protected HttpRequest createRequest() {
		return new SubmitFeedbackPostTask(this.context, this.content, this.phone, this.email);
	}

	@Override
	public void onResponseParsed(HttpResponse httpResponse) {
		// Any failure here, including a body that is not JSON, ends in the catch and sends 2, so
		// this method always sends exactly one message.
		try {
		      String str = JsonUtils.responseToString(httpResponse);
		      JSONObject jsonObject = new JSONObject(str);
		      if (jsonObject.has("succ")) {
		        // getInt also accepts a numeric string, so "succ":"1" counts as success, while
		        // "succ":0 or a missing key sends 2.
		        int result = jsonObject.getInt("succ");
		        if (result == 1)
		          this.handler.sendEmptyMessage(1);
		        else
		          this.handler.sendEmptyMessage(2);
		      } else {
		          this.handler.sendEmptyMessage(2);
		      }
		} catch(Exception e) {
			e.printStackTrace();
			this.handler.sendEmptyMessage(2);
		}
	}
}

/*
 * Builds the POST request for one feedback. buildUrl gives the address, prepareRequest marks the
 * body as form data, and buildEntity writes the message with optional mobile and email fields.
 * SubmitFeedbackTask creates it from the activity's three inputs.
 */
package com.zendalia.wanka.app.feedback;

import android.content.Context;

import com.zendalia.wanka.app.CommonInfoProducer;
import com.zendalia.wanka.app.base.http.RunPolicy;
import com.zendalia.wanka.app.base.log.Logger;
import com.zendalia.wanka.app.request.PostRequest;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;

class SubmitFeedbackPostTask extends PostRequest {
	private static final Logger logger = Logger.getLogger("HjFeedBackNetTask");
	private String content = "";
	private String email = "";
	/**
	 * buildEntity calls isEmpty on phone and email, so both must be non-null; the activity passes
	 * toString() results, which never are.
	 */
	private String phone = "";
	
    public SubmitFeedbackPostTask(Context context, String content, String phone, String email) {
        super(context);
        this.content = content;
        this.email = email;
        this.phone = phone;
    }
	
    @Override
    protected RunPolicy getRunPolicy() {
    	return RunPolicy.addnew;
    }
    
    @Override
    protected void prepareRequest(HttpUriRequest httpUriRequest) {
    	// Matches the key=value&key=value body that buildEntity writes.
    	httpUriRequest.setHeader("Content-type", "application/x-www-form-urlencoded");
    }
    
    @Override
    public String getTaskName() {
      return "HjFeedBackNetTask";
    }
	@Override
	protected String buildUrl() {
	         return CommonInfoProducer.getInstance(this.context).appendCommonParams("http://data.service.example/api/suggest/add?");
	}

	@Override
	protected HttpEntity buildEntity() {
		 // The body is "&"-separated key=value pairs with URL-encoded values. Content "a&b", phone
		 // "123" and an empty email give "message=a%26b&mobile=123".
		 StringBuffer stringBuffer = new StringBuffer();
		    // The message pair is always written; FeedbackActivity only submits non-empty content.
		    stringBuffer.append("message=");
		    stringBuffer.append(CommonInfoProducer.urlEncode(this.content));
		    if (!this.phone.isEmpty()) {
		      stringBuffer.append("&");
		      stringBuffer.append("mobile=");
		      stringBuffer.append(CommonInfoProducer.urlEncode(this.phone));
		    }
		    if (!this.email.isEmpty()) {
		      stringBuffer.append("&");
		      stringBuffer.append("email=");
		      stringBuffer.append(CommonInfoProducer.urlEncode(this.email));
		    }
		    // After URL encoding the body is plain ASCII, so any default charset gives the same bytes.
		    return new ByteArrayEntity(new String(stringBuffer).getBytes());
	}

}

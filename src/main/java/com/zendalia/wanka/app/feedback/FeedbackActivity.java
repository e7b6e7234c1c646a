/*
 * Runs a feedback form with a content field, optional phone and mail fields and a send button. The
 * button goes through SubmitClickListener to submitFeedback, which checks the input and starts a
 * SubmitFeedbackTask. That task reports back through FeedbackFinishHandler, which closes the
 * screen on success or shows a toast on failure.
 */
package com.zendalia.wanka.app.feedback;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zendalia.wanka.app.R;

import java.util.regex.Pattern;

public class FeedbackActivity extends FragmentActivity {
	/**
	 * Package-private because FeedbackLengthWatcher trims and rewrites this field directly.
	 */
	EditText contentInput;
	private EditText phoneInput;
	private EditText mailInput;
	private Button sendButton;
	TextView mailErrorView;
	
	Handler handler = new FeedbackFinishHandler(this);
	
	private void initViews() {
        this.contentInput = ((EditText)this.findViewById(R.id.feedback_content));
        this.phoneInput = ((EditText)this.findViewById(R.id.feedback_ph));
        this.mailInput = ((EditText)this.findViewById(R.id.feedback_mail));
        this.sendButton = ((Button)this.findViewById(R.id.feedback_sennd));
        this.mailErrorView = ((TextView)this.findViewById(R.id.feedback_mail_error));
        this.contentInput.addTextChangedListener(new FeedbackLengthWatcher(this));
        this.mailInput.addTextChangedListener(new MailInputWatcher(this));
        this.sendButton.setOnClickListener(new SubmitClickListener(this));
	}
	
	final void submitFeedback() {
		String content = contentInput.getEditableText().toString();
		String phone = phoneInput.getEditableText().toString();
		String mail = mailInput.getEditableText().toString();
		// Checks run in this order: empty content stops with a toast, then a non-empty mail that
		// fails isValidEmail only shows the error view. Phone is sent as typed, even when empty.
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this, "请说点意见吧，玩咖一定会倾听的", Toast.LENGTH_SHORT).show();
		} else if ((!TextUtils.isEmpty(mail)) && (!this.isValidEmail(mail))) {
				this.mailErrorView.setVisibility(View.VISIBLE);
		} else {
			new SubmitFeedbackTask(this, content, phone, mail, handler).execute();
		}
	}
	
	public boolean isValidEmail(String email) {
        return Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$").matcher(email).matches();
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.feedback_activity);
		initViews();
	}
}

/*
 * Shows the about screen: onCreate inflates its layout, and the version line is filled by
 * formatting the about_version string with the app's version name. The other looked-up text views
 * keep whatever the layout gives them.
 */
package com.zendalia.wanka.app.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.CommonInfoProducer;

public class AboutActivity extends FragmentActivity{
	
	private TextView appNameView;
	private TextView versionView;
	private TextView contentView;
	private TextView wankaView;
	
	private void initViews() {
		appNameView = (TextView) findViewById(R.id.app_name);
		versionView = (TextView) findViewById(R.id.version_number);
		contentView = (TextView) findViewById(R.id.text_content_about);
		wankaView = (TextView) findViewById(R.id.text_content_about_wanka);
		
		// The format string's placeholder receives the version name from CommonInfoProducer.
		String s = String.format(getString(R.string.about_version),
				CommonInfoProducer.getAppVersionName(getApplicationContext()));
		versionView.setText(s);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wanka_about_layout);
		initViews();
	}
}

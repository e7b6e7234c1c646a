/*
 * Drives the settings screen. onCreate inflates the layout and wires two checkable toggles backed
 * by SettingsPrefs and four clickable rows. A toggle writes its preference at once, and onResume
 * reads both preferences back into the toggles, so the screen matches stored values. The rows open
 * a confirm dialog for clearing the cache, start a manual update check, or open the feedback or
 * about screens.
 */
package com.zendalia.wanka.app.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.feedback.FeedbackActivity;
import com.zendalia.wanka.app.ui.CheckableRelativeLayout;
import com.zendalia.wanka.app.update.UpdateManager;

public class HjSettingsActivity extends FragmentActivity implements View.OnClickListener,
		CheckableRelativeLayout.OnCheckedChangeListener {

	private CheckableRelativeLayout localAppListCheckbox, autoUpdateCheckbox;
	private RelativeLayout clearCacheItem, checkUpdateItem, feedbackItem, aboutItem;
	
	/**
	 * Must run after setContentView, since each findViewById here needs the inflated layout; a
	 * missing id gives null and throws at the set-listener call.
	 */
	private void initViews() {
		localAppListCheckbox = (CheckableRelativeLayout) findViewById(R.id.local_applist_key);
		localAppListCheckbox.setOnCheckedChangeListener(this);
		
		clearCacheItem = (RelativeLayout) findViewById(R.id.clear_cache_key);
		clearCacheItem.setOnClickListener(this);
		
		autoUpdateCheckbox = (CheckableRelativeLayout) findViewById(R.id.auto_update_key);
		autoUpdateCheckbox.setOnCheckedChangeListener(this);
		
		checkUpdateItem = (RelativeLayout) findViewById(R.id.check_update_key);
		checkUpdateItem.setOnClickListener(this);
		
		feedbackItem = (RelativeLayout) findViewById(R.id.feedback_key);
		feedbackItem.setOnClickListener(this);
		
		aboutItem = (RelativeLayout) findViewById(R.id.about_key);
		aboutItem.setOnClickListener(this);
	}

	@Override
	public boolean onCheckedChanged(CheckableRelativeLayout checkBox, boolean checked) {
		// Identity comparison picks which preference to write; any other checkable view only gets
		// its checked state set.
		if (checkBox == localAppListCheckbox) {
			SettingsPrefs.setSendAppList(getApplicationContext(), checked);
		} else if (checkBox == autoUpdateCheckbox) {
			SettingsPrefs.setAutoUpdate(getApplicationContext(), checked);
		}
		
		checkBox.setChecked(checked);
		return false;
	}
	
	@Override
	public void onClick(View v) {
		if (v == clearCacheItem) {
			// The positive button hands off to ClearCacheListener; the negative button has no
			// listener, so it only dismisses the dialog.
			new AlertDialog.Builder(this)
			.setTitle(getString(R.string.clear_data_dlg_title))
			.setMessage(getString(R.string.clear_data_dlg_text))
			.setPositiveButton(R.string.dialog_positive_button_text, new ClearCacheListener(this))
			.setNegativeButton(R.string.dialog_nagtive_button_text, null).show();
		} else if (v == checkUpdateItem) {
			//手动检查更新
			Toast.makeText(this, R.string.check_update, Toast.LENGTH_LONG).show();
			// The toast is shown before the check starts; the check itself is left to
			// UpdateManager.
			UpdateManager.getInstance(this.getApplicationContext()).checkManually();
		} else if (v == feedbackItem) {
			startActivity(new Intent(this, FeedbackActivity.class));
		} else if (v == aboutItem) {
			startActivity(new Intent(this, AboutActivity.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Both preferences default to true when nothing is stored, so on first run both toggles
		// show checked.
		localAppListCheckbox.setChecked(SettingsPrefs.isSendAppList(getApplication()));
		autoUpdateCheckbox.setChecked(SettingsPrefs.isAutoUpdate(getApplication()));
	}
}

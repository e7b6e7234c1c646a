/*
 * Receives check outcomes for UpdateManager. An available update is stored and the dialog opened,
 * no update shows a toast only for manual checks, and errors always show a toast.
 */
package com.zendalia.wanka.app.update;

import android.text.TextUtils;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.util.CommonUtils;

class UpdateCallback implements UpdateListener {
	final String type;
	final UpdateManager manager;
	
	UpdateCallback(UpdateManager manager, String type) {
		this.manager = manager;
		this.type = type;
	}
	
	@Override
	public void onNoUpdate() {
		if (TextUtils.equals("manu", type)) {
			CommonUtils.showToastInThread(manager.context, manager.context.getString(R.string.update_toast_already_latest));
		}
		
		// The check time is saved only after a successful reply, so after an error the next
		// automatic check is not held back by the three-day wait.
		manager.saveCheckTime();
	}
	
	@Override
	public void onUpdateAvailable(HjAppUpdateInfo update) {
		manager.updateInfo = update;
		manager.openUpdateDialog(manager.context);
		manager.saveCheckTime();
	}
	
	@Override
	public void onError() {
		CommonUtils.showToastInThread(manager.context, manager.context.getString(R.string.update_toast_net_error));
	}

}

/*
 * Handles the dialog's close button by finishing the hosting activity, which takes the dialog down
 * with it.
 */
package com.zendalia.wanka.app.update;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final HjAppUpdateDialogActivity.HjAppUpdateDialog dialog;
	CloseClickListener(HjAppUpdateDialogActivity.HjAppUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.getActivity().finish();
	}
}

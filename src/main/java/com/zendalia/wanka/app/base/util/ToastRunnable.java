/*
 * Shows a short toast with the stored context and message; CommonUtils.showToastInThread posts it
 * to the main looper.
 */
package com.zendalia.wanka.app.base.util;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable {

	final Context context;
	final String msg;

	ToastRunnable(final Context context, final String msg) {
		super();
		this.context = context;
		this.msg = msg;
	}

	@Override
	public void run() {
		Toast.makeText(this.context, this.msg, Toast.LENGTH_SHORT).show();
	}

}

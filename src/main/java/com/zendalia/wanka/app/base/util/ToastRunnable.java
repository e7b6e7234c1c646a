package com.zendalia.wanka.app.base.util;

import android.content.Context;
import android.os.Looper;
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
		// The worker thread needs its own Looper for the Toast. loop() then blocks this thread so
		// the Toast can show.
		Looper.prepare();
		Toast.makeText(this.context, this.msg, Toast.LENGTH_SHORT).show();
		Looper.loop();
	}

}

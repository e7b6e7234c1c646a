package com.zendalia.wanka.app.base.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.zendalia.wanka.app.Portal;
import com.zendalia.wanka.app.content.like.SendLikeTask;
import com.zendalia.wanka.app.statistic.active.ActiveTask;
import com.zendalia.wanka.stubserver.PortalServer;

import org.apache.http.HttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The run policy: a singleold request is skipped while one of the same name runs; addnew always sends. */
@RunWith(RobolectricTestRunner.class)
public class RunPolicyTest {

	/** Counts answers; on its start, runs the inner request (while the outer one of the same name runs). */
	static class Counter implements HttpCallback {
		int answers;
		HttpRequest inner;

		public void onStart() {
			if (inner != null) {
				inner.execute();
			}
		}

		public void onNetworkError() {
		}

		public void onHttpError(HttpResponse response) {
		}

		public void onResponseParsed(HttpResponse response) {
			answers++;
		}
	}

	/** Runs outer with inner nested in it; returns how often inner was answered. */
	static int nested(HttpRequest outer, HttpRequest inner) {
		Counter o = new Counter(), i = new Counter();
		o.inner = inner;
		outer.setCallback(o);
		inner.setCallback(i);
		outer.execute();
		assertEquals(1, o.answers);
		return i.answers;
	}

	@Test
	public void singleoldSkipsWhileRunning() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		PortalServer server = Portal.start();
		try {
			ActiveTask second = new ActiveTask(app);
			assertEquals(0, nested(new ActiveTask(app), second));
			assertEquals(1, server.activations().size());
			second.execute();
			assertEquals(2, server.activations().size());
			assertEquals(1, nested(new SendLikeTask(app, "101", "game"), new SendLikeTask(app, "101", "game")));
		} finally {
			server.stop();
		}
	}
}

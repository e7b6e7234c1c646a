/*
 * Tests TweetActivity's hold-to-record button, its list of recordings and their playback, all
 * under Robolectric's media shadows. setUp marks external storage as mounted, gives every media
 * source a 3000 ms duration and keeps each MediaPlayer as it is created. The open helper builds
 * the screen and waits for its failed list request to show the error view. touch sends raw events
 * to the record button, pressRecord reaches the shadow of the MediaRecorder in use, and hold
 * advances the main looper clock, so recording lengths follow the simulated time. One test opens
 * the screen from GameDetailActivity's voice button with a live server.
 */
package com.zendalia.wanka.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.zendalia.wanka.app.Portal;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.game.GameDetailActivity;
import com.zendalia.wanka.stubserver.PortalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/** Recording voice tweets in TweetActivity and playing them back. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zendalia.wanka.record") // its System.currentTimeMillis follows the test clock
public class VoiceTweetTest {
	private ActivityController<TweetActivity> controller;
	private TweetActivity activity;
	/**
	 * Filled by the create listener, so a test can reach the player made by the adapter; it stays
	 * empty when no player is created.
	 */
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every data source reports 3000 ms, so playback completes after 3000 ms of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(3000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	private void open(Intent intent) {
		controller = Robolectric.buildActivity(TweetActivity.class, intent).setup();
		activity = controller.get();
		// The list URL is the code's placeholder "test": the request fails and the error view shows.
		Portal.until(() -> activity.errorView.getVisibility() == View.VISIBLE);
	}

	private void touch(int action) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are equal and the position is (0, 0); the button reacts only to
		// the action.
		activity.findViewById(R.id.tweet_voice_bit).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 0, 0, 0));
	}

	private ShadowMediaRecorder pressRecord() {
		touch(MotionEvent.ACTION_DOWN);
		// Reads the private fields recorder and mediaRecorder by reflection, so renaming either
		// field breaks this helper.
		Object recorder = ReflectionHelpers.getField(activity.recordHelper, "recorder");
		return shadowOf((MediaRecorder) ReflectionHelpers.getField(recorder, "mediaRecorder"));
	}

	private void hold(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void voiceButtonOfGameDetailOpensTweetListAndRetryShowsLoading() throws Exception {
		PortalServer server = Portal.start();
		try {
			GameDetailActivity game = Robolectric.buildActivity(GameDetailActivity.class,
					new Intent().putExtra("id", "101")).setup().get();
			game.findViewById(R.id.voice_button).performClick();
			Intent started = shadowOf(game).getNextStartedActivity();
			assertEquals(TweetActivity.class.getName(), started.getComponent().getClassName());
			open(started);
		} finally {
			server.stop();
		}
		// The server was stopped in the finally block, so this retry only has to show loading and
		// hide the error view.
		activity.errorView.performClick();
		assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
		assertEquals(View.GONE, activity.errorView.getVisibility());
		// a pull from the start turns the end on; with nothing more, a pull from the end just ends
		activity.refreshListView.startRefresh(Mode.PULL_FROM_START);
		activity.refreshListView.startRefresh(Mode.PULL_FROM_END);
		// startRefresh sets refreshing to true before it calls the listener, so false here means
		// the activity's listener called onRefreshComplete during the pull from the end.
		assertEquals(false, ReflectionHelpers.getField(activity.refreshListView, "refreshing"));
	}

	@Test
	public void holdingRecordsAndReleaseSavesItem() {
		open(new Intent());
		ShadowMediaRecorder recorder = pressRecord();
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
		String path = recorder.getOutputPath();
		// The file is named by a run of digits followed by "wanka.amr", inside a wankavoice
		// directory.
		assertTrue(path, path.matches(".*/wankavoice/\\d+wanka\\.amr"));
		hold(3000);
		touch(MotionEvent.ACTION_UP);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		assertEquals(1, activity.recordAdapter.getCount());
		// A 3000 ms hold is stored as a recordTime of 3 seconds, and fileName holds only the
		// file's name without its directory.
		assertEquals(3, activity.recordItems.get(0).get("recordTime"));
		assertEquals(new File(path).getName(), activity.recordItems.get(0).get("fileName"));
		// a release just before the timer's 10 s stop ends that recording too
		recorder = pressRecord();
		// 9700 ms stays under the timer's 10 s limit, so the release, not the timer, ends this
		// recording.
		hold(9700);
		touch(MotionEvent.ACTION_UP);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		assertEquals(2, activity.recordAdapter.getCount());
		// leaving while holding: the timer ends with the screen
		pressRecord();
		controller.pause().stop().destroy();
		// java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, so
		// this shows that destroying the screen cancelled recordTimer.
		assertThrows(IllegalStateException.class, () -> activity.recordTimer.schedule(new TimerTask() {
			public void run() {
			}
		}, 0));
	}

	@Test
	public void releaseUnderOneSecondDeletesRecording() throws Exception {
		open(new Intent());
		ShadowMediaRecorder recorder = pressRecord();
		File file = new File(recorder.getOutputPath());
		// The file is created here so that its deletion after a short release can be checked.
		assertTrue(file.createNewFile());
		// 400 ms is under one second: the recording is released, a toast is shown, the file is
		// deleted and no item is added.
		hold(400);
		touch(MotionEvent.ACTION_UP);
		assertEquals("录音时间过短，请重新录音", ShadowToast.getTextOfLatestToast());
		assertFalse(file.exists());
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		assertEquals(0, activity.recordItems.size());
	}

	@Test
	public void tappingItemPlaysItWithAnimationUntilStopped() {
		open(new Intent());
		String path = pressRecord().getOutputPath();
		hold(2000);
		touch(MotionEvent.ACTION_UP);
		// Builds the first row as the list would, so the click reaches the adapter's own listener.
		View row = activity.recordAdapter.getView(0, null, activity.listView);
		ImageView icon = (ImageView) row.findViewById(R.id.voice_icon);
		row.findViewById(R.id.voice_bit_layout_tweet).performClick();
		AnimationDrawable animation = (AnimationDrawable) icon.getDrawable();
		assertTrue(animation.isRunning());
		ShadowMediaPlayer player = shadowOf(players.get(0));
		assertEquals(State.STARTED, player.getState());
		assertEquals(DataSource.toDataSource(path), player.getDataSource());
		// After the 3000 ms duration the player completes, the animation stops and the icon rests
		// on voice_icon_3.
		hold(3000); // the end of the voice stops the animation
		assertFalse(animation.isRunning());
		assertEquals(R.drawable.voice_icon_3, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// A second tap starts the same player again instead of creating a new one.
		row.findViewById(R.id.voice_bit_layout_tweet).performClick();
		assertEquals(State.STARTED, player.getState());
		controller.pause(); // leaving the screen releases the player
		assertEquals(State.END, player.getState());
	}

	/** With no card: its toast, and recording, sending, playing and leaving go no further. */
	@Test
	public void noCardToastsAndStops() throws Exception {
		List<Throwable> crashes = new ArrayList<Throwable>();
		// Uncaught exceptions from any thread are collected instead of ending the run; the
		// previous handler is restored in finally.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
		try {
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
			open(new Intent());
			touch(MotionEvent.ACTION_DOWN);
			hold(2000);
			touch(MotionEvent.ACTION_UP);
			// the upload thread finds no card
			Portal.until(() -> "请检查内存卡是否已插入".equals(ShadowToast.getTextOfLatestToast()));
			View row = activity.recordAdapter.getView(0, null, activity.listView);
			row.findViewById(R.id.voice_bit_layout_tweet).performClick();
			// No MediaPlayer is created for the row while there is no card.
			assertTrue(players.isEmpty());
			controller.pause().stop().destroy();
			// The pause lets threads that are still running end after destroy; comparing with an
			// empty list shows any collected crash in the failure message.
			Thread.sleep(200);
			assertEquals(new ArrayList<Throwable>(), crashes);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}

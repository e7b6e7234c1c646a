/*
 * Screen for recording short voice clips and listing them. Pressing the voice button starts a
 * timer, picks a file name from the current time and starts recording through VoicePlayer.
 * Releasing the button either discards the clip or stops it, uploads it and appends it to
 * recordItems, which VoiceListAdapter displays. The list is a pull-to-refresh view whose pages
 * come from VoiceListTask, with results routed back through TweetListCallback and MessageHandler.
 * recordStartTime, recordTimer and voiceFileName are set on ACTION_DOWN and read on ACTION_UP, so
 * a press has to come before its release.
 */
package com.zendalia.wanka.record;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.analytics.AnalyticsTracker;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.model.HjArticleList.HjArticleItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class TweetActivity extends FragmentActivity implements View.OnTouchListener,
		OnLastItemVisibleListener, OnRefreshListener<ListView> {

	private LayoutInflater inflater;
	private LinearLayout voiceButton;
	protected PullToRefreshListView refreshListView;
	private ImageLoader imageLoader;
	View loadingView;
	View errorView;
	View emptyView;
	ListView listView;
	View headerPlaceholder;
	private View loadMoreView;
	VoiceListAdapter recordAdapter;
	private String voiceFileName;
	private int lastState = -1;
	private MediaPlayer mediaPlayer = null;
	ArrayList<HashMap<String, Object>> recordItems = new ArrayList<HashMap<String, Object>>();
	private List<HjArticleItem> articleItems = new ArrayList<HjArticleItem>();
	private boolean isLongRecord = false;
	private static Toast toast;
	/**
	 * Page index passed to VoiceListTask; it starts at 1.
	 */
	int currentPage = 1;
	int totalCount = 0;
	boolean hasMore = false;
	boolean isLoading = false;
	protected boolean showLoadMore = true;
	private int counter = 0;
	private long recordStartTime = 0;
	float recordDuration = 0;
	int recordState = 1;
	Timer recordTimer;
	VoicePlayer recordHelper;
	/**
	 * Created during field initialization, before onCreate runs, so it already exists when
	 * VoicePlayer is constructed with it.
	 */
	Handler handler = new MessageHandler(this);

	/**
	 * Replaces the list with four entries whose recordTime is 15, 30, 45 and 60, from (i + 1) *
	 * 15. It also hides the loading and error views. msg is not read.
	 */
	final void addPlaceholderRecords(Message msg) {
		recordItems.clear();
		for (int i = 0; i < 4; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("recordTime", (i + 1) * 15);// 测试数据
			recordItems.add(item);
			loadingView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
		}

	}

	private void initViews() {
		inflater = LayoutInflater.from(this);
		voiceButton = (LinearLayout) findViewById(R.id.tweet_voice_bit);
		refreshListView = (PullToRefreshListView) findViewById(R.id.tweet_guide_list);
		loadingView = findViewById(R.id.tweet_loading_view);
		emptyView = findViewById(R.id.tweet_empty_view);
		errorView = findViewById(R.id.tweet_error_view);
		voiceButton.setOnTouchListener(this);
		errorView.setOnClickListener(new RetryClickListener(this));
		refreshListView.setOnRefreshListener(this);
		refreshListView.setMode(Mode.BOTH);
		refreshListView.setOnLastItemVisibleListener(this);
		listView = refreshListView.getRefreshableView();
		// hasMore starts false, so the pull-from-end footer begins disabled until a pull from the
		// start enables it.
		if (!hasMore) {
			refreshListView.setFooterEnabled(false);
		}
		// The footer and the header are added before setAdapter, which older ListView versions
		// require for header and footer views.
		if (showLoadMore) {
			if (loadMoreView == null) {
				loadMoreView = inflater.inflate(R.layout.load_more, listView,
						false);
			}
			listView.addFooterView(loadMoreView);
		}
		headerPlaceholder = inflater.inflate(R.layout.empty_header, listView, false);
		listView.addHeaderView(headerPlaceholder);
		Log.d("tag", counter + "activity get");
		// imageLoader and recordHelper are assigned in onCreate before initViews runs, so the
		// adapter receives non-null instances. The adapter is built over recordItems itself.
		recordAdapter = new VoiceListAdapter(this, recordItems, imageLoader, recordHelper);
		listView.setAdapter(recordAdapter);
		loadVoiceList();
	}

	private void loadVoiceList() {
		new VoiceListTask(this, currentPage,
				new TweetListCallback(this)).execute();
	}

	private int getRecordSeconds() {
		// Measures the seconds elapsed since ACTION_DOWN, rounded half-up. For example, 1499 ms
		// gives 1, 500 ms gives 1 and 499 ms gives 0. The rounded value is also stored in
		// recordDuration.
		recordDuration = (System.currentTimeMillis() - recordStartTime) / 1000.0f;
		recordDuration = Float.valueOf(new BigDecimal(recordDuration).setScale(
				0, BigDecimal.ROUND_HALF_UP).toString());
		return (int) recordDuration;
	}
	
	final void saveRecordItem() {
		if (isLongRecord) {
			recordDuration = 60;
		}
		// Each item maps recordTime to whole seconds and fileName to the clip; cTime is a fixed
		// display string.
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("cTime", "6分钟前");
		item.put("recordTime", getRecordSeconds());
		item.put("fileName", voiceFileName);
		recordItems.add(item);
		recordHelper.addToCache(voiceFileName);
	}

	public void startRecordTimer() {
		RecordTimerTask task = new RecordTimerTask(this);
		// Timer(true) runs on a daemon thread, so it does not keep the process alive.
		// RecordTimerTask runs at once and then every 1000 ms.
		recordTimer = new Timer(true);
		recordTimer.schedule(task, 0, 1000);
	}

	public void showToast(Context context, String info, int time) {
		// A single static toast is reused, so rapid calls replace its text instead of queueing
		// more toasts.
		if (toast == null) {
			toast = Toast.makeText(context, info, time);
		} else {
			toast.setText(info);
		}
		toast.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tweet_layout);
		imageLoader = new ImageLoader(this, R.drawable.default_game_icon);
		recordHelper = new VoicePlayer(handler, this);
		// recordHelper is built with the handler, and the record directory is cleared, before
		// initViews hands recordHelper to the adapter.
		recordHelper.clearRecordDir();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Stops the image queue, clears the player cache and cancels any running record timer, so
		// the timer task does not outlive the activity.
		imageLoader.stopProcessingQueue();
		imageLoader = null;
		recordHelper.clearCache();
		if (recordTimer != null) {
			recordTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onLastItemVisible() {

	}

	@Override
	protected void onPause() {
		// Leaving the screen releases playback and stops any recording in progress.
		recordHelper.releasePlayer();
		recordHelper.stopRecording();
		super.onPause();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling from the end loads only when the footer is enabled and hasMore is true. Otherwise
		// it only stops the refresh animation. currentPage is not changed here.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {
			if (refreshView.isFooterEnabled() && hasMore) {
				loadVoiceList();
			} else {
				refreshListView.onRefreshComplete();
			}
		} else if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			// A pull from the start re-enables the footer when hasMore is false, then reloads
			// currentPage.
			if (refreshView.isHeaderEnabled()) {
				if (!hasMore) {
					refreshListView.setFooterEnabled(true);
				}
				loadVoiceList();
			} else {
				refreshListView.onRefreshComplete();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsTracker.getInstance().sendPageView("tweet screen",
				TweetActivity.this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.tweet_voice_bit:
			// On release: under 1 s (rounded) the file is deleted. From 1 s until the timer stops it
			// at 10 s it is stopped, uploaded, appended and scrolled to. After that neither runs.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (getRecordSeconds() < 1) {
					Toast.makeText(TweetActivity.this, "录音时间过短，请重新录音", Toast.LENGTH_SHORT).show();
					recordHelper.deleteFile(voiceFileName);	
					recordHelper.stopRecording();
					recordTimer.cancel();
				} else if (recordHelper.state != -1) {
					recordHelper.stopRecording();
					recordTimer.cancel();
					recordHelper.uploadRecord("wankavoice","");
					saveRecordItem();
					recordAdapter.notifyDataSetChanged();
					// Scrolls the list to its end so the newly added clip is in view.
					listView.setSelection(recordAdapter.getCount());
				}
				// The button's pressed look is reset and recordState returns to 1 on every
				// release, whichever branch ran.
				voiceButton.setBackgroundResource(R.color.voice_click_true);
				recordState = 1;
			}
			// The timer starts before recording and recordStartTime is taken last, so the measured
			// length leaves out recorder start-up time.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				startRecordTimer();
				// The millisecond timestamp gives each press its own file name, e.g.
				// 1400000000000wanka.amr.
				voiceFileName = System.currentTimeMillis() + "wanka.amr";
				recordHelper.startRecording(voiceFileName);
				voiceButton.setBackgroundResource(R.drawable.topback);
				recordStartTime = System.currentTimeMillis();
			}
			break;
		default:
			break;
		}
		// Returns true for every view so the rest of the touch stream keeps arriving; that is how
		// ACTION_UP reaches this method after ACTION_DOWN.
		return true;
	}
	
}

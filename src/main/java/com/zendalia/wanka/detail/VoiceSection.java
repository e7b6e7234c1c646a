/*
 * Builds up to three voice rows on the detail screen and wires their click handlers. The
 * constructor creates a VoicePlayer on the given handler and measures the screen so each row's
 * voice bar can scale with its duration. The listeners share this section's activity, player and
 * playingAnimation; playingAnimation is set by VoicePlayClickListener when a row is played.
 */
package com.zendalia.wanka.detail;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.record.VoicePlayer;

import java.util.List;

/**
 * 语音section
 */
public class VoiceSection {

	Activity activity;
	private LinearLayout voiceLayout;
	private int voiceCount = 0;
	private DisplayMetrics metrics;
	private float voiceWidth = 0;
	VoicePlayer player;
	AnimationDrawable playingAnimation;
	private Handler handler;

	public VoiceSection(Activity activity, Handler handler) {
		this.handler = handler;
		this.activity = activity;
		player = new VoicePlayer(this.handler);
		metrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		// The full-length bar width is 55% of the screen width in pixels; for example, 594 on a
		// 1080-pixel screen.
		voiceWidth = metrics.widthPixels * (float) 0.55;
		findViews();
	}

	private void findViews() {
		voiceLayout = (LinearLayout) activity.findViewById(R.id.related_voice);
	}

	public void showVoices(List<VoiceItem> voices) {
		// Only the list size is read; each row's id, duration and update text come from its index.
		if (3 >= voices.size()) {
			voiceCount = voices.size();
		} else {
			voiceCount = 3;
		}

		LayoutInflater inflater = LayoutInflater.from(activity);
		for (int i = 0; i < voiceCount; i++) {
			RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(
					R.layout.detail_voice_item, null);
			ImageView headIcon = (ImageView) itemLayout
					.findViewById(R.id.head_icon);
			TextView playText = (TextView) itemLayout
					.findViewById(R.id.play_voice);
			LinearLayout praiseLayout = (LinearLayout) itemLayout
					.findViewById(R.id.praise_layout);
			TextView tipBtn = (TextView) itemLayout
					.findViewById(R.id.tip_button);
			TextView updateTime = (TextView) itemLayout
					.findViewById(R.id.update_time);
			ImageView voiceIcon = (ImageView) itemLayout
					.findViewById(R.id.voice_icon);
			LinearLayout voiceBit = (LinearLayout) itemLayout
					.findViewById(R.id.voice_bit_layout_tweet);

			String voiceId = i + "";

			// Durations run 8, 9 and 10 seconds for rows 0 to 2, and each row's voice id is its
			// index as a string.
			final int second = 8 + i;
			String time = "更新时间：5分钟前";
			updateTime.setText(time);
			playText.setText(second + "＂");

			tipBtn.setOnClickListener(new ReportClickListener(this));
			headIcon.setOnClickListener(new EmptyClickListener(this));
			praiseLayout.setOnClickListener(new PraiseClickListener(this));
			voiceBit.setOnClickListener(new VoicePlayClickListener(this,
					voiceIcon, voiceId));

			// Bar width grows with duration on a 60-second scale, with a 60-pixel floor. For
			// example, 594 × 8 / 60 = 79.2 gives 79, while a 400-pixel screen gives 220 × 8 / 60 ≈
			// 29 and falls back to 60.
			if ((voiceWidth * second / 60) < 60) {
				voiceBit.setMinimumWidth(60);
			} else {
				voiceBit.setMinimumWidth((int) Math.floor(voiceWidth * second
						/ 60));
			}

			voiceLayout.addView(itemLayout);
		}

	}

}

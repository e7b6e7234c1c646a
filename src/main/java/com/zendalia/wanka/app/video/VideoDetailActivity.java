/*
 * Shows one video's detail, identified by the "id" extra, and loads it through VideoDetailLoader.
 * DetailRequestCallback either stores videoDetail and posts message 1 to the VideoDetailHandler,
 * or posts 2 with error details. The screen starts in a loading state, and tapping the error view
 * retries via loadDetail. A "type" extra of "game" or "detial" turns off the related sections, and
 * with them the voice player and voice section. Pause, resume, destroy and back-key events go to
 * VideoGuideController.
 */
package com.zendalia.wanka.app.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.article.detail.ArticleDetailActivity;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.base.storage.ContentStorage;
import com.zendalia.wanka.app.base.util.CommonUtils;
import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.content.like.SendLikeTask;
import com.zendalia.wanka.app.content.model.HjVideoDetail;
import com.zendalia.wanka.app.content.video.VideoDetailLoader;
import com.zendalia.wanka.app.game.GameDetailActivity;
import com.zendalia.wanka.app.ui.HjRelatedInfoLayout;
import com.zendalia.wanka.detail.KeywordsSection;
import com.zendalia.wanka.detail.RelatedGameItem;
import com.zendalia.wanka.detail.RelatedGameSection;
import com.zendalia.wanka.detail.VoiceItem;
import com.zendalia.wanka.detail.VoiceSection;
import com.zendalia.wanka.record.TweetActivity;
import com.zendalia.wanka.record.VoicePlayer;

import java.util.List;

public class VideoDetailActivity extends FragmentActivity implements
		View.OnClickListener {
	List<VoiceItem> relatedItems;

	// 播放评论的语音
	private VoicePlayer voicePlayer;

	private TextView advertisingTextView;
	/**
	 * Set by DetailRequestCallback before it posts message 1. It is null until the first
	 * successful load, which is why gotoGameDetail, the share action and onResume check it.
	 */
	HjVideoDetail videoDetail;

	private ImageLoader imageLoader;

	private Intent tweetIntent;

	VideoGuideController guideController;

	// 返回按钮
	private ImageView backButton;
	// 游戏预告按钮
	private ImageView gameButton;
	// 最新信息按钮
	private ImageView readButton;
	// 评论按钮
	private TextView tweetButton;
	// 评论内容整体
	LinearLayout tweetListLayout;

	LinearLayout gameTable;

	LinearLayout readTable;
	// 表格内显示游戏预告的适配器
	KeywordsSection keywordsSection;

	// 显示评论列表的适配器
	VoiceSection voiceSection;

	RelatedGameSection relatedGameSection;

	HjRelatedInfoLayout relatedLayout;

	private LinearLayout moreButton;

	private LinearLayout praiseButtonLayout;

	ImageView praiseButton;

	private LinearLayout shareButton;

	private LinearLayout voiceButton;

	private LinearLayout advertisingLayout;
	// 控制相关信息，游戏预告、最新资讯的显示和隐藏
	boolean showRelated = true;

	private boolean initialized = true;

	boolean voiceEnabled = true;

	TextView descMore;
	TextView descText;
	TextView descAllText;

	private ImageView tweetIconView;
	private TextView tweetTipView;

	private boolean adsVisible = false;

	private boolean shareClicked = false;

	/**
	 * Set in onPause and cleared at the end of onResume, so onResume can tell a return from pause
	 * apart from the first resume after onCreate.
	 */
	boolean paused = false;
	/**
	 * 接收加载结果和播放录音状态
	 */
	Handler handler = new VideoDetailHandler(this);

	/**
	 * 构造最新游戏预告列表项
	 */
	RelatedGameItem buildGameItem(HjVideoDetail.RelatedGames info) {
		// 初始化数据
		RelatedGameItem item = new RelatedGameItem();
		// Each related game opens GameDetailActivity with that game's id; its name and icon URL
		// come from the same record.
		Intent intent = new Intent(this, GameDetailActivity.class);
		intent.putExtra("id", info.getId());
		item.setName(info.getGame_name());
		item.setIntent(intent);
		item.setImageUrl(info.getIcon());
		return item;
	}

	/**
	 * Builds a related-video entry whose tap opens this same activity with the related video's id,
	 * chaining to another video.
	 */
	HjRelatedInfoLayout.HjRelatedInfo buildVideoInfo(
			HjVideoDetail.RelatedVideo relatedVideo) {
		// 初始化数据
		HjRelatedInfoLayout.HjRelatedInfo hjRelatedInfo = new HjRelatedInfoLayout.HjRelatedInfo();
		hjRelatedInfo.setText(relatedVideo.getTitle());
		Intent intent = new Intent(this, VideoDetailActivity.class);
		intent.putExtra("id", relatedVideo.getId());
		hjRelatedInfo.setIntent(intent);
		return hjRelatedInfo;

	}

	/**
	 * Needs videoId already read from the intent, because the liked check below uses it.
	 */
	private void bindClickListeners() {
		praiseButtonLayout.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		tweetButton.setOnClickListener(this);
		readButton.setOnClickListener(this);
		gameButton.setOnClickListener(this);
		// The liked check is repeated after setOnClickListener because setting a listener makes a
		// View clickable again, which would undo the earlier setClickable(false) in onCreate.
		if (ContentStorage.getInstance(this).isPraised(
				videoId)) {
			praiseButton.setImageResource(R.drawable.zanbottom);
			praiseButtonLayout.setClickable(false);
		}
	}

	/**
	 * 构造最新资讯列表项
	 */
	final VoiceItem buildArticleItem(HjVideoDetail.RelatedVideo info) {
		// 初始化数据
		VoiceItem item = new VoiceItem();
		item.setUrl(String.valueOf(info.getId()));
		item.setTime(info.getId());
		item.setTitle(info.getTitle());
		Intent intent = new Intent(this, ArticleDetailActivity.class);
		intent.putExtra("id", info.getId());
		item.setIntent(intent);
		return item;
	}

	/**
	 * Each call creates and starts a new VideoDetailLoader with a fresh DetailRequestCallback. It
	 * runs once from onCreate and again on each retry from the error view.
	 */
	final void loadDetail() {
		new VideoDetailLoader(this, videoId,
				new DetailRequestCallback(this)).execute();
	}

	/**
	 * The view becomes unclickable before anything else so further taps start no second request.
	 * With no videoId it stays disabled and nothing is sent.
	 */
	protected void onPraiseClick(View v) {
		v.setClickable(false);
		if (TextUtils.isEmpty(videoId)) {
			return;
		}

		SendLikeTask likeTask = new SendLikeTask(this, videoId, "video");
		likeTask.setCallback(new VideoPraiseCallback(this));
		VideoPraiseRunnable praiseRunnable = new VideoPraiseRunnable(this, likeTask);
		// The like request runs on its own thread named after the task; its outcome goes to
		// VideoPraiseCallback.
		new Thread(praiseRunnable, likeTask.getTaskName()).start();
	}

	/**
	 * Does nothing until videoDetail has loaded; after that it opens GameDetailActivity for the
	 * video's game id.
	 */
	public void gotoGameDetail(View v) {
		if (videoDetail != null) {
			Intent intent = new Intent(this, GameDetailActivity.class);
			intent.putExtra("id", videoDetail.getInfo().getGame_id());
			startActivity(intent);
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.praise_button_layout:
			this.onPraiseClick(praiseButtonLayout);
			break;
		case R.id.voice_button:
			tweetIntent = new Intent(VideoDetailActivity.this,
					TweetActivity.class);
			startActivity(tweetIntent);
			break;
		// Allows one share per resume. The flag is set even when getM_url is null or empty and
		// nothing is shared, and onResume clears it.
		case R.id.share_button:
			if (!shareClicked) {
				if (videoDetail != null
						&& videoDetail.getInfo().getM_url() != null
						&& videoDetail.getInfo().getM_url().length() != 0) {
					CommonUtils.shareText(VideoDetailActivity.this, videoDetail
							.getInfo().getM_url());
				}
				shareClicked = true;
			}
			break;
		case R.id.guide_relative_tweet_button:
			tweetIntent = new Intent(VideoDetailActivity.this,
					TweetActivity.class);
			startActivity(tweetIntent);
			break;
		case R.id.title_back:
			finish();
			break;
		// Toggles between the short and full description: the shown one is swapped for the other
		// and the descMore label flips to match.
		case R.id.text_desc_more:
			if (descText.isShown()) {
				descMore.setText(R.string.video_detail_desc_more_2);
				descAllText.setVisibility(View.VISIBLE);
				descText.setVisibility(View.GONE);

			} else {
				descMore.setText(R.string.video_detail_desc_more_1);
				descText.setVisibility(View.VISIBLE);
				descAllText.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Read from the "id" extra in onCreate. It may be null or empty, which onPraiseClick checks
	 * before sending a like.
	 */
	String videoId;

	private String videoType;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.video_detail);

		voiceEnabled = ErrorCodes.voiceEnabled;
		videoId = this.getIntent().getStringExtra("id");
		videoType = getIntent().getStringExtra("type");

		imageLoader = new ImageLoader(this, R.drawable.default_game_icon);
		// Only "game" or "detial" hides the related sections; any other or missing type keeps
		// them.
		if (!TextUtils.isEmpty(videoType)) {
			if (videoType.equals("game")) {

				showRelated = false;
			} else if (videoType.equals("detial")) {
				showRelated = false;
			}
		}
		guideController = new VideoGuideController(this);
		relatedLayout = new HjRelatedInfoLayout(this);

		scrollView = (ScrollView) this.findViewById(R.id.guide_relative_list);
		gameTable = (LinearLayout) this
				.findViewById(R.id.guide_relative_game_table);
		readTable = (LinearLayout) this
				.findViewById(R.id.guide_relative_read_table);
		backButton = (ImageView) this.findViewById(R.id.title_back);
		backButton.setOnClickListener(this);
		// Section adapters exist only when showRelated is true; otherwise keywordsSection and
		// relatedGameSection stay null.
		if (showRelated) {
			relatedLayout = new HjRelatedInfoLayout(this);

			keywordsSection = new KeywordsSection(this);

			relatedGameSection = new RelatedGameSection(this, imageLoader,
					false);

			gameTable.setVisibility(View.VISIBLE);
			readTable.setVisibility(View.VISIBLE);

			keywordsSection.setTableVisible(showRelated);

		}

		advertisingLayout = (LinearLayout) this
				.findViewById(R.id.advertising_loaction);

		if (adsVisible) {
			advertisingLayout.setVisibility(View.VISIBLE);
		}
		tweetListLayout = (LinearLayout) this
				.findViewById(R.id.tweet_list_layout);
		gameButton = (ImageView) this.findViewById(R.id.guide_relative_game_button);
		readButton = (ImageView) this.findViewById(R.id.guide_relative_read_button);
		tweetButton = (TextView) this
				.findViewById(R.id.guide_relative_tweet_button);
		tweetIconView = (ImageView) findViewById(R.id.tweet_icon_tube);
		tweetTipView = (TextView) findViewById(R.id.tweet_text_tip);

		voiceButton = (LinearLayout) findViewById(R.id.voice_button);

		moreButton = (LinearLayout) findViewById(R.id.hasMore_button);

		praiseButtonLayout = (LinearLayout) this
				.findViewById(R.id.praise_button_layout);
		praiseButton = (ImageView) this.findViewById(R.id.praise_button);
		shareButton = (LinearLayout) this.findViewById(R.id.share_button);
		// bindClickListeners later sets a click listener on this button, and on Android that makes
		// the view clickable again.
		shareButton.setClickable(false);
		advertisingTextView = (TextView) this
				.findViewById(R.id.adversing_textview);
		if (ContentStorage.getInstance(this).isPraised(
				videoId)) {
			praiseButton.setImageResource(R.drawable.zanbottom);
			praiseButtonLayout.setClickable(false);
		}

		descMore = (TextView) findViewById(R.id.text_desc_more);
		descText = (TextView) findViewById(R.id.text_desc);
		descAllText = (TextView) findViewById(R.id.text_desc_all);

		descMore.setOnClickListener(this);

		bindClickListeners();

		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		// 初始显示加载中状态
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		scrollView.setVisibility(View.INVISIBLE);

		errorView.setOnClickListener(new DetailRetryClickListener(this));
		// Runs after bindClickListeners on purpose: a setClickable(false) made before
		// setOnClickListener would be undone by it.
		voiceButton.setClickable(voiceEnabled);
		// The voice player and voice section exist only when voice and related sections are both
		// enabled; otherwise voicePlayer and voiceSection are null.
		if (voiceEnabled && showRelated) {
			// The voice player and voice section post to the same handler that receives the load
			// results.
			voicePlayer = new VoicePlayer(handler);
			tweetListLayout.setVisibility(View.VISIBLE);

			tweetIconView.setVisibility(View.VISIBLE);

			tweetTipView.setText(R.string.voice_button);

			voiceSection = new VoiceSection(this, handler);
		}
		// Loading starts last, after every view and section is set up.
		loadDetail();
	}

	@Override
	protected void onDestroy() {
		if (guideController != null) {
			guideController.destroyWebView();
		}
		super.onDestroy();
	}

	// 监听返回键--确保在VideoGuideController中实现硬件事件后再调用父类onKeyDown()
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && guideController != null) {
			if (guideController.handleBackKey(keyCode, event)) {
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		if (guideController != null) {

			guideController.pauseWebView();
		}
		super.onPause();

		paused = true;
	}

	@Override
	protected void onResume() {
		if (guideController != null) {
			guideController.resumeWebView();
		}
		super.onResume();

		// Re-arms the single share allowed per resume.
		shareClicked = false;
		// A detail that arrived while paused was not bound; it is now.
		if (paused && videoDetail != null && loadingView.getVisibility() == View.VISIBLE) {
			handler.sendEmptyMessage(1);
		}
		paused = false;
	}

	/**
	 * Package-private so DetailRetryClickListener can reset these views before a retry.
	 */
	ScrollView scrollView;

	View loadingView;

	View errorView;
}

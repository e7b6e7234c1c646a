/*
 * Shows one article, identified by the "id" intent extra, with its optional related keywords,
 * articles, games and voice sections, and lets the user like, share or post about it. onCreate
 * binds the views and starts loading. ArticleDetailCallback stores the result in articleDetail and
 * posts a message to the ArticleHandler, which fills the views on the main thread. The paused flag
 * is shared with the handler, so an article that arrives while the screen is paused is held back
 * until onResume. Likes go through SendLikeTask on a background thread, and PraiseCallback reports
 * back through handler messages 3 and 4.
 */
package com.zendalia.wanka.app.article.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.storage.ContentStorage;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.base.util.CommonUtils;
import com.zendalia.wanka.app.content.article.ArticleDetailTask;
import com.zendalia.wanka.app.content.like.SendLikeTask;
import com.zendalia.wanka.app.content.model.HjArticleDetail;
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

public class ArticleDetailActivity extends FragmentActivity implements OnClickListener {

	private ImageLoader imageLoader;
	/**
	 * Read from the "id" extra in onCreate. bindClicks needs it already set, to check the liked
	 * state, and PraiseCallback uses it to record the like.
	 */
	String articleId;

	LinearLayout tweetListLayout;
	private ImageView backButton;

	/**
	 * Rebuilt by the handler on every successful load, and only when voice is enabled.
	 */
	List<VoiceItem> relatedArticleItems;
	VoiceSection voiceSection;

	KeywordsSection keywordsSection;

	RelatedGameSection relatedGameSection;

	private ImageView gameButton;
	private ImageView readButton;
	private Intent tweetIntent;
	/**
	 * Fixed in onCreate. When false, the keyword, related-game and related-article sections are
	 * never created, and the handler skips every step that would use them.
	 */
	boolean showRelated = true;
	LinearLayout gameTable;
	LinearLayout readTable;

	/**
	 * Copied from ErrorCodes in onCreate and not changed afterwards, so the handler sees the same
	 * value that decided whether voiceSection was created.
	 */
	boolean voiceEnabled = true;
	private VoicePlayer voicePlayer;
	private LinearLayout adLayout;
	private boolean adVisible = false;

	// 分享
	private LinearLayout shareButton;
	// 更多
	private LinearLayout moreButton;
	// 点赞
	private LinearLayout praiseLayout;
	ImageView praiseButton;

	/**
	 * True between onPause and onResume. The handler reads it and defers showing a loaded article.
	 */
	boolean paused = false;
	/**
	 * Stops repeated share taps; cleared again in onResume.
	 */
	private boolean shared = false;
	private TextView adTextView;
	private TextView tweetButton;
	private LinearLayout voiceButton;
	private TextView tweetTextTip;
	private ImageView tweetIcon;
	private String type;
	private String articleType;

	ScrollView contentView;
	View loadingView;
	View errorView;
	/**
	 * Null until ArticleDetailCallback.onDetail stores a result. The handler shows the error view
	 * if message 1 arrives while it is still null.
	 */
	HjArticleDetail articleDetail;
	HjRelatedInfoLayout relatedInfoLayout;
	ArticleDetailView detailView;
	/**
	 * Created at construction, so it is bound to the thread that creates the activity, and it must
	 * exist before the callbacks and VoicePlayer receive it.
	 */
	Handler handler = new ArticleHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.strategy_detail_notweet);

		// Must be set before the showRelated and voice checks further down, which read it.
		voiceEnabled = ErrorCodes.voiceEnabled;

		articleId = getIntent().getStringExtra("id");
		type = getIntent().getStringExtra("type");

		imageLoader = new ImageLoader(this, R.drawable.default_game_icon);
		this.articleType = getIntent().getStringExtra("artic_type");
		// Both the "game" and "detial" types hide the related sections; any other or missing type
		// keeps them.
		if (!TextUtils.isEmpty(type)) {
			if (type.equals("game")) {
				showRelated = false;
			} else if (type.equals("detial")) {
				showRelated = false;
			}
		}
		// ArticleDetailView looks up its views in the layout, so it must be built after
		// setContentView.
		detailView = new ArticleDetailView(this);
		contentView = (ScrollView) findViewById(R.id.guide_relative_list);
		gameTable = (LinearLayout) findViewById(R.id.guide_relative_game_table);
		readTable = (LinearLayout) findViewById(R.id.guide_relative_read_table);
		backButton = (ImageView) findViewById(R.id.title_back);
		backButton.setOnClickListener(this);
		// These sections are created only here. Creating them anywhere else would make the
		// handler's use of them depend on a different condition.
		if (showRelated) {
			relatedInfoLayout = new HjRelatedInfoLayout(this);
			keywordsSection = new KeywordsSection(this);
			relatedGameSection = new RelatedGameSection(this, this.imageLoader, false);
			gameTable.setVisibility(View.VISIBLE);
			readTable.setVisibility(View.VISIBLE);
			keywordsSection.setTableVisible(showRelated);
		}
		adLayout = (LinearLayout) findViewById(R.id.advertising_loaction);
		if (this.adVisible) {
			adLayout.setVisibility(View.VISIBLE);
		}
		tweetListLayout = (LinearLayout) findViewById(R.id.tweet_list_layout);
		// 游戏
		gameButton = (ImageView) findViewById(R.id.guide_relative_game_button);
		// 阅读
		readButton = (ImageView) findViewById(R.id.guide_relative_read_button);
		tweetButton = (TextView) findViewById(R.id.guide_relative_tweet_button);
		tweetIcon = (ImageView) findViewById(R.id.tweet_icon_tube);
		tweetTextTip = (TextView) findViewById(R.id.tweet_text_tip);
		voiceButton = (LinearLayout) findViewById(R.id.voice_button);
		moreButton = (LinearLayout) findViewById(R.id.hasMore_button);
		praiseLayout = (LinearLayout) findViewById(R.id.praise_button_layout);
		praiseButton = (ImageView) findViewById(R.id.praise_button);
		shareButton = (LinearLayout) findViewById(R.id.share_button);
		// The share button starts unclickable. Setting a click listener in bindClicks below makes
		// it clickable again.
		shareButton.setClickable(false);
		adTextView = (TextView) findViewById(R.id.adversing_textview);
		// 绑定事件
		bindClicks();

		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		// Initial state: only the loading view is visible. The handler or the retry listener
		// switches between the loading, content and error views.
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);
		errorView.setOnClickListener(new ErrorRetryListener(this));

		voiceButton.setClickable(voiceEnabled);
		// voiceSection exists only when both flags are true, which matches the handler's own check
		// before it calls showVoices.
		if (voiceEnabled && showRelated) {
			this.voicePlayer = new VoicePlayer(handler);
			this.tweetListLayout.setVisibility(View.VISIBLE);
			this.tweetIcon.setVisibility(View.VISIBLE);
			this.tweetTextTip.setText(R.string.voice_button);
			this.voiceSection = new VoiceSection(this, handler);
		}
		// The load finishes asynchronously through ArticleDetailCallback, so it starts only after
		// every view it touches has been bound.
		loadDetail();
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy, and the voice player's cache is cleared
		// only if a player was created.
		if (detailView != null) {
			detailView.destroyWebView();
		}
		if (voicePlayer != null) {
			voicePlayer.clearCache();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (detailView != null) {
			detailView.pauseWebView();
		}
		// Set before super.onPause, so any load result that arrives from now on is held until
		// onResume.
		paused = true;
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (detailView != null) {
			detailView.resumeWebView();
		}
		super.onResume();
		// Each return to the screen allows one more share.
		shared = false;
		// An article that arrived while paused was not shown; it shows now.
		if (paused && articleDetail != null && loadingView.getVisibility() == View.VISIBLE) {
			handler.sendEmptyMessage(1);
		}
		// Cleared only after the check above, so the re-sent message 1 runs after this and sees
		// paused as false.
		paused = false;
	}

	// 绑定按钮点击事件，已赞过的文章禁用点赞
	private void bindClicks() {
		praiseLayout.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		tweetButton.setOnClickListener(this);
		readButton.setOnClickListener(this);
		gameButton.setOnClickListener(this);
		// An article already stored as liked shows the liked image and cannot be liked again.
		if (ContentStorage.getInstance(this).isPraised(articleId)) {
			praiseButton.setImageResource(R.drawable.zanbottom);
			praiseLayout.setClickable(false);
		}
	}

	/**
	 * Builds a related-article entry whose intent reopens this activity with the related article's
	 * id.
	 */
	HjRelatedInfoLayout.HjRelatedInfo buildArticleInfo(HjArticleDetail.RelatedArticles relatedArticles) {
		HjRelatedInfoLayout.HjRelatedInfo info = new HjRelatedInfoLayout.HjRelatedInfo();
		info.setText(relatedArticles.getTitle());
		Intent intent = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
		intent.putExtra("id", relatedArticles.getId());
		info.setIntent(intent);
		return info;
	}

	/**
	 * Builds a related-game entry whose intent opens GameDetailActivity with the game's id and
	 * uses the game's icon URL as its image.
	 */
	RelatedGameItem buildGameItem(HjArticleDetail.RelatedGames rg) {
		RelatedGameItem item = new RelatedGameItem();
		Intent i = new Intent(this, GameDetailActivity.class);
		i.putExtra("id", rg.getId());
		item.setName(rg.getGame_name());
		item.setIntent(i);
		item.setImageUrl(rg.getIcon());
		return item;
	}

	final void loadDetail() {
		// Each call starts a new task with a new callback. The retry listener calls this again
		// after a failure.
		new ArticleDetailTask(this, articleId, new ArticleDetailCallback(this)).execute();
	}

	/**
	 * Builds the voice-list entry for a related article. Every field is filled from the article's
	 * id, and its intent reopens this activity for that id.
	 */
	final VoiceItem buildArticleItem(HjArticleDetail.RelatedArticles relatedArticles) {
		VoiceItem item = new VoiceItem();
		item.setUrl(String.valueOf(relatedArticles.getId()));
		item.setTime(relatedArticles.getId());
		item.setTitle(relatedArticles.getId());
		item.setIntent(new Intent(this, ArticleDetailActivity.class).putExtra("id", relatedArticles.getId()));
		return item;
	}

	protected void onPraiseClick(View v) {
		// Disabled before sending so repeated taps cannot send a second like. It is not re-enabled
		// here, and if the id is empty nothing is sent and the button stays disabled.
		v.setClickable(false);
		if (!TextUtils.isEmpty(articleId)) {
			SendLikeTask task = new SendLikeTask(this, articleId, "article");
			task.setCallback(new PraiseCallback(this));
			// The task runs on its own thread, named after the task. Its callback reports back
			// only through the handler.
			new Thread(new LoaderRunnable(this, task), task.getTaskName()).start();
		}
	}


	// 按钮事件处理
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点赞
		case R.id.praise_button_layout:
			// The layout is passed instead of v, but both have the same id, so the same view is
			// disabled.
			onPraiseClick(this.praiseLayout);
			break;
		case R.id.voice_button:
			tweetIntent = new Intent(this, TweetActivity.class);// 点击发布语音
			startActivity(tweetIntent);
			break;
		// 分享
		case R.id.share_button:
			// The shared flag is set even when there is no m_url to share, so a second tap does
			// nothing until onResume clears it.
			if (!this.shared) {
				if (articleDetail != null && articleDetail.getInfo().getM_url() != null && articleDetail.getInfo().getM_url().length() != 0) {
					CommonUtils.shareText(this, articleDetail.getInfo().getM_url());
				}
				this.shared = true;
			}
			break;
		//点击发送文字或语音按钮
		case R.id.guide_relative_tweet_button:
			tweetIntent = new Intent(this, TweetActivity.class);// 点击发布语音
			startActivity(tweetIntent);
			break;
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}


}

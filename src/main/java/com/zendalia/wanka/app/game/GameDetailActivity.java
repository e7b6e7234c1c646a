/*
 * Shows the details of one game whose id arrives in the "id" intent extra. onCreate reads that id,
 * checks whether the game is installed, sets up the views in initViews and starts a
 * GameDetailRequest whose DetailCallback holds this activity. bindGameInfo fills the header views
 * from a game's info. onClick handles closing, the image list, sharing the game's m_url once per
 * resume, liking on a background thread and opening TweetActivity. Two ImageLoaders serve the
 * icons and the first listed image and are stopped in onDestroy.
 */
package com.zendalia.wanka.app.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.base.storage.ContentStorage;
import com.zendalia.wanka.app.base.util.CommonUtils;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.content.game.GameDetailRequest;
import com.zendalia.wanka.app.content.like.SendLikeTask;
import com.zendalia.wanka.app.content.model.HjGameDetail;
import com.zendalia.wanka.app.content.model.HjGameDetail.HjGameInfo;
import com.zendalia.wanka.app.ui.GameStarLevel;
import com.zendalia.wanka.detail.RelatedGameItem;
import com.zendalia.wanka.detail.RelatedGameSection;
import com.zendalia.wanka.record.TweetActivity;

import java.util.ArrayList;

public class GameDetailActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * onClick checks this for null before the image-list and share actions read it.
	 */
	HjGameDetail gameDetail;

	private GameStarLevel starLevel;
	
	private ImageLoader iconLoader;
	
	private ImageLoader imageLoader;

	private ImageView gameIcon;

	private TextView gameNameText;

	private TextView developerText;

	private TextView typeText;

	private TextView lineModeText;

	private TextView contentText;
	
	private TextView bigTitle;

	/**相关游戏适配器**/
	RelatedGameSection relatedGameSection;
	/**
	 * Taken from the "id" extra; getStringExtra gives null when the extra is missing, and sendLike
	 * then sends nothing.
	 */
	String gameId;
	/**游戏介绍适配器**/
	GameDetailAdapter detailAdapter;

	private LinearLayout voiceButton;

	private LinearLayout shareButton;
	
	private LinearLayout moreButton;

	/*点赞*/
	private LinearLayout praiseButtonLayout;
	ImageView praiseButton;
	
	private ImageView imageListIcon;
	
	RelativeLayout topTitleLayout;
	
	private LinearLayout exitButton;
	
	private LinearLayout exitLayout;
	
	private RelativeLayout descLayout;

	private ArrayList<String> imageUrls;
	
	/**是否可以发布动态**/
	private boolean voiceEnabled = true;
	
	private String localPackageName;
	
	/**
	 * True only when the installed-game map has a package name for gameId.
	 */
	private boolean localGame;
	
	private GridView gridView;
	
	LinearLayout guessLikeLayout;
	
	/**
	 * Set by the first share tap and blocks further shares until onResume clears it.
	 */
	private boolean shareDone;
	
	View loadingView;
	View errorView;
	
	ScrollView scrollView;
	
	Handler handler = new DetailHandler(this); 
	
	/**
	 * Each related game opens another GameDetailActivity with its id in the "id" extra, the same
	 * extra onCreate reads.
	 */
	RelatedGameItem buildRelatedGameItem(HjGameDetail.RelatedGames relatedGame) {
		RelatedGameItem relatedGameItem = new RelatedGameItem();
		Intent intent = new Intent(this, GameDetailActivity.class);
		intent.putExtra("id", relatedGame.getId());
		relatedGameItem.setIntent(intent);
		relatedGameItem.setName(relatedGame.getGame_name());
		relatedGameItem.setImageUrl(relatedGame.getIcon());
		return relatedGameItem;
	}
	
	/**
	 * Each call starts a new request for the current gameId.
	 */
	final void loadGameDetail() {
		new GameDetailRequest(this, this.gameId, new DetailCallback(this)).execute();
	}
	
	/**
	 * gameId, localGame, localPackageName and voiceEnabled must be set before this runs, because
	 * the praise state, the adapter and the voice button read them. The screen starts in the
	 * loading state with the error view hidden.
	 */
	@SuppressLint("ResourceAsColor")
	private void initViews(int pageIndex) {
		this.loadingView = findViewById(R.id.loading_view);
	    this.errorView = findViewById(R.id.error_view);
	    this.loadingView.setVisibility(View.VISIBLE);
	    this.errorView.setVisibility(View.GONE);
		iconLoader = new ImageLoader(this, R.drawable.default_game_icon);
		gridView = (GridView)findViewById(R.id.gamedetail_grideview);
		scrollView = (ScrollView)findViewById(R.id.gamedetail_scrollview);
		topTitleLayout = (RelativeLayout)findViewById(R.id.top_gamename_layout);
		exitLayout = (LinearLayout)findViewById(R.id.game_exit_layout);
		exitLayout.setOnClickListener(this);
		gameIcon = (ImageView) findViewById(R.id.game_detail_icon);
		gameNameText = (TextView) findViewById(R.id.game_name_text);
		developerText = (TextView) findViewById(R.id.game_developer_text);
		typeText = (TextView) findViewById(R.id.game_type_text);
		lineModeText = (TextView) findViewById(R.id.game_line_mode_text);
		contentText = (TextView) findViewById(R.id.game_content_text);
		guessLikeLayout = (LinearLayout)findViewById(R.id.gamedetail_guess_lick);
		bigTitle = (TextView) findViewById(R.id.game_big_title);
		exitButton = (LinearLayout) findViewById(R.id.gamedetail_exit);
		exitButton.setOnClickListener(this);
		imageListIcon = (ImageView)findViewById(R.id.gamedetail_game_imagelist_icon);
		imageListIcon.setOnClickListener(this);
		starLevel = new GameStarLevel(findViewById(R.id.game_star));
		voiceButton = (LinearLayout) findViewById(R.id.voice_button);
		voiceButton.setOnClickListener(this);
		praiseButtonLayout = (LinearLayout) findViewById(R.id.praise_button_layout);
		praiseButtonLayout.setOnClickListener(this);
		praiseButton = (ImageView) findViewById(R.id.praise_button);
		this.voiceButton.setClickable(this.voiceEnabled);
		// A game already marked as praised in ContentStorage shows the praised icon, and its
		// layout stops taking taps, so the like cannot be sent again.
		if (ContentStorage.getInstance(this).isPraised(this.gameId)) {
			this.praiseButton.setImageResource(R.drawable.zanbottom);
			this.praiseButtonLayout.setClickable(false);
		}
		shareButton = (LinearLayout) findViewById(R.id.share_button);
		shareButton.setOnClickListener(this);
		moreButton = (LinearLayout)findViewById(R.id.hasMore_button);
		moreButton.setOnClickListener(this);
		praiseButton = (ImageView)findViewById(R.id.praise_button);
		
		descLayout = (RelativeLayout) findViewById(R.id.gamedetail_desc_layout);
		descLayout.setOnClickListener(this);
		
		relatedGameSection = new RelatedGameSection(this, iconLoader, true);
		detailAdapter = new GameDetailAdapter(this, descLayout, this.gameId, this.localGame, this.localPackageName, this.errorView);
	    this.detailAdapter.setTweetEnabled(this.voiceEnabled);
	    this.gridView.setAdapter(this.detailAdapter);
	    // Runs after setAdapter because it measures items from the grid's current adapter.
	    resizeGridView(this.gridView);

	    this.errorView.setOnClickListener(new DetailRetryClickListener(this));		
	}

	/**
	 * image_list is a JSON string list, and its first URL becomes the image-list thumbnail. An
	 * empty string or an empty list shows the default drawable instead.
	 */
	void bindGameInfo(HjGameInfo gameInfo) {
		if (TextUtils.isEmpty(gameInfo.getImage_list())) {
			imageListIcon.setImageResource(R.drawable.gamedetail_imagelist);
		}
		else {
			imageUrls = new ArrayList<String>();
			imageUrls = JsonUtils.parseStringList(gameInfo.getImage_list());
			if (imageUrls.size() != 0) {
				imageLoader.get(imageUrls.get(0), imageListIcon);
			}
			else {
				imageListIcon.setImageResource(R.drawable.gamedetail_imagelist);
			}	
		}
		// rating must be a whole-number string, since Integer.parseInt throws
		// NumberFormatException on "4.5" or an empty value.
		starLevel.setStarLevel(Integer.parseInt(gameInfo.getRating()));
		iconLoader.get(gameInfo.getIcon(), gameIcon);
		gameNameText.setText(gameInfo.getGame_name());
		developerText.setText(getString(R.string.gamedetail_developer_text) + gameInfo.getDeveloper());
		// A null type tag leaves only the label.
		typeText.setText(getString(R.string.gamedetail_type_text) + (gameInfo.getType_tag() == null ? "" : gameInfo.getType_tag()));
		lineModeText.setText(getString(R.string.gamedetail_line_model) + gameInfo.getLevel());
		contentText.setText(gameInfo.getDescription());
		bigTitle.setText(gameInfo.getGame_name());
	}
	
	/**
	 * Disables the button, so a like is sent once, then sends a "game" like on its own thread,
	 * named after the task, and does nothing more when gameId is empty.
	 */
	protected void sendLike(View view) {
	    view.setClickable(false);
	    if (!TextUtils.isEmpty(this.gameId)) {
	      SendLikeTask likeTask = new SendLikeTask(this, this.gameId, "game");
	      likeTask.setCallback(new LikeResponseCallback(this));
	      SendLikeRunnable likeRunnable = new SendLikeRunnable(this, likeTask);
	      new Thread(likeRunnable, likeTask.getTaskName()).start();
	    }
	  }
	
	  public void resizeGridView(GridView gridView) {
		  if (gridView != null) {
			  ListAdapter adapter = gridView.getAdapter();
			  if (adapter != null) {
				  int totalHeight = 0;
				  // Measures only positions 0, 3, 6 and so on with unspecified size and adds their
				  // heights; with 7 items that is items 0, 3 and 6.
				  for (int i = 0; i < adapter.getCount(); i+=3) {
					  View child = adapter.getView(i, null, gridView);
					  child.measure(0, 0);
					  totalHeight += child.getMeasuredHeight();  
				  }
				  ViewGroup.LayoutParams params = gridView.getLayoutParams();  
				  params.height = totalHeight + gridView.getHeight() * (adapter.getCount() - 1);
				  ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
				  // The cast needs margin-capable layout params from the parent, or it throws
				  // ClassCastException. setMargins takes pixels, so 10 is not scaled for screen
				  // density.
				  mlp.setMargins(10, 10, 10, 10);
				  gridView.setLayoutParams(params);
			  }
		  }
	  }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gamedetail_exit:
			finish();
			break;
		case R.id.gamedetail_game_imagelist_icon:
			// A blank image_list, or one that parses to an empty list, gives a toast. Otherwise
			// GameImageListActivity gets the raw JSON string, from_game set to true and the game
			// name.
			if (this.gameDetail != null) {
				if (TextUtils.isEmpty(this.gameDetail.getInfo().getImage_list())
						|| JsonUtils.parseStringList(this.gameDetail.getInfo().getImage_list()).isEmpty())
				  {
					  Toast.makeText(this, getString(R.string.no_gamelist_toast), Toast.LENGTH_LONG).show();
				  }
				else {
					Intent intent = new Intent(this, GameImageListActivity.class);
					intent.putExtra("img_url", this.gameDetail.getInfo().getImage_list());
					intent.putExtra("from_game", true);
					intent.putExtra("game_name", this.gameDetail.getInfo().getGame_name());
					startActivity(intent);	
				}
			}
			break;
		case R.id.hasMore_button:
			Toast.makeText(GameDetailActivity.this, "hasMore_button", Toast.LENGTH_SHORT).show();
			break;
		case R.id.share_button:
			if (!this.shareDone) {
				// shareDone is set even when there is no m_url to share, so later taps do nothing
				// until onResume clears it.
				if ((this.gameDetail != null) && (this.gameDetail.getInfo().getM_url() != null) && (this.gameDetail.getInfo().getM_url().length() != 0)) {
					CommonUtils.shareText(this, this.gameDetail.getInfo().getM_url());
				}
				this.shareDone = true;
			}
			break;
		case R.id.praise_button_layout:
			// Passes the layout, so the layout is what sendLike makes unclickable, the same state
			// initViews sets for a game that is already praised.
			sendLike(this.praiseButtonLayout);
			break;
		case R.id.voice_button:
			Intent intent = new Intent(this, TweetActivity.class);
			intent.putExtra("id", this.gameId);
			startActivity(intent);
			break;
		// Tapping the description overlay, or the exit area below, hides the overlay.
		case R.id.gamedetail_desc_layout:
			this.descLayout.setVisibility(View.GONE);
			break;
		case R.id.game_exit_layout:
			this.descLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_detail);
		// Read before initViews, which applies it to the voice button and the adapter.
		voiceEnabled = ErrorCodes.tweetEnabled;
		gameId = getIntent().getStringExtra("id");
		// The package name comes from the static map of installed games keyed by game id, and null
		// means the game is not installed.
		localPackageName = CommonUtils.localGameMap.get(this.gameId);
		if (localPackageName != null) {
			localGame = true;
		}
		// Uses the image-list drawable as its default; bindGameInfo uses this loader only for the
		// first listed image.
		imageLoader = new ImageLoader(this, R.drawable.gamedetail_imagelist);
		initViews(1);
		// Starts after initViews, so every view that bindGameInfo writes has already been looked
		// up.
		loadGameDetail();
	}

	@Override
	protected void onDestroy() {
		// Stops pending icon and image-list loads before the loaders are dropped.
		iconLoader.stopProcessingQueue();
		iconLoader = null;
		imageLoader.stopProcessingQueue();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.shareDone = false;
	}
}

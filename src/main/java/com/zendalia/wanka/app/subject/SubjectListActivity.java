/*
 * Hosts one subject screen. onCreate sets the layout, builds the image loaders and reads the
 * subject id and module type from the launching intent, then picks a list fragment for that module
 * type and adds it. The article-based types share the article loader and the game type gets the
 * game loader, while the video and gallery fragments receive only the intent. onDestroy stops the
 * article and video loaders.
 */
package com.zendalia.wanka.app.subject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.ui.ArticleListAdapter;

public class SubjectListActivity extends FragmentActivity {
	private ImageLoader articleLoader;
	private ImageLoader videoLoader;
	private ImageLoader gameLoader;
	private String id;
	private String moduleType;
	private ImageView backButton;
	private Intent intent;
	/**
	 * Passed as the last constructor argument to the article and game fragments.
	 */
	public boolean autoLoad = true;

	private void readIntent(){
		intent = getIntent();
		id = intent.getStringExtra("id");
		moduleType = intent.getStringExtra("module_type");
	}

	private void initFragment() {
		backButton=(ImageView) findViewById(R.id.title_back);
		backButton.setOnClickListener(new SubjectListCloseListener(this));
		// Stays null when module_type matches none of the known values; no list is added then, nor
		// when a recreated activity already holds its restored fragment.
		Fragment fragment=null;
		
		// TextUtils.equals returns false when moduleType is null, so a missing extra falls through
		// every branch.
		if(TextUtils.equals(moduleType, "strategy")){
			// The int argument is the listType passed to the article base fragment; strategy,
			// entertainment, judgement and mha each pass a different one.
			fragment = new ArticleListSubjectFragment(articleLoader, intent,ArticleListAdapter.TYPE_STRATEGY, autoLoad);
		} else if (TextUtils.equals(moduleType, "video")){
			// The video fragment, like the gallery fragment below, builds its own image loader
			// when its view is created.
			fragment = new VideoSubjectFragment(intent);
		} else if (TextUtils.equals(moduleType, "entertainment")){
			fragment = new ArticleListSubjectFragment(articleLoader, intent, ArticleListAdapter.TYPE_NEWS, autoLoad);
		} else if (TextUtils.equals(moduleType, "judgement")){
			fragment = new ArticleListSubjectFragment(articleLoader, intent, ArticleListAdapter.TYPE_JUDGEMENT, autoLoad);
		} else if (TextUtils.equals(moduleType, "game")){
			fragment = new GameSubjectFragment(gameLoader, intent, autoLoad);
		} else if (TextUtils.equals(moduleType, "mha")){
			fragment = new ArticleListSubjectFragment(articleLoader, intent, ArticleListAdapter.TYPE_HARDCORE, autoLoad);
		} else if (TextUtils.equals(moduleType, "gallery")){
			fragment = new ImgSubjectFragment(intent);
		}
		
		if (fragment == null || getSupportFragmentManager().findFragmentById(R.id.layout_recommend_activity) != null) {
			return;
		}
		FragmentTransaction fmt = getSupportFragmentManager().beginTransaction();
		fmt.add(R.id.layout_recommend_activity,fragment);
		// commit only schedules the add; the fragment joins the activity later, on the main
		// thread.
		fmt.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.subject_activity);

		articleLoader = new ImageLoader(this, R.drawable.article_list_page_img_back);
		videoLoader = new ImageLoader(this, R.drawable.video_item_defult_back);
		gameLoader = new ImageLoader(this, R.drawable.game_icon_back);

		// readIntent must run first, since initFragment branches on moduleType and passes on the
		// stored intent.
		readIntent();
		initFragment();
	}

	@Override
	protected void onDestroy() {
		articleLoader.stopProcessingQueue();
		articleLoader = null;
		videoLoader.stopProcessingQueue();
		videoLoader = null;
		super.onDestroy();
	}
}

/*
 * Hosts the search screen: a keyword box, six type tabs and one result area that shows one
 * fragment at a time, either the keyword history or a result list for the chosen type. A tab
 * click, the search button or a history tap ends in switchSearchType, which saves the keyword to
 * history, removes currentFragment, builds a new one and adds it. The history list lives in memory
 * and in the search_history preferences file. It is loaded in onCreate and shared with
 * SearchHistoryFragment and historyHandler, which send clear and re-search requests back through
 * this activity.
 */
package com.zendalia.wanka.app.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.ui.ArticleListAdapter;

import java.util.ArrayList;

/**
 * 搜索activity
 */

public class HjSearchActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Holds the view id of the chosen tab, not an index. switchSearchType maps that id to a result
	 * fragment, and initViews starts it at the game tab.
	 */
	int selectedType;// 搜索类型的选中状态
	LinearLayout clearButton;// 清除输入按钮
	private LinearLayout searchLayout;
	private TableRow moreRow;// 搜索类型展开
	private ImageView moreIcon;

	EditText keywordInput;// 搜索输入框
	/** 搜索游戏tab标签 **/
	private TextView gameTab;
	/** 搜索视频tab标签 **/
	private TextView videoTab;
	/** 搜索图片tab标签 **/
	private TextView imgTab;
	/** 搜索资讯tab标签 **/
	private TextView newsTab;
	/** 搜索评测tab标签 **/
	private TextView reviewsTab;
	/** 搜索攻略tab标签 **/
	private TextView strategyTab;

	private LinearLayout moreLayout;
	private LinearLayout rootLayout;
	/** 关键字的最大长度 **/
	static int maxKeywordLength = 15;
	/** 当前选中的tab标签 **/
	private TextView selectedTab;
	/**
	 * Used for image and video results. articleImageLoader serves game and article results, and
	 * each loader has its own placeholder drawable.
	 */
	private ImageLoader mediaImageLoader;
	private ImageLoader articleImageLoader;
	/**
	 * History cap: saveSearchKeyword drops the oldest entry as soon as an 11th one is inserted.
	 */
	private final int maxHistory = 10;
	/**
	 * Newest keyword first. The same list object is handed to SearchHistoryFragment and
	 * HjSearchHandler, so clearing it here empties what they read.
	 */
	ArrayList<String> history = new ArrayList<String>();
	/**
	 * The fragment now in the result area, or null. showFragment only adds, so removeFragment has
	 * to run before a new fragment is assigned here.
	 */
	Fragment currentFragment = null;
	/**
	 * Receives history messages: what 0 clears the history, and what 1 searches the keyword
	 * carried in its data.
	 */
	Handler historyHandler = new HjSearchHandler(this);

	/**
	 * 根据搜索的类型 切换
	 */
	final void switchSearchType(int type, View v) {
		// 隐藏软键盘
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
		// If the keyword is empty or blank, the result area keeps its fragment, and only
		// selectedType and the tab highlight change.
		if (hasKeyword()) {
			// 保存搜索关键字历史
			saveSearchKeyword();
			// 删除老的fragment
			removeFragment();

			// 添加搜索的fragment
			// 不同的搜索类型进入不同的内容展示分fragmnet
			switch (type) {
			// Game and article fragments get articleImageLoader, while image and video fragments
			// get mediaImageLoader. Every case passes the trimmed keyword.
			case R.id.tv_search_type_game:
				currentFragment = new SearchGameListFragment(articleImageLoader,
						keywordInput.getText().toString().trim());
				break;
			case R.id.tv_search_type_strategy:
				// 攻略
				currentFragment = new SearchNewsListFragment(articleImageLoader,
						ArticleListAdapter.TYPE_STRATEGY, keywordInput.getText()
								.toString().trim());
				break;
			case R.id.tv_search_type_reviews:
				// 评测
				currentFragment = new SearchNewsListFragment(articleImageLoader,
						ArticleListAdapter.TYPE_JUDGEMENT, keywordInput.getText()
								.toString().trim());
				break;
			case R.id.tv_search_type_news:
				// 资讯
				currentFragment = new SearchNewsListFragment(articleImageLoader,
						ArticleListAdapter.TYPE_NEWS, keywordInput.getText()
								.toString().trim());
				break;
			case R.id.tv_search_type_img:
				// 图片
				currentFragment = new SearchImgListFragment(mediaImageLoader,
						keywordInput.getText().toString().trim());
				break;
			// 视频
			case R.id.tv_search_type_video:

				currentFragment = new SearchVideoListFragment(mediaImageLoader,
						keywordInput.getText().toString().trim());
				break;
			default:
				break;
			}
			// 添加搜索结果fragmet 到搜索布局中
			showFragment();
		}
		// 选中的类型
		selectedType = type;
		// v is null when the call comes from the search button or a history tap. In that case the
		// highlight stays on the current tab, which already matches selectedType. Otherwise the
		// old tab is reset before the swap, so only one tab shows the selected color.
		if (v != null) {
			// 选中的title
			selectedTab.setTextColor(getResources().getColor(
					R.color.search_tag_unselected));
			selectedTab = (TextView) v;
			selectedTab.setTextColor(getResources().getColor(
					R.color.search_tag_selected));
		}
	}

	/**
	 * 初始化图片加载器
	 */
	private void initImageLoaders() {
		// Two loaders are created so each kind of result shows its own placeholder while images
		// load.
		articleImageLoader = new ImageLoader(HjSearchActivity.this,
				R.drawable.article_list_page_img_back);
		mediaImageLoader = new ImageLoader(HjSearchActivity.this,
				R.drawable.default_video_preview_icon);
	}

	/**
	 * 初始化view
	 */
	private void initViews() {
		// 初始化图片加载器
		initImageLoaders();

		// 游戏tab
		gameTab = (TextView) findViewById(R.id.tv_search_type_game);
		// 图片tab
		imgTab = (TextView) findViewById(R.id.tv_search_type_img);
		// 资讯tab
		newsTab = (TextView) findViewById(R.id.tv_search_type_news);
		// 评测 tab
		reviewsTab = (TextView) findViewById(R.id.tv_search_type_reviews);
		// 视频 tab
		videoTab = (TextView) findViewById(R.id.tv_search_type_video);
		// 攻略 tab
		strategyTab = (TextView) findViewById(R.id.tv_search_type_strategy);

		// 清除输入按钮
		clearButton = (LinearLayout) findViewById(R.id.img_clean_edit);
		// 搜索类型展开
		moreLayout = (LinearLayout) findViewById(R.id.layout_search_type_more);
		// 搜索按钮
		searchLayout = (LinearLayout) findViewById(R.id.layout_search);

		rootLayout = (LinearLayout) this
				.findViewById(R.id.search_activity_layout);

		// Lets requestFocus in HjSearchTouchListener move focus off the keyword box and onto the
		// root.
		rootLayout.setFocusable(true);

		rootLayout.setOnTouchListener(new HjSearchTouchListener(this));
		// 搜索类型布局展开item
		moreRow = (TableRow) findViewById(R.id.tableRow2);
		// 搜索关键字输入框
		keywordInput = (EditText) findViewById(R.id.et_search_keywords);

		// Shows the keyboard when the box gains focus. Touching the box also swaps in the history
		// list through HjSearchHistoryTouchListener.
		keywordInput.setOnFocusChangeListener(new HjSearchFocusListener(this));

		// 关键字输入监听器
		keywordInput.addTextChangedListener(new HjSearchTextWatcher(this));
		// 输入框点击监听器
		keywordInput
				.setOnTouchListener(new HjSearchHistoryTouchListener(this));

		moreIcon = (ImageView) findViewById(R.id.img_more);
		// zhankai marks the collapsed state. onClick swaps it with shouqi as moreRow is shown or
		// hidden.
		moreIcon.setBackgroundResource(R.drawable.zhankai);

		// 游戏tab点击监听器
		gameTab.setOnClickListener(this);
		// 图片tab点击监听器
		imgTab.setOnClickListener(this);
		// 资讯tab 点击监听器
		newsTab.setOnClickListener(this);
		// Each tab has no case of its own in onClick, so its view id reaches the default branch
		// and is used as the search type.
		reviewsTab.setOnClickListener(this);
		strategyTab.setOnClickListener(this);
		videoTab.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		clearButton.setOnClickListener(this);

		// 默认搜索的游戏
		selectedType = R.id.tv_search_type_game;
		// Paired with selectedType, so the first tab click has a tab to unhighlight.
		// switchSearchType relies on selectedTab being non-null.
		selectedTab = gameTab;
		selectedTab.setTextColor(getResources().getColor(
				R.color.search_tag_selected));
	}

	/**
	 * 显示当前fragment
	 */
	final void showFragment() {
		// Adds without replacing anything. Callers clear the previous fragment with removeFragment
		// first, or two fragments would be stacked in the layout.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.search_activity_layout, currentFragment);
		// commit runs the transaction later on the main thread, after any earlier commit such as
		// removeFragment's, so the remove-then-add order is kept.
		transaction.commit();
	}

	/**
	 * 清除当前fragment
	 */
	final void removeFragment() {
		// Nothing is shown before the first search, or when onCreate found no restored fragment.
		if (currentFragment != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.remove(currentFragment);
			transaction.commit();
		}
		currentFragment = null;
	}

	/**
	 * 判断是否有搜索的关键字
	 */
	private boolean hasKeyword() {
		// Trimmed, so a keyword made only of spaces counts as no keyword.
		String keyword = keywordInput.getText().toString().trim();
		return !TextUtils.isEmpty(keyword);
	}

	/**
	 * 保存搜索的关键字
	 */
	private void saveSearchKeyword() {
		// Matching ignores case. With history [Zelda], searching zelda returns here and leaves
		// both the order and the stored file unchanged.
		String keyword = this.keywordInput.getText().toString().trim();
		// 剔除重复的搜索历史
		for (int i = 0, len = history.size(); i < len; i++) {
			if (keyword.equalsIgnoreCase(history.get(i)))
				return;
		}
		// 保存搜索历史
		history.add(0, keyword);
		if (history.size() > maxHistory) {
			history.remove(maxHistory);
		}
		// Rewrites the whole list: the count, then keys search_history_key0 up to count-1 in list
		// order, so key0 is the newest. Higher-numbered keys left from a longer list are not read
		// again, because loading stops at the count.
		SharedPreferences.Editor editor = getSharedPreferences("search_history",
				Context.MODE_PRIVATE).edit();
		editor.putInt("search_history_count", history.size());
		int i = 0;
		for (String key : history) {
			if (!TextUtils.isEmpty(key)) {
				editor.putString("search_history_key" + i, key);
				i++;
			}
		}
		// commit writes synchronously on this thread before it returns.
		editor.commit();
	}

	/**
	 * 加载搜索历史
	 */
	private void loadSearchHistory() {
		SharedPreferences shared = getSharedPreferences("search_history",
				Context.MODE_PRIVATE);
		// A missing file or count gives 0 and leaves history empty. Entries come back in their
		// saved order, newest first.
		int count = shared.getInt("search_history_count", 0);
		if (count > 0)
			for (int i = 0; i < count; i++) {
				String key = shared.getString("search_history_key" + i, null);
				// Skips keys that are missing or empty, so a count larger than the number of
				// stored keys only shortens the list.
				if (!TextUtils.isEmpty(key))
					history.add(key);
			}
	}

	@Override
	public void onClick(View v) {
		// Ids with a case of their own are handled here. Every other id, which in this layout
		// means the six tabs, is treated as a search type.
		switch (v.getId()) {
		case R.id.img_clean_edit:
			keywordInput.setText("");
			break;
		case R.id.layout_search_type_more:
			if (moreRow.getVisibility() == View.GONE) {
				moreIcon.setBackgroundResource(R.drawable.shouqi);
				moreRow.setVisibility(View.VISIBLE);
			} else {
				moreIcon.setBackgroundResource(R.drawable.zhankai);
				moreRow.setVisibility(View.GONE);
			}
			break;
		case R.id.layout_search:// 搜索按钮
			// Not trimmed. A blank keyword passes both checks, and switchSearchType then only
			// hides the keyboard.
			String keyword = keywordInput.getText().toString();
			if (TextUtils.isEmpty(keyword)) {
				Toast.makeText(this, R.string.not_keywords, Toast.LENGTH_SHORT)
						.show();
			} else if (keyword.length() > maxKeywordLength) {
				// The length check counts spaces, so 16 characters that include blanks are refused
				// even when the trimmed form would fit.
				Toast.makeText(this, R.string.on_keywords_max,
						Toast.LENGTH_SHORT).show();
			} else {
				// Passing null keeps the current tab highlighted and searches the type that is
				// already selected.
				switchSearchType(selectedType, null);
			}
			break;
		default:
			switchSearchType(v.getId(), v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		// The only call that fills history from preferences, so each activity instance reads the
		// file once.
		loadSearchHistory();
		initViews();
		// A fragment restored by super.onCreate is the one shown, so the next search replaces it.
		currentFragment = getSupportFragmentManager().findFragmentById(R.id.search_activity_layout);
	}
}

/*
 * Shows a ranked, pageable list of hot games with pull-to-refresh, loaded either from the server
 * or from a local game list. onCreate builds the views and the adapter. loadData then picks the
 * source: a failure stored in preferences, the local list in CommonUtils, or a network request
 * through HotGameCallback. Every result comes back as a Message to ExclusiveHandler, which calls
 * handleGameList to turn items into the row maps the GameAdapter reads. pageIndex, rankCounter and
 * hasMore carry the paging state between requests.
 */
package com.zendalia.wanka.app.exclusive;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.analytics.AnalyticsTracker;
import com.zendalia.wanka.app.base.log.Logger;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.base.util.CommonUtils;
import com.zendalia.wanka.app.base.util.LocalGameSync;
import com.zendalia.wanka.app.content.game.GameListTypedRequest;
import com.zendalia.wanka.app.content.model.HjGameList.HjGameItem;
import com.zendalia.wanka.app.settings.SettingsPrefs;
import com.zendalia.wanka.app.ui.GameAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class HjExclusiveActivity extends FragmentActivity implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {

	private static final Logger logger = Logger.create("ExclusiveActivity");

	/**
	 * Keys of each row map, used by position. handleGameList fills indices 0, 1, 2, 3, 5, 7 and 8,
	 * and ItemClickListener reads index 8; indices 4 and 6 are not filled here.
	 */
	public static final String[] itemKeys = { "guide_left_img", "trangle_flag", "rank_number", "right_game_name", "right_game_type", "five_star",
			"right_has_info", "bottom_remark", "package_name" };

	private ImageLoader imageLoader;

	private static String pageName = "exclusive screen";

	protected PullToRefreshListView pullListView;
	protected View loadingView;
	protected View errorView;
	protected View contentView;
	protected View settingView;
	protected TextView tipText;

	/**
	 * Set when rows come from a stored failure or the local list. It stops network paging and
	 * refresh requests, and it makes item clicks pass the package name.
	 */
	protected boolean localMode = false;
	GameAdapter adapter;
	ListView listView;
	View emptyView;
	/**
	 * Holds only the most recently delivered page; handleGameList reassigns it on each delivery.
	 */
	ArrayList<HjGameItem> gameItems = new ArrayList<HjGameItem>();
	/**
	 * Backing list of the adapter, with one map per row across all pages. It is never reassigned,
	 * so rows must be added or cleared in place for the adapter to see them.
	 */
	ArrayList<HashMap<String, Object>> gameMaps = new ArrayList<HashMap<String, Object>>();
	/**
	 * Page number to request on the next pull from the end; a refresh resets it to 1.
	 */
	int pageIndex = 1;
	/**
	 * Last rank handed out; each new row takes the next number.
	 */
	int rankCounter = 0;
	private boolean hasMore = false;
	protected boolean loadOnStart = true;
	/**
	 * Once true, ExclusiveHandler passes failures to onExtraMessage instead of hiding the list
	 * behind the error view.
	 */
	boolean contentShown = false;
	private LayoutInflater inflater = null;
	public HashMap<String, String> extraParams = new HashMap<String, String>();

	private String defaultRemark;

	private SharedPreferences prefs = null;
	private boolean hasFailed = false;

	LocalGameSync localLoader = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exclusive_main_layout);
		imageLoader = new ImageLoader(this, R.drawable.default_game_icon);
		prefs = getSharedPreferences("hj_wanka_local_game", MODE_PRIVATE);
		localLoader = new LocalGameSync(this, handler);
		// Views and the adapter must exist before loadData, whose local and network branches use
		// the adapter, and whose local branch also uses pullListView.
		initViews();
		loadData(3);
	}

	protected boolean isInstallShown() {
		return true;
	}

	public void loadData(int what) {
		// A failure recorded under onFailed takes precedence: it switches to local mode and
		// replays the stored status, code and message as message 2. Keys that were never stored
		// come back as -1 or null.
		hasFailed = prefs.getBoolean("onFailed", false);
		if (hasFailed) {
			localMode = true;
			Message msg = handler.obtainMessage(2);
			Bundle b = new Bundle();
			b.putInt("httpStatusCode", prefs.getInt("httpStatusCode", -1));
			b.putInt("errorCode", prefs.getInt("errorCode", -1));
			b.putString("errorMessage", prefs.getString("errorMessage", null));
			msg.setData(b);
			handler.sendMessage(msg);
		} else if (extraParams != null && CommonUtils.localGameMap.size() != 0) {
			localMode = true;
			pullListView.setHeaderEnabled(false);
			adapter.setLocal(localMode);

			Message msg = handler.obtainMessage(what);
			Bundle b = new Bundle();
			b.putParcelableArrayList("list", CommonUtils.gameList);
			b.putBoolean("hasMore", false);
			msg.setData(b);
			handler.sendMessage(msg);
		} else {
			// Online path: show the tip, then request page 1; what decides whether the page is
			// appended (3) or replaces the rows (4).
			adapter.setLocal(localMode);
			handler.sendEmptyMessage(6);
			requestHotGames(1, what);
		}
	};

	private void initViews() {
		inflater = LayoutInflater.from(this);
		tipText = (TextView) findViewById(R.id.exclusive_tip_text);
		loadingView = findViewById(R.id.loading_view);
		contentView = findViewById(R.id.content_layout);
		emptyView = findViewById(R.id.empty_view);
		errorView = findViewById(R.id.error_view);
		settingView = findViewById(R.id.setting_view);
		errorView.setOnClickListener(new RetryClickListener(this));
		pullListView = (PullToRefreshListView) findViewById(R.id.guide_list);
		pullListView.setOnRefreshListener(this);
		// BOTH lets the list refresh from the top and load the next page from the bottom;
		// onRefresh tells the two apart by the current mode.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullListView.setOnLastItemVisibleListener(this);
		listView = pullListView.getRefreshableView();
		// Adds one header row, which shifts adapter positions; ItemClickListener subtracts the
		// header count to find the row.
		View emptyHeader = inflater.inflate(R.layout.empty_header, listView, false);
		listView.addHeaderView(emptyHeader);
		adapter = new GameAdapter(this, gameMaps, imageLoader, isInstallShown());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();

		AnalyticsTracker.getInstance().sendPageView(pageName, this);
	}

	/**
	 * page is the server page number. what becomes the handler code for a successful result, 3 to
	 * append or 4 to replace; failure and empty results arrive as 2 and 1.
	 */
	final void requestHotGames(int page, int what) {
		new GameListTypedRequest(this, "api/channel/hotgame", page, new HotGameCallback(this, what)).execute();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
			if (refreshView.isFooterEnabled()) {
				// A next page is requested only when the server reported more pages and the list
				// is not local.
				if (hasMore && !localMode) {
					requestHotGames(pageIndex, 3);
				}
			} else {
				pullListView.onRefreshComplete();
			}
		} else if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			if (refreshView.isHeaderEnabled()) {
				// A refresh may bring more pages, so a footer switched off by an earlier last page
				// is turned back on.
				if (!hasMore) {
					pullListView.setFooterEnabled(true);
				}
				if (!localMode) {
					requestHotGames(1, 4);
				}
			} else {
				// With the header disabled, as in local mode, no request follows, so the animation
				// ends at once.
				pullListView.onRefreshComplete();
			}
		}

	}

	@Override
	public void onLastItemVisible() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Until sending the app list is enabled, the settings prompt covers every other view; its
		// button enables sending and reloads.
		if (!SettingsPrefs.isSendAppList(this)) {
			loadingView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			contentView.setVisibility(View.GONE);
			settingView.setVisibility(View.VISIBLE);
			settingView.findViewById(R.id.send_applist_btn).setOnClickListener(new SettingClickListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		imageLoader.stopProcessingQueue();
		imageLoader = null;
		// The static local map is cleared, so a later loadData takes the local branch only if the
		// map has been filled again.
		CommonUtils.localGameMap.clear();
		super.onDestroy();
	}

	/**
	 * Created along with the activity on the main thread, so it binds to the main Looper and its
	 * messages may update views.
	 */
	Handler handler = new ExclusiveHandler(this);

	void handleGameList(Message msg) {
		Bundle b = msg.getData();
		// A copy, so that clearing gameItems before the next page leaves the delivered list (in
		// local mode the shared CommonUtils.gameList) as it is.
		gameItems = new ArrayList<HjGameItem>(b.<HjGameItem>getParcelableArrayList("list"));
		HashMap<String, Object> gameMap;
		for (HjGameItem item : gameItems) {
			gameMap = new HashMap<String, Object>();
			gameMap.put("id", item.getId());
			gameMap.put(itemKeys[0], item.getIcon());
			// ++rankCounter runs before both puts. With rankCounter at 20 and a page of 10 items,
			// the rows get "21" to "30", the same string under itemKeys[1] and itemKeys[2].
			gameMap.put(itemKeys[1], ++rankCounter + "");
			gameMap.put(itemKeys[2], "" + rankCounter);
			gameMap.put(itemKeys[3], item.getGame_name());
			gameMap.put(itemKeys[5], item.getRating());

			String remark = item.getRemark();
			gameMap.put(itemKeys[7], TextUtils.isEmpty(remark) ? defaultRemark : remark);
			gameMap.put(itemKeys[8], item.getPackage_name());
			gameMaps.add(gameMap);
		}
		hasMore = b.getBoolean("hasMore");
		// On the last page the footer is switched off, so a later pull from the end just completes
		// in onRefresh.
		if (!hasMore) {
			pullListView.setFooterEnabled(false);
		}
		loadingView.setVisibility(View.GONE);
		if (adapter != null)
			adapter.notifyDataSetChanged();
		contentView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		contentShown = true;
	}

	/**
	 * Receives a failure message that arrives once content is shown; nothing
	 * is done with it.
	 * 
	 * @param msg
	 *            the message to handle.
	 */
	final void onExtraMessage(Message msg) {
	}

}

/*
 * Builds the home screen as a row of tabs, one per channel loaded by a NavigationTask. onCreate
 * shows the loading view and starts the task; its ChannelListCallback stores the channels and
 * posts to ChannelHandler, which calls showTabs. showTabs keeps the channels of known content
 * types, makes a title and fragment for each, and hands them to a TopTabPagerController. The four
 * image loaders made in onCreate are passed to the fragments and stopped in onDestroy.
 */
package com.zendalia.wanka.app.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.analytics.AnalyticsTracker;
import com.zendalia.wanka.app.article.list.HjHomeHardCoreFragment;
import com.zendalia.wanka.app.article.list.HjHomeRecommendFragment;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.model.HjNavigationbarType.HjChannelItem;
import com.zendalia.wanka.app.content.strategy.NavigationTask;
import com.zendalia.wanka.app.game.GameListFragment;
import com.zendalia.wanka.app.img.ImageListFragment;
import com.zendalia.wanka.app.subject.SubjectListFragment;
import com.zendalia.wanka.app.ui.TopTabPagerController;
import com.zendalia.wanka.app.video.VideoNewFragment;

import java.util.ArrayList;
import java.util.List;

public class HjHomeActivity extends FragmentActivity {

    private static String localScreenTag = "game local screen";
    private static String hotScreenTag = "game hot screen";
    private static String newsScreenTag = "game news screen";

    private static String videoType = "video";
    private static String galleryType = "gallery";
    private static String albumType = "album";
    private static String mixedType = "mixed";
    private static String articleType = "article";
    private static String gameType = "game";
    /**
     * The content types that get a tab; a channel whose type is not listed here is dropped in
     * buildTabs.
     */
    private static String[] contentTypes = {videoType, galleryType, albumType, mixedType, articleType, gameType};


    private String[] tabTitles;

    View loadingView;
    View errorView;
    View emptyView;

    /**
     * Replaced by ChannelListCallback with the loaded list before ChannelHandler calls showTabs
     * with it.
     */
    List<HjChannelItem> channelItems = new ArrayList<HjChannelItem>();

    private int tabIndex = 0;

    private List<HjChannelItem> filteredChannels = new ArrayList<HjChannelItem>();

    /**
     * Created in the constructor so it exists before onCreate starts the load; ChannelListCallback
     * posts to it.
     */
    Handler handler;


    private ArrayList<Fragment> fragments;
    private LinearLayout tabLayout;

    private TopTabPagerController tabController;

    private ImageLoader videoImageLoader;
    private ImageLoader subjectImageLoader;
    private ImageLoader gameIconLoader;
    private ImageLoader articleImageLoader;

    public HjHomeActivity() {
        handler = new ChannelHandler(this);
    }

    final void loadChannels() {
        NavigationTask task = new NavigationTask(this, new ChannelListCallback(this));
        task.execute();
    }

    private void buildTabs(List<HjChannelItem> channelItems) {
        fragments = new ArrayList<Fragment>();

        // Each channel is compared with each of the six types; as the types differ, a channel
        // matches at most once. For example, channels of types video, poll and game give two
        // filtered channels, the video one and the game one.
        for (int i = 0; i < channelItems.size(); i++) {
            for (int j = 0; j < contentTypes.length; j++) {
                if (channelItems.get(i).getContent_type().equals(contentTypes[j])) {
                    filteredChannels.add(channelItems.get(i));
                }
            }
        }

        // Titles and fragments are filled in filtered order, and each filtered type adds exactly
        // one fragment, so tab i shows fragment i under tabTitles[i].
        tabTitles = new String[filteredChannels.size()];

        try {

            for (int i = 0; i < filteredChannels.size(); i++) {
                // The channel named home_tab_gallary_name is shown under home_tab_pretty_pictures;
                // every other channel keeps its own name.
                if (filteredChannels.get(i).getChannel_name().equals(this.getString(R.string.home_tab_gallary_name))) {
                    tabTitles[i] = this.getString(R.string.home_tab_pretty_pictures);
                } else {
                    tabTitles[i] = filteredChannels.get(i).getChannel_name();
                }
                // Gallery and video channels share videoImageLoader, the mixed type's fragment
                // gets no loader, and each fragment receives its channel's api segment.
                if (filteredChannels.get(i).getContent_type().equals(galleryType)) {
                    fragments.add(new ImageListFragment(videoImageLoader, filteredChannels.get(i).getApi_segment()));
                } else if (filteredChannels.get(i).getContent_type().equals(videoType)) {
                    fragments.add(new VideoNewFragment(videoImageLoader, filteredChannels.get(i).getApi_segment()));
                } else if (filteredChannels.get(i).getContent_type().equals(mixedType)) {
                    fragments.add(new HjHomeRecommendFragment(filteredChannels.get(i).getApi_segment()));
                } else if (filteredChannels.get(i).getContent_type().equals(articleType)) {
                    fragments.add(new HjHomeHardCoreFragment(articleImageLoader, filteredChannels.get(i).getApi_segment()));
                } else if (filteredChannels.get(i).getContent_type().equals(albumType)) {
                    fragments.add(new SubjectListFragment(subjectImageLoader, filteredChannels.get(i).getApi_segment()));
                } else if (filteredChannels.get(i).getContent_type().equals(gameType)) {
                    fragments.add(new GameListFragment(gameIconLoader, filteredChannels.get(i).getApi_segment()));
                }

            }

        } catch (Exception e) {
            // An exception ends the loop after printing: tabs built so far are kept, the remaining
            // titles stay null and get no fragment.
            e.printStackTrace();
        }


    }

    final void showTabs(List<HjChannelItem> channelItems) {
        buildTabs(channelItems);

        tabLayout = (LinearLayout) findViewById(R.id.tabSwipPager2);

        //获取实例
        tabController = new TopTabPagerController(
                getApplicationContext(),
                this.getSupportFragmentManager(),
                tabLayout, tabTitles, tabIndex);
        // On false the activity logs and finishes; only on success is the loading view hidden,
        // uncovering the tabs, with tab 0 selected.
        boolean initSucc = this.tabController.setFragmentList(fragments,
                tabTitles, 0);
        if (!initSucc) {
            Log.e("GameActivity", "初始化失败");
            this.finish();
        } else {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The channel pages are built anew once the channels load. Fragments restored here would
        // find no pager yet, and the new pager would show none of them.
        super.onCreate(null);
        // requestWindowFeature has to run before setContentView, as Android rejects window
        // features once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.strategy);


        videoImageLoader = new ImageLoader(this, R.drawable.default_video_preview_icon);
        subjectImageLoader = new ImageLoader(this, R.drawable.subject_default_icon);
        gameIconLoader = new ImageLoader(HjHomeActivity.this,
                R.drawable.default_game_icon);
        articleImageLoader = new ImageLoader(HjHomeActivity.this, R.drawable.article_list_page_img_back);

        loadingView = findViewById(R.id.loading_view);
        emptyView = findViewById(R.id.empty_view);
        errorView = findViewById(R.id.error_view);
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // A tap on the error view reloads the channels through RetryClickListener.
        errorView.setOnClickListener(new RetryClickListener(this));

        loadChannels();
    }

    @Override
    protected void onDestroy() {
        // Stops the processing queue of each of the four loaders created in onCreate.
        gameIconLoader.stopProcessingQueue();
        gameIconLoader = null;
        videoImageLoader.stopProcessingQueue();
        subjectImageLoader.stopProcessingQueue();
        articleImageLoader.stopProcessingQueue();
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any exception from restoring saved state is swallowed, so a failing restore leaves the
        // activity running instead of crashing it.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception ignore) {
            // do nothing
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A page view tagged hotScreenTag is sent on every start, including returns from the
        // background.
        AnalyticsTracker.getInstance().sendPageView(HjHomeActivity.hotScreenTag, this);
    }

}

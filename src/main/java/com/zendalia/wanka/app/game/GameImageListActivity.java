/*
 * Full-screen image gallery. A ViewPager shows the URLs parsed from the "img_url" JSON extra, with
 * a page counter, a title bar and, unless opened from a game page, a description panel. Separate
 * listener classes slide the bars away when the original-image button is tapped or the page
 * changes, and taps on an image reach the static handler. Each onCreate points the static views at
 * the newest gallery, and fromGame must come from the intent before initAnimations and the layout
 * setup branch on it.
 */
package com.zendalia.wanka.app.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.base.util.JsonUtils;
import com.zendalia.wanka.app.ui.GameDetailImageListPagerAdapter;

import java.util.ArrayList;

public class GameImageListActivity extends FragmentActivity {

    private LinearLayout backButton, originalButton;
    private ViewPager pager;
    private String desc;
    /**
     * Views, animations and flags are static so the listener classes and the static handler can
     * reach them. They refer to the most recently created instance, and onDestroy drops its views.
     */
    private static TextView descView;
    private String title;
    private TextView titleView;
    ArrayList<String> imageUrls = new ArrayList<String>();
    // 页数
    static TextView pageNumView;
    static RelativeLayout titleBar, descLayout;
    static TranslateAnimation titleShowAnim, titleHideAnim, descShowAnim,
            descHideAnim;
    private ImageLoader imageLoader;
    /**
     * Created once when the class loads and shared by every gallery; getHandler lets image
     * fragments post to it without holding the activity.
     */
    private static Handler handler = new ImageToggleHandler();
    /**
     * Static, so its value is shared by every gallery instance; HideBarsClickListener sets it to
     * false.
     */
    static boolean barsVisible = true;
    static boolean fromGame = false;

    public static Handler getHandler() {
        return handler;
    }

    private void initAnimations() {
        // Outside a game gallery all four animations are built; from a game page only the title
        // pair is, and the description pair keeps whatever an earlier gallery left, since it is
        // read only when fromGame is false.
        if (!fromGame) {
            // RELATIVE_TO_SELF values are fractions of the view's own size: the title enters from
            // -1, one full height above, to 0, and hides from 0 to -1; the description pair uses
            // +1, so it moves below instead. Each runs 300 ms.
            titleShowAnim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, -1,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);
            titleHideAnim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, -1);
    
            descShowAnim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 1,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);
            descHideAnim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 1);
            titleShowAnim.setDuration(300);
            titleHideAnim.setDuration(300);
            descShowAnim.setDuration(300);
            descHideAnim.setDuration(300);
        } else {
            titleShowAnim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, -1,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);
            titleHideAnim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, -1);
            titleShowAnim.setDuration(300);
            titleHideAnim.setDuration(300);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置没有标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // 获取图集
        String img_urls = intent.getStringExtra("img_url");
        imageUrls = JsonUtils.parseStringList(img_urls);
        // 是否从游戏详情页面启动start？
        fromGame = intent.getBooleanExtra("from_game", false);
        imageLoader = new ImageLoader(this,R.drawable.default_video_preview_icon);
        title = intent.getStringExtra("game_name");
        // 图集的描述
        if (!fromGame) {
            // Outside a game gallery an empty string is added as one extra page, counted in the
            // total: three URLs give a counter reading 1/4.
            imageUrls.add("");
            desc = intent.getStringExtra("desc");
        }
        initAnimations();
        setContentView(R.layout.game_detail_img_pager);
        pager = (ViewPager) findViewById(R.id.game_detail_pager);
         pager.setTop(32768);
        pageNumView = (TextView) findViewById(R.id.game_detail_textview_page_num);
        titleBar = (RelativeLayout) findViewById(R.id.game_detail_layout_title_bar);
        descLayout = (RelativeLayout) findViewById(R.id.game_detail_layout_desc);
        titleView = (TextView) findViewById(R.id.game_detail_textview_title);
        titleView.setText(title);
        // The description panel is made visible only here; in a game gallery it keeps the layout's
        // own visibility.
        if (!fromGame) {
            descLayout.setVisibility(View.VISIBLE);
        }
        
        originalButton = (LinearLayout) findViewById(R.id.game_detail_layout_yuantu);
        descView = (TextView) findViewById(R.id.game_detail_text_desc);
        descView.setText(desc);
        backButton = (LinearLayout) findViewById(R.id.game_detail_layout_back);
        backButton.setOnClickListener(new BackClickListener(this));
        originalButton.setOnClickListener(new HideBarsClickListener(this));
        // 描述区域消费点击事件，不向下传递
        descLayout.setOnClickListener(new EmptyAreaClickListener(this));
       
        GameDetailImageListPagerAdapter adapter = new GameDetailImageListPagerAdapter(
                getSupportFragmentManager(), imageLoader, imageUrls,fromGame);
        pager.setAdapter(adapter);
        // The counter starts on the first page; ImagePageChangeListener rewrites it on each page
        // change.
        pageNumView.setText("1/" + imageUrls.size());
        pager.setOnPageChangeListener(new ImagePageChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        // Unless a newer gallery has set them already, the static views are dropped so that they
        // do not keep this closed screen in memory.
        if (titleBar == findViewById(R.id.game_detail_layout_title_bar)) {
            descView = null;
            pageNumView = null;
            titleBar = null;
            descLayout = null;
        }
        super.onDestroy();
    }
}

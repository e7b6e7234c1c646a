/*
 * Shows one image gallery as swipeable pages that end in a recommendation page, with a title bar
 * and description panel that slide in and out, and buttons for back, like, share and original
 * view. onCreate reads the "id" extra, wires the views and calls loadDetail. ImageDetailTask
 * reports to ImgDetailLoadCallback, which posts detailLoadedCode to handler, and ImgDetailHandler
 * then calls handleDetailMessage to build the pager and fill the texts. A like runs SendLikeTask
 * on its own thread, and ZanResponseListener posts likedCode back. ImgDetailHandler and
 * ImgDetailPageChangeListener show and hide the bars through fields of this class, using the four
 * shared animations.
 */
package com.zendalia.wanka.app.img;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.storage.ContentStorage;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.base.util.CommonUtils;
import com.zendalia.wanka.app.content.image.ImageDetailTask;
import com.zendalia.wanka.app.content.like.SendLikeTask;
import com.zendalia.wanka.app.content.model.HjImgDetail.HjImgDetailInfo;
import com.zendalia.wanka.app.content.model.HjImgDetail.HjImgDetailRecommend.HjImgDetailRecommendItem;
import com.zendalia.wanka.app.ui.ImgDetailPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ImgDetailActivity extends FragmentActivity implements
        View.OnClickListener {

    /**
     * Message codes for ImgDetailHandler. detailLoadedCode (3) delivers the loaded detail and
     * likedCode (4) swaps in the liked icon.
     */
    public final int tapCode = 0;

    /**
     * hideBarsCode and showBarsCode move both bars only when they are not already in that state,
     * and unlike tapCode they leave descVisible as it was.
     */
    public final int hideBarsCode = 1;

    public final int showBarsCode = 2;

    public final int detailLoadedCode = 3;

    public final int likedCode = 4;

    /**
     * Gallery id from the "id" intent extra, used for the detail load, the like request and the
     * stored liked check.
     */
    String imageId;

    View loadingView;

    View errorView;

    /** 是否显示标题与介绍 */
    boolean descVisible = true;

    private ViewPager viewPager;

    /** 图集Adapter */
    ImgDetailPagerAdapter pagerAdapter;

    /** 图片URL数据 */
    ArrayList<String> imageUrls = new ArrayList<String>();

    /** 推荐页面数据 */
    private ArrayList<HashMap<String, String>> recommendList = new ArrayList<HashMap<String, String>>();

    /** 页码数字 2/10 当前/总数 */
    TextView pageNumText;

    /** 标题文字 */
    private TextView titleText;

    /** 图片描述文字 */
    private TextView descText;

    /** 关键字标签 */
    private TextView keywordsText;

    /** 赞同人数 */
    private TextView approvalText;

    /** 标题条 */
    RelativeLayout titleBar;

    /** 描述区域 */
    RelativeLayout descLayout;

    /** 上移入动画 */
    TranslateAnimation topInAnimation;

    /** 上移出动画 */
    TranslateAnimation topOutAnimation;

    /** 下移入动画 */
    TranslateAnimation bottomInAnimation;

    /** 下移出动画 */
    TranslateAnimation bottomOutAnimation;

    int currentPage;

    /** 原图操作按钮图层 */
    private LinearLayout originalClickLayout;

    /** 返回操作按钮图层 */
    private LinearLayout backLayout;

    /** 分享操作按钮图层 */
    private LinearLayout shareLayout;

    /** 赞图片操作图层 */
    private LinearLayout zanLayout;

    /** 原图页操作按钮图层 */
    private LinearLayout originalLayout;

    /** 赞图片按钮 */
    ImageView zanIcon;

    private ImageLoader imageLoader;

    /**
     * Replaced by ImgDetailLoadCallback.onDetail with the parsed image list. handleDetailMessage
     * does not read this field; it reads the list from the message Bundle through a local of the
     * same name.
     */
    ArrayList<String> imageList = new ArrayList<String>();

    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Set by the first share tap so further taps do nothing; onResume clears it, so returning to
     * this screen allows one more share.
     */
    private boolean shareInProgress = false;

    /**
     * Filled by ImgDetailLoadCallback.onDetail and null before that, which is why the share branch
     * checks it.
     */
    public HjImgDetailInfo detailInfo;

    /**
     * Builds the four 300 ms slides, with offsets measured in the view's own height. The top ones
     * move between -1 (one height above) and 0, and the bottom ones between 1 (one height below)
     * and 0. All show and hide paths share them, so onCreate builds them before the detail load
     * can post any message.
     */
    private void initAnimations() {
        topInAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        topOutAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        bottomInAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        bottomOutAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
        topInAnimation.setDuration(300);
        topOutAnimation.setDuration(300);
        bottomInAnimation.setDuration(300);
        bottomOutAnimation.setDuration(300);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回按钮
            case R.id.layout_back:
                ImgDetailActivity.this.finish();
                break;
            // 赞操作按钮
            case R.id.layout_zan:
                // The button is disabled on the first tap. Liking is only sent when an id is known.
                // The request runs on its own thread, and the reply arrives through
                // ZanResponseListener.
                v.setClickable(false);
                if (!TextUtils.isEmpty(imageId)) {
                    SendLikeTask sendLikeTask = new SendLikeTask(ImgDetailActivity.this,
                            imageId,
                            "gallery");
                    sendLikeTask.setCallback(new ZanResponseListener(this));
                    Thread thread = new Thread(new ZanRequestRunnable(this, sendLikeTask),
                            sendLikeTask.getTaskName());
                    thread.start();
                }
                break;

            // 分享操作按钮
            case R.id.layout_fenxiang:
                if (!shareInProgress) {
                    // Only a non-empty m_url is shared, but the flag below is set either way.
                    if (detailInfo != null && detailInfo.getM_url() != null
                            && detailInfo.getM_url().length() != 0) {
                        CommonUtils.shareText(ImgDetailActivity.this, detailInfo.getM_url());
                    }
                    shareInProgress = true;
                }
                break;
            // 原图按钮
            case R.id.layout_yuantu:
                // This branch only hides: both bars slide out and descVisible turns false, and
                // tapCode toggles them back.
                descVisible = false;
                titleBar.startAnimation(topOutAnimation);
                titleBar.setVisibility(View.GONE);
                descLayout.startAnimation(bottomOutAnimation);
                descLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * 处理Http加载图片详情后的回调Message
     * 
     * @param msg
     */
    final void handleDetailMessage(Message msg) {
        // Reads the Bundle keys filled in by ImgDetailLoadCallback.onDetail.
        Bundle bundle = msg.getData();
        ArrayList<String> imageList = bundle.getStringArrayList("img_list");
        // A result without images returns before anything is replaced, leaving the pages, texts
        // and bars as they were.
        if (imageList == null || imageList.size() == 0) {
            return;
        }
        ArrayList<HjImgDetailRecommendItem> list = bundle.getParcelableArrayList("recommend_list");
        // The same list object is refilled rather than replaced, so anything already holding it
        // sees the new entries.
        if (recommendList != null) {
            recommendList.clear();
        }
        for (HjImgDetailRecommendItem item : list) {
            // Each recommendation becomes a map with the keys "id", "title" and "cover"; "id" is
            // the key RecommendItemClickListener reads.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("id", item.getId());
            map.put("title", item.getTitle());
            map.put("cover", item.getCover());
            recommendList.add(map);
        }
        if (imageUrls != null) {
            imageUrls.clear();
        }
        imageUrls.addAll(imageList);
        // The empty entry is the slot for the recommendation page after the last image, which is
        // why counts use size - 1: 8 images give 9 entries and the text "1/8".
        imageUrls.add("");
        // A new adapter is made on every successful load, with this activity's handler and image
        // loader.
        pagerAdapter = new ImgDetailPagerAdapter(handler, imageLoader,
                getSupportFragmentManager(), imageUrls, recommendList);
        viewPager.setAdapter(pagerAdapter);
        pageNumText.setText("1/" + (imageUrls.size() - 1));

        titleText.setText(bundle.getString("title"));
        descText.setText(bundle.getString("desc"));

        approvalText.setText(bundle.getString("approval_cnt"));

        String keywords = bundle.getString("keywords");
        // Keywords are separated by "|" and shown with two spaces in its place, so "a|b" becomes
        // "a  b". The bar is escaped because a bare | in a regex means alternation.
        keywordsText.setText(keywords.replaceAll("\\|", "  "));

        // Both bars slide in after every successful load, whatever state they were in.
        descLayout.startAnimation(bottomInAnimation);
        descLayout.setVisibility(View.VISIBLE);

        titleBar.startAnimation(topInAnimation);
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * 加载图片详情数据
     */
    final void loadDetail(String galleryId, int what) {
        // The what code travels in the callback, so success comes back to handler under that code;
        // failure always comes back as 5.
        ImageDetailTask detailTask = new ImageDetailTask(this, galleryId,
                new ImgDetailLoadCallback(this, what));
        detailTask.execute();

    }

    /**
     * Created along with the activity object on the main thread, so this Handler runs its messages
     * on the main looper. Callbacks from other threads change the views only through it.
     */
    Handler handler = new ImgDetailHandler(this);

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before any content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        imageLoader = new ImageLoader(this, R.drawable.default_video_preview_icon);

        Intent intent = getIntent();
        imageId = intent.getStringExtra("id");
        initAnimations();

        setContentView(R.layout.img_detail_pager);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(new ImgDetailRetryListener(this));

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setTop(32768);
        pageNumText = (TextView) findViewById(R.id.textview_page_num);
        titleText = (TextView) findViewById(R.id.textview_title);
        descText = (TextView) findViewById(R.id.text_desc);
        approvalText = (TextView) findViewById(R.id.text_approval_cnt);
        keywordsText = (TextView) findViewById(R.id.text_keywords);
        titleBar = (RelativeLayout) findViewById(R.id.layout_title_bar);
        descLayout = (RelativeLayout) findViewById(R.id.layout_desc);
        zanIcon = (ImageView) findViewById(R.id.img_zan);
        zanLayout = (LinearLayout) findViewById(R.id.layout_zan);
        shareLayout = (LinearLayout) findViewById(R.id.layout_fenxiang);
        originalLayout = (LinearLayout) findViewById(R.id.layout_yuantu);
        ContentStorage cs = ContentStorage.getInstance(ImgDetailActivity.this);
        zanLayout.setOnClickListener(this);
        // A gallery already stored as liked shows the liked icon and its button stops taking
        // clicks, so it cannot be liked again from here.
        if (cs.isPraised(imageId)) {
            zanIcon.setImageResource(R.drawable.zanbottom);
            zanLayout.setClickable(false);
        }

        // Both bars start hidden; handleDetailMessage slides them in once the detail has loaded.
        titleBar.setVisibility(View.GONE);
        descLayout.setVisibility(View.GONE);

        originalClickLayout = (LinearLayout) findViewById(R.id.layout_yuantu);
        backLayout = (LinearLayout) findViewById(R.id.layout_back);

        shareLayout.setOnClickListener(this);
        originalLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        originalClickLayout.setOnClickListener(this);
        descLayout.setOnClickListener(this);

        pageChangeListener = new ImgDetailPageChangeListener(this);
        viewPager.setOnPageChangeListener(pageChangeListener);

        // Keeps up to three pages on each side of the current one alive instead of rebuilding them
        // on swipe.
        viewPager.setOffscreenPageLimit(3);

        // The loading view shown above stays until handler gets code 3 or 5.
        loadDetail(imageId, detailLoadedCode);
    }

    @Override
    protected void onDestroy() {
        imageLoader.stopProcessingQueue();
        imageLoader = null;
        imageUrls.clear();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        shareInProgress = false;
    }
}

/*
 * Shows a game's comments in a pull-to-refresh list and posts new ones. Each page is requested
 * with CommentListRequest for the game id from the intent, and GameCommentListCallback gets a
 * message code: 3 for the first load and for loading more, 10 for a refresh from the top.
 * showComments takes a message whose bundle holds "list" and "hasMore", turns each item into a map
 * appended to commentData, which the adapter reads, and uses hasMore to allow or stop pulling from
 * the end. onClick checks the typed text before sending PublishCommentRequest.
 */
package com.zendalia.wanka.app.game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.base.util.CommonUtils;
import com.zendalia.wanka.app.content.comment.CommentListRequest;
import com.zendalia.wanka.app.content.comment.PublishCommentRequest;
import com.zendalia.wanka.app.content.model.HjGameCommentList.HjGameCommentItem;
import com.zendalia.wanka.app.ui.CommentLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameDetailCommentActivity extends FragmentActivity implements
        OnClickListener, OnLastItemVisibleListener,
        OnRefreshListener<ListView> {

    private ImageLoader imageLoader;

    Context context;
    private LayoutInflater layoutInflater;
    private CommentLayout commentLayout;

    /**
     * The same list object is given to the adapter, so rows appended here appear once
     * notifyDataSetChanged is called.
     */
    ArrayList<HashMap<String, Object>> commentData = new ArrayList<HashMap<String, Object>>();
    CommentListAdapter adapter;
    private List<HjGameCommentItem> comments = new ArrayList<HjGameCommentItem>();
    PullToRefreshListView commentList;
    private String gameId ;
    int currentPage = 1;
    /**
     * Stays false until a page result sets it; onRefresh loads more only while it is true.
     */
    boolean hasMore = false;
    int keyboardShowCount = 0;
    InputMethodManager inputMethodManager;
    private ListView innerListView;
    //载入 错误 和为空的提示UI
    View loadingView,errorView,emptyView;
    static int maxCommentLength = 300;
    LinearLayout commentClickLayout;
     EditText commentEditText;
    LinearLayout editCommentLayout;
    private LinearLayout submitButton;
    boolean keyboardHiddenAfterSend = false;
    Handler handler = new GameCommentHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameId = getIntent().getStringExtra("id");
        context = this;
        imageLoader = new ImageLoader(this,
                R.drawable.default_game_icon);
        setContentView(R.layout.gamedetail_commentfragment_layout);
        layoutInflater = LayoutInflater.from(this);
        // 绑定UI
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);
        emptyView = findViewById(R.id.empty_view);
        errorView.setOnClickListener(new ShowCommentClickListener(this));
        commentLayout = (CommentLayout) findViewById(R.id.comment_relative_layout);
        commentLayout.setOnKeyboardStateListener(new KeyboardStateListener(this));
        commentClickLayout = (LinearLayout) findViewById(R.id.comment_click_layout);
        editCommentLayout = (LinearLayout) findViewById(R.id.edit_comment_layout);
        commentEditText = (EditText) findViewById(R.id.edit_comment_text);
        // 改变评论编辑框中的内容，进行相应的响应
        commentEditText
                .addTextChangedListener(new CommentTextWatcher(this));
        
        inputMethodManager = (InputMethodManager) commentEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        submitButton = (LinearLayout) findViewById(R.id.comit_comment_button);
        submitButton.setOnClickListener(this);
        
        commentClickLayout.setOnClickListener(new ReplyClickListener(this));
        commentList = (PullToRefreshListView) findViewById(R.id.comment_framgent_listview);
        commentList.setOnRefreshListener(this);
        // BOTH allows pulling from the start and from the end; onRefresh tells them apart through
        // getCurrentMode.
        commentList.setMode(Mode.BOTH);
        commentList.setOnLastItemVisibleListener(this);
        innerListView = commentList.getRefreshableView();
        // This local hides the emptyView field, which keeps the view from the layout. The blank
        // header is inflated with the list as parent but not attached, then added before
        // setAdapter, which older platform versions require.
        View emptyView = layoutInflater.inflate(R.layout.empty_header,
                innerListView, false);
        innerListView.addHeaderView(emptyView);
        adapter = new CommentListAdapter(this, imageLoader, commentData,
                handler);
        innerListView.setAdapter(adapter);
        // The first load asks for page 1 with code 3, the same code used when pulling from the
        // end.
        loadComments(currentPage, 3);
    }

    // 下拉和继续加载
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {
            // showComments turns the footer off once a result reports no more pages; with it off
            // nothing can load, so the refresh indicator is ended at once.
            if (refreshView.isFooterEnabled()) {
                if (hasMore) {
                    loadComments(currentPage, 3);
                }
            } else {
                // 没有更多加载的数据,所以必须要取消刷新
                commentList.onRefreshComplete();
            }
        } else if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
            if (refreshView.isHeaderEnabled()) {
                // A pull from the top turns the footer back on if showComments had turned it off,
                // then asks for page 1 with code 10.
                if (!hasMore) {
                    commentList.setFooterEnabled(true);
                }
                loadComments(1, 10);
            } else {
                commentList.onRefreshComplete();
            }
        }
    }

    // 滑到最后一项时的回调，不做处理
    @Override
    public void onLastItemVisible() {
    }
    
    // =========================== 数据加载相关 =======================

    final void loadComments(int page , int what) {
        new CommentListRequest(this, gameId, page, new GameCommentListCallback(this,what)).execute();
    }

    final void showComments(Message msg) {
        Bundle b = msg.getData();
        // The bundle must hold "list": getParcelableArrayList returns null for a missing key, and
        // the loop would then throw NullPointerException.
        comments = b.getParcelableArrayList("list");
        for (HjGameCommentItem item : comments) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("id", item.getComment_id());
            map.put("comment_owner", item.getAuthor());
            map.put("five_star", item.getGame_rating());
            // The 1000L literal makes the product a long, so a seconds value above 2,147,483
            // converts to milliseconds without int overflow.
            map.put("date_time",CommonUtils.formatDate(item.getCtime() * 1000L));
            map.put("comment_data", item.getContent());
            map.put("support_count", 0);
            String phoneModel = item.getModel();
            // A null or empty model falls back to the localized unknown-source string.
            if (TextUtils.isEmpty(phoneModel)) {
                phoneModel = getString(R.string.unknow_come);
            }
            map.put("phone_model", phoneModel);
            commentData.add(map);
        }
        hasMore = b.getBoolean("hasMore");
        if (!hasMore) {
            commentList.setFooterEnabled(false);
        }
        loadingView.setVisibility(View.GONE);
        if (commentList != null) {
            adapter.notifyDataSetChanged();
        }
        errorView.setVisibility(View.GONE);
    }
    
    //==============发表评论===================================
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.comit_comment_button:
            String comment = commentEditText.getText().toString();
            if (TextUtils.isEmpty(comment)) {
                // Empty input is answered after 500 ms with message 6 on the handler, and nothing
                // is sent.
                handler.sendEmptyMessageDelayed(6, 500);
                return;
            }
             comment = comment.trim();
            // The limit applies after trimming: "  hi  " becomes "hi", length 2, and gets the same
            // delayed message 6.
            if (comment.length() < 5) {
                handler.sendEmptyMessageDelayed(6, 500);
                return;
            }
            // 过长的评论不提交
            if (comment.length() > 1024 * 1024) {
                // The cap is 1024 * 1024 = 1,048,576 characters; longer text returns here without
                // any message.
                return;
            }
            // The trimmed text is what gets posted; GameCommentSendCallback receives the outcome.
            new PublishCommentRequest(this, gameId, comment, 0, new GameCommentSendCallback(this)).execute();
            break;
        default:
            break;
        }
    }
}

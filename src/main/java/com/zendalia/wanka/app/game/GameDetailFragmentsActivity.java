package com.zendalia.wanka.app.game;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;

/**根据 类型 显示各自的不同的fragment：1~3 文章列表，4 视频
 *
 */
public class GameDetailFragmentsActivity extends FragmentActivity {

    /**
     * The choice depends only on the "type" extra, read once in onCreate.
     */
    private ImageLoader imageLoader;
    private int type;
    private String gameId;

    /**
     * Replaces, so a fragment the system restored after a recreation does not stay under the new
     * one. The commit is asynchronous, so the fragment shows only once the transaction runs.
     */
    private void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.gamedetail_fragments_layout, fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamedetail_fragments_layout);
        // A missing type defaults to 1. Any value outside 1–4 adds no fragment and leaves the
        // container empty.
        type = getIntent().getIntExtra("type",1);
        gameId = getIntent().getStringExtra("id");
        imageLoader = new ImageLoader(this,R.drawable.article_list_page_img_back);
        switch (type) {
        case 1:
            addFragment(new GameDetailArticleFragment(imageLoader, gameId,1));
            break;
        case 2:
            addFragment(new GameDetailArticleFragment(imageLoader, gameId,2));
            break;
        case 3:
            addFragment(new GameDetailArticleFragment(imageLoader, gameId,3));
            break;
        case 4:
            // Videos get their own loader with the video preview placeholder instead of the
            // article image.
            imageLoader = new ImageLoader(this,
                    R.drawable.default_video_preview_icon);
            addFragment(new GameDetailVideoFragment(imageLoader, gameId));
            break;
        }
    }
}

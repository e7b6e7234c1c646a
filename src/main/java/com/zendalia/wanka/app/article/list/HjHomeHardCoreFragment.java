/*
 * An article list for one category. It fixes the base fragment's icons flag to true and its list
 * type to TYPE_HARDCORE, and it loads each page through GameHotListTask, whose results
 * HardCoreLoadCallback posts to the base handler. The category id is kept both in a field and in
 * the arguments.
 */
package com.zendalia.wanka.app.article.list;

import android.app.Activity;

import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.gamehot.GameHotListTask;
import com.zendalia.wanka.app.ui.ArticleListAdapter;

public class HjHomeHardCoreFragment extends ArticleListBaseFragment {
    private String categoryId;
    private Activity hostActivity;

    // 是否显示标签
    private static boolean showIcons = true;

    public HjHomeHardCoreFragment() {
    }

    public HjHomeHardCoreFragment(ImageLoader imgLoader, String categoryId) {
        super(imgLoader, showIcons, ArticleListAdapter.TYPE_HARDCORE);
        this.categoryId = categoryId;
        // getArguments is not null here because the super constructor has just set them.
        getArguments().putString("categoryId", categoryId);
    }

    @Override
    protected void loadPage(int page, int messageWhat) {
        // hostActivity is set in onAttach, which runs before onCreateView issues the first load.
        new GameHotListTask(hostActivity, categoryId, page,
                new HardCoreLoadCallback(this, messageWhat)).execute();
    }

    @Override
    protected boolean isHotTagVisible() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
        // A recreated fragment has its category only in the arguments.
        if (categoryId == null) {
            categoryId = getArguments().getString("categoryId");
        }
    }
}

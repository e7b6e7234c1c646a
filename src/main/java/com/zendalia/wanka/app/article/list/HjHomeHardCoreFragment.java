package com.zendalia.wanka.app.article.list;

import android.app.Activity;

import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.gamehot.GameHotListTask;

/**
 * This passes list type 6 to the base class and loads pages through GameHotListTask.
 */
public class HjHomeHardCoreFragment extends ArticleListBaseFragment {
    private String categoryId;
    private Activity activity2;

    // 是否显示标签
    private static boolean showIcons2 = true;

    public HjHomeHardCoreFragment() {
    }

    public HjHomeHardCoreFragment(ImageLoader imgLoader, String categoryId) {
        super(imgLoader, showIcons2, 6);
        this.categoryId = categoryId;
        getArguments().putString("categoryId", categoryId);
    }

    @Override
    protected void loadPage(int page, int messageWhat) {
        // activity2 is set in onAttach, which runs before onCreateView issues the first load.
        new GameHotListTask(activity2, categoryId, page,
                new HardCoreLoadCallback(this, messageWhat)).execute();
    }

    @Override
    protected boolean isSourceVisible() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity2 = activity;
        // A recreated fragment has its category only in the arguments.
        if (categoryId == null) {
            categoryId = getArguments().getString("categoryId");
        }
    }
}

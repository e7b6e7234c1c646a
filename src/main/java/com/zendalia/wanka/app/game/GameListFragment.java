/*
 * Lists one category's games in GameBaseFragment: loadPage sends GameListTypedRequest for the
 * category id, with a GameListCallback carrying the message code, using the activity saved in
 * onAttach.
 */
package com.zendalia.wanka.app.game;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.game.GameListTypedRequest;

@SuppressLint("ValidFragment")
public class GameListFragment extends GameBaseFragment {

    private String categoryId;
    private Activity hostActivity;

    /**
     * Used by the system to recreate the fragment; onAttach reads categoryId from the arguments.
     */
    public GameListFragment() {

    }

    public GameListFragment(ImageLoader imageLoader, String categoryId) {
        super(imageLoader, false);
        this.categoryId = categoryId;
        // Needs the base constructor to have set an arguments bundle; getArguments returns null
        // otherwise and this line throws.
        getArguments().putString("categoryId", categoryId);
    }

    @Override
    protected void loadPage(int page, int what) {

        new GameListTypedRequest(hostActivity, categoryId, page, new GameListCallback(this, what)).execute();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
        // A copy rebuilt through the empty constructor has no id yet and takes it from the
        // arguments.
        if (categoryId == null) {
            categoryId = getArguments().getString("categoryId");
        }
    }
}

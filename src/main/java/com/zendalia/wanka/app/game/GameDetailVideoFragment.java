/*
 * Lists a game's videos in the shared video list fragment. loadPage runs GameVideoListLoader for
 * the stored game id with a VideoListCallback that reports back to this fragment, and loading more
 * stays off, set in both the constructor and onAttach.
 */
package com.zendalia.wanka.app.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.video.GameVideoListLoader;
import com.zendalia.wanka.app.video.VideoBaseFragment;

@SuppressLint("ValidFragment")
public class GameDetailVideoFragment extends VideoBaseFragment {

    private Activity hostActivity;
    private String gameId;

    /**
     * Used by the system to recreate the fragment; onAttach reads the game id from the arguments.
     */
    public GameDetailVideoFragment() {
    }

    /**
     * The id goes into the arguments as well as the field, so a copy rebuilt through the empty
     * constructor can restore it in onAttach.
     */
    public GameDetailVideoFragment(ImageLoader imageLoader, String gameId) {
        super(imageLoader);
        this.gameId = gameId;
        Bundle args = new Bundle();
        args.putString("id", gameId);
        setArguments(args);
        firstLoad = true;
        loadMoreEnabled = false;
    }

    @Override
    protected void loadPage(int page, int what) {
        // hostActivity is set in onAttach, so a page can load only after the fragment is attached.
        new GameVideoListLoader(hostActivity, gameId, page,new VideoListCallback(this, what)).execute();
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
        loadMoreEnabled = false;
        if (gameId == null) {
            gameId = getArguments().getString("id");
        }
    }
}

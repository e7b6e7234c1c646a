/*
 * Image grid for one channel: it keeps the channel's api segment and turns each page request from
 * ImageBaseFragment into an ImageListTask, whose results reach the fragment through
 * ImageListLoadCallback with the message code the base passed.
 */
package com.zendalia.wanka.app.img;

import android.app.Activity;
import android.os.Bundle;

import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.image.ImageListTask;

public class ImageListFragment extends ImageBaseFragment {

    private String apiSegment;

    public ImageListFragment() {
        super();
    }

    /**
     * apiSegment is also kept in the arguments, from which a fragment the system re-creates through
     * the no-argument constructor reads it back in onAttach.
     */
    public ImageListFragment(ImageLoader imageLoader, String apiSegment) {
        super(imageLoader);
        this.apiSegment = apiSegment;
        Bundle args = new Bundle();
        args.putString("apiSegment", apiSegment);
        setArguments(args);
    }

    @Override
    protected void loadPage(int page, int messageWhat) {


        ImageListLoadCallback callback = new ImageListLoadCallback(this, messageWhat);
        // hostActivity is set in onAttach, so this needs the fragment attached; the base first
        // calls it from onCreateView, which follows onAttach.
        new ImageListTask(hostActivity, apiSegment, page, callback).execute();
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    private Activity hostActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
        // apiSegment is null only after creation through the no-argument constructor, and then the
        // arguments must hold it.
        if (apiSegment == null) {
            apiSegment = getArguments().getString("apiSegment");
        }
    }


}

package com.zendalia.wanka.app.img;

import android.app.Activity;

import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.image.ImageListTask;

/**
 * Image grid for one channel. Each page load passes apiSegment and the page number to
 * ImageListTask.
 */
public class ImageListFragment extends ImageBaseFragment {

    private String apiSegment;

    public ImageListFragment() {
        super();
    }

    /**
     * The no-argument constructor leaves apiSegment null.
     */
    public ImageListFragment(ImageLoader imageLoader, String apiSegment) {
        super(imageLoader);
        this.apiSegment = apiSegment;
    }

    @Override
    protected void loadPage(int page, int messageWhat) {


        ImageListLoadCallback callback = new ImageListLoadCallback(this, messageWhat);
        // hostActivity is set in onAttach. The first load runs from onCreateView, which comes
        // after attach, so it is set by then.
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
    }


}

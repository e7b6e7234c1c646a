package com.zendalia.wanka.record;

import android.view.View;

/**
 * Shows the loading view again and hides the error views
 */
class RetryClickListener implements View.OnClickListener
{
    final TweetActivity activity;

    RetryClickListener(TweetActivity activity)
    {
        this.activity = activity;
    }

    /**
     * This only switches the views back to loading. It does not itself start a request.
     */
    @Override
    public void onClick(View v)
    {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        activity.headerPlaceholder.setVisibility(View.GONE);
    }
}

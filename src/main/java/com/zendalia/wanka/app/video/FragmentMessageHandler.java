/*
 * Applies list-load results to a VideoBaseFragment, keyed by message code: 3 appends a page, 4
 * replaces the list starting from page 1, 2 is a failure and 1 an empty result. Every handled code
 * ends the pull-to-refresh animation. Messages arriving while the fragment is not added are
 * dropped, so nothing touches a detached fragment.
 */
package com.zendalia.wanka.app.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class FragmentMessageHandler extends Handler {

    final VideoBaseFragment fragment;
    FragmentMessageHandler(VideoBaseFragment videoBaseFragment) {
        this.fragment=videoBaseFragment;
    }

    @Override
    public void handleMessage(Message msg) {

        if (fragment.isAdded()) {
            switch (msg.what) {
                case 3: {
                    fragment.handleLoadResult(msg);
                    // page is advanced after the merge, so it always names the next page to
                    // request; after page 1 loads it becomes 2.
                    fragment.page++;
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.refreshView.onRefreshComplete();
                    break;
                }
                case 2:
                    // Before any successful load the whole screen switches to the error view,
                    // which retries on tap. Once data is loaded, the list stays on screen and
                    // onLoadFailed gets the message.
                    if (fragment.dataLoaded) {
                        fragment.onLoadFailed(msg);
                    } else {

                        fragment.loadingView.setVisibility(View.GONE);
                        fragment.contentView.setVisibility(View.GONE);
                        fragment.errorView.setVisibility(View.VISIBLE);
                    }
                    fragment.refreshView.onRefreshComplete();
                    break;
                case 1:
                    // An empty page after the first load (e.g. past the end) keeps the list shown.
                    if (!fragment.dataLoaded) {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                        fragment.loadingView.setVisibility(View.GONE);
                        fragment.contentView.setVisibility(View.INVISIBLE);
                        fragment.errorView.setVisibility(View.GONE);
                    }
                    fragment.refreshView.onRefreshComplete();
                    break;
                case 4: {

                    if ((fragment.items != null)) {
                        fragment.items.clear();
                    }
                    // A refresh resets page to 1 before merging and advances it to 2 afterwards,
                    // so a later pull-up asks for page 2.
                    fragment.page = 1;
                    fragment.handleLoadResult(msg);
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }

                    fragment.page++;
                    fragment.refreshView.onRefreshComplete();
                    break;
                }
                default:
                    break;
            }
        }
    }

}

/*
 * Applies list-loading results and voice events to TweetActivity on the thread of the looper the
 * handler was created on, reading and writing the activity's fields directly. TweetListCallback
 * posts what 1 on an empty result, 2 on a failure and 3 on a list, and DownloadTask posts 6 with
 * the downloaded file's name. Cases 3 and 4 both add records and advance the page; 4 first clears
 * the records and paging.
 */
package com.zendalia.wanka.record;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * Handler of TweetActivity
 */
class MessageHandler extends Handler
{
    final TweetActivity activity;

    MessageHandler(TweetActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        Bundle data = msg.getData();
        switch (msg.what)
        {
            case 1: // 加载列表成功后
                // The empty view is shown only when there are no records at all, and a null list
                // counts as empty.
                if (activity.recordItems == null || activity.recordItems.isEmpty())
                {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.loadingView.setVisibility(View.GONE);
                    activity.errorView.setVisibility(View.GONE);
                }
                activity.refreshListView.onRefreshComplete();
                break;
            case 2: // 加载列表失败
                if (activity.hasMore)
                {}
                // The error view replaces the loading view only when no load is marked as in
                // progress.
                if (!activity.isLoading)
                {
                    activity.loadingView.setVisibility(View.GONE);
                    activity.headerPlaceholder.setVisibility(View.GONE);
                    activity.errorView.setVisibility(View.VISIBLE);
                }
                activity.refreshListView.onRefreshComplete();
                break;
            case 3:
                activity.addPlaceholderRecords(msg);
                if (activity.recordAdapter != null)
                {
                    activity.recordAdapter.notifyDataSetChanged();
                }
                // The page count is raised after each batch is added, so it names the next page to
                // ask for.
                activity.currentPage++;
                activity.refreshListView.onRefreshComplete();
                break;
            case 4:
                if (activity.recordItems != null)
                {
                    activity.recordItems.clear();
                }
                activity.totalCount = 0;
                // The page is reset to 1 and then raised below, so after this case currentPage is
                // 2.
                activity.currentPage = 1;
                activity.addPlaceholderRecords(msg);
                if (activity.recordAdapter != null)
                {
                    activity.recordAdapter.notifyDataSetChanged();
                }
                activity.currentPage++;
                activity.refreshListView.onRefreshComplete();
                break;
            case 8:
                Toast.makeText(activity, "请检查内存卡是否已插入", Toast.LENGTH_SHORT).show();
                break;
            case 6:
                // Plays the file named in the bundle; DownloadTask puts the key there under
                // "fileName".
                activity.recordHelper.playFile(data.getString("fileName"));
                Log.d("tag", "startPlay");
                break;
            case 9:
                activity.recordDuration = (Integer) msg.getData().get("stopTime");
                break;
            case 12:
                // getInt returns 0 when the bundle holds no "ResponseMessage" int.
                Toast.makeText(activity, "发送语音失败请检查网络：" + msg.getData().getInt("ResponseMessage"), Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}

/*
 * TimerTask that runs on the timer's thread and hands each tick to a RecordTickTask on the
 * activity's UI thread.
 */
package com.zendalia.wanka.record;

import java.util.TimerTask;

/**
 * Timer task
 */
class RecordTimerTask extends TimerTask
{
    final TweetActivity activity;

    RecordTimerTask(TweetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.runOnUiThread(new RecordTickTask(this));
    }
}

/*
 * Runs one UI-thread tick of the recording countdown, counted in the activity's recordState. From
 * the sixth tick on it shows how many ticks are left, as 11 minus the count. Past 10 it stops
 * recording, cancels the timer, uploads and saves the record and refreshes the list.
 */
package com.zendalia.wanka.record;

import android.widget.Toast;

class RecordTickTask implements Runnable
{
    final RecordTimerTask timerTask;

    RecordTickTask(RecordTimerTask timerTask)
    {
        this.timerTask = timerTask;
    }

    @Override
    public void run()
    {
        // Example: with recordState 6 the toast reads "还可以录5秒"; with 11 it shows 0, and the stop
        // branch below runs.
        if (timerTask.activity.recordState > 5)
        {
            timerTask.activity.showToast(timerTask.activity,
                    "还可以录" + (11 - timerTask.activity.recordState) + "秒", Toast.LENGTH_SHORT);
            if (timerTask.activity.recordState > 10)
            {
                // The count is set to 1 and then raised to 2 by the increment below.
                timerTask.activity.recordState = 1;
                timerTask.activity.recordHelper.stopRecording();
                // Cancelling the timer stops further ticks from being scheduled.
                timerTask.activity.recordTimer.cancel();
                timerTask.activity.recordHelper.uploadRecord("wankavoice", "");
                timerTask.activity.saveRecordItem();
                timerTask.activity.recordAdapter.notifyDataSetChanged();
                timerTask.activity.listView.setSelection(timerTask.activity.recordAdapter.getCount());
            }
        }
        timerTask.activity.recordState++;
    }
}

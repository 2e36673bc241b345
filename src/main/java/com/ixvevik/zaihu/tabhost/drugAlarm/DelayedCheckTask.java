/*
 * Waits 30 seconds, then silences the alarm; if no button set the display-after-30s preference, it
 * cancels the dialog and sends code 2 for a missed-dose notification. An interrupt during the wait
 * skips all of this.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import com.ixvevik.zaihu.tools.AppPreferences;

class DelayedCheckTask implements Runnable {
    final AlarmInformationActivity activity;

    DelayedCheckTask(AlarmInformationActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            Thread.sleep(30000L);
            this.activity.stopAlarmEffects();
            if (!AppPreferences.getInstance(this.activity)
                    .isDisplayAlarmAfter30s()) {
                this.activity.dialog.cancel();
                this.activity.handler.sendEmptyMessage(2);
            }
        } catch (InterruptedException e) {
        }
    }
}

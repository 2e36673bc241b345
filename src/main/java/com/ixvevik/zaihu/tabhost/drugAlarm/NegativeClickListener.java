/*
 * Performs the skip after the user confirms it in the dialog from ButtonClickListener. It follows
 * the same path as confirming a dose, including the last-dose alarm cancel, but records the
 * skipped status text for RemindStatusUpdateThread and shows a toast. Offline, nothing is
 * recorded, yet the screen still closes.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ixvevik.zaihu.net.NetworkUtil;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final ButtonClickListener owner;

    NegativeClickListener(ButtonClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.stopAlarmEffects();
        this.owner.activity.loadIconsThread.interrupt();
        if (NetworkUtil.isNetworkAvailable(this.owner.activity)) {
            // Same last-dose rule as the OK button: total 5 with 4 taken cancels the alarm.
            if ((this.owner.activity.snoozeMinutes >= -1
                    + this.owner.activity.unusedInt)
                    && (!this.owner.activity.alarmSchedule.equals("A"))
                    && (!this.owner.activity.alarmSchedule.contains("E")))
                this.owner.activity.cancelAlarm();
            this.owner.activity.unknownText = "漏服未通知";
            new RemindStatusUpdateThread(this.owner.activity).start();
            Toast.makeText(this.owner.activity, "就这样跳过了~呜呜~", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.owner.activity, "网络未连接,发送失败", Toast.LENGTH_SHORT).show();
        }
        this.owner.activity.dialog.dismiss();
        this.owner.activity.finish();
    }
}

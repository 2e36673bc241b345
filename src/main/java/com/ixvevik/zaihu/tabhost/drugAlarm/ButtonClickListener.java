/*
 * Routes taps on the alarm screen's buttons. Confirming a dose and the skip dialog both finish the
 * reminder: they stop sound and vibration, may cancel the alarm, and hand the status write to
 * RemindStatusUpdateThread. Every other button first sets the display-after-30s preference, which
 * stops DelayedCheckTask from turning the unanswered alarm into a missed-dose notification.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.net.NetworkUtil;
import com.ixvevik.zaihu.tools.AppPreferences;

class ButtonClickListener implements View.OnClickListener {
    final AlarmInformationActivity activity;

    ButtonClickListener(AlarmInformationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonOk:
                this.activity.stopAlarmEffects();
                this.activity.loadIconsThread.interrupt();
                if (NetworkUtil.isNetworkAvailable(this.activity)) {
                    // Cancels the alarm only on the last dose of a fixed course: with 10 total and
                    // 9 already taken, 9 >= 9 holds. Schedules "A" or containing "E" keep their
                    // alarm because each taken dose adds another.
                    if ((this.activity.snoozeMinutes >= -1 + this.activity.unusedInt)
                            && (!this.activity.alarmSchedule.equals("A"))
                            && (!this.activity.alarmSchedule.contains("E")))
                        this.activity.cancelAlarm();
                    // The status text is read by RemindStatusUpdateThread when it updates the
                    // pending dose record.
                    this.activity.unknownText = "已服";
                    new RemindStatusUpdateThread(this.activity).start();
                } else {
                    Toast.makeText(this.activity, "网络未连接,发送失败", Toast.LENGTH_SHORT).show();
                }
                // The screen closes whether or not the update was sent, so an offline tap records
                // nothing.
                this.activity.dialog.dismiss();
                this.activity.finish();
                break;
            case R.id.buttonFive:
                AppPreferences.getInstance(this.activity)
                        .setDisplayAlarmAfter30s(true);
                this.activity.showDelayDialog();
                break;
            case R.id.buttonLater: {
                // Ask before skipping this dose
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage("你确定？按时用药才能好得快哦~");
                // The confirm label sits on the negative button, whose listener performs the skip;
                // the positive button is the cancel.
                builder.setNegativeButton("确定", new NegativeClickListener(this));
                builder.setPositiveButton("取消", new PositiveClickListener(this));
                builder.show();
                AppPreferences.getInstance(this.activity)
                        .setDisplayAlarmAfter30s(true);
                break;
            }
            case R.id.buttonBack:
                AppPreferences.getInstance(this.activity)
                        .setDisplayAlarmAfter30s(true);
                this.activity.stopAlarmEffects();
                this.activity.showNoteDialog();
                break;
            case R.id.buttonMedicationProcess:
                AppPreferences.getInstance(this.activity)
                        .setDisplayAlarmAfter30s(true);
                this.activity.stopAlarmEffects();
                this.activity.showMedicationProcessDialog();
                break;
            case R.id.buttonPremedication:
                AppPreferences.getInstance(this.activity)
                        .setDisplayAlarmAfter30s(true);
                this.activity.stopAlarmEffects();
                this.activity.showPremedicationDialog();
                break;

            default:
                break;
        }
    }
}

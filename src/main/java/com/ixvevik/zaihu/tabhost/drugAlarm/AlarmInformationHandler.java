/*
 * Applies results from the alarm screen's background work on the main thread. Code 1 follows
 * LoadRemindTask: it reads the drug info JSON to decide whether the instructions button stays
 * visible and fills the dose-count text. Code 2 follows DelayedCheckTask when the alarm went
 * unanswered: it posts a missed-dose notification, marks the drug tab's red point, clears the
 * alarm's delay flag and closes the screen.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import com.ixvevik.zaihu.R;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixvevik.zaihu.net.MedicineGuide;
import com.ixvevik.zaihu.tabhost.drug.DrugKitMainActivity;
import com.ixvevik.zaihu.tools.AppPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

class AlarmInformationHandler extends Handler {
    final AlarmInformationActivity activity;

    AlarmInformationHandler(AlarmInformationActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if (message.what == 1) {
            if (this.activity.drugInfoJson != null) {
                try {
                    // Only the first element of the returned array is used; an empty array,
                    // malformed text or a missing subDosageForm key throws and lands in the catch,
                    // which hides the instructions button.
                    JSONObject drugInfo = new JSONArray(this.activity.drugInfoJson).getJSONObject(0);
                    String str = drugInfo.getString("subDosageForm");
                    if (str != null) {
                        // The instructions text is kept on the activity for showNoteDialog, which
                        // the back button opens in ButtonClickListener; with no text the button is
                        // hidden.
                        this.activity.noteText = new MedicineGuide().findInstructions(str);
                        if ((this.activity.noteText == null)
                                || (this.activity.noteText.length() <= 0))
                            this.activity.backButton.setVisibility(View.GONE);
                    } else {
                        this.activity.backButton.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    this.activity.backButton.setVisibility(View.GONE);
                }
            }
            // finished is set by LoadRemindTask for open-ended schedules ("A" or containing "E"),
            // so only the taken count is shown; otherwise the text reads taken/total, e.g. 3/10.
            if (this.activity.finished)
                this.activity.descriptionView.setText("已用" + this.activity.snoozeMinutes
                        + "次");
            else
                this.activity.descriptionView.setText(this.activity.snoozeMinutes
                        + "/" + this.activity.unusedInt);
        } else if (message.what == 2) {
            NotificationManager notificationManager = (NotificationManager) this.activity
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = new Notification.Builder(
                    this.activity);
            // Tapping the notification opens the drug kit with the abnormal extra set, clearing
            // any activities above it.
            Intent intent = new Intent(this.activity,
                    DrugKitMainActivity.class);
            intent.putExtra("abnormal", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder
                    .setContentIntent(
                            PendingIntent.getActivity(this.activity, 0,
                                    intent, 134217728))
                    .setSmallIcon(R.drawable.zaihu_logo)
                    .setTicker(
                            "该用药啦~请在" + this.activity.timeText + "用"
                                    + this.activity.drugName
                                    + this.activity.quantity + "。按时用药，才能好的快~")
                    .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                    .setContentTitle("漏服提醒")
                    .setContentText("该用药啦~请在" + this.activity.timeText + "用"
                            + this.activity.drugName + this.activity.quantity
                            + "。按时用药，才能好的快~");
            // The id is always 0, so a later missed-dose notification replaces an earlier one
            // still showing.
            notificationManager.notify(0, builder.getNotification());
            AppPreferences.getInstance(this.activity).setDrugRedPoint(true);
            if (AppPreferences.getInstance(this.activity).isDelayRing(
                    this.activity.alarmId))
                AppPreferences.getInstance(this.activity).setDelayRing(false,
                        this.activity.alarmId);
            this.activity.finish();
        }
    }
}

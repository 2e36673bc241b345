/*
 * Records the outcome of one dose on the server from a background thread. It bumps the taken count
 * on the Remind record, closes the earliest pending RemindDetail with the status text the caller
 * set, and for open-ended schedules creates the next pending RemindDetail. Server errors show a
 * toast; whether or not the update succeeded, the alarm's delay flag is cleared at the end so the
 * next ring can be delayed again.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.tools.AppPreferences;

import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

class RemindStatusUpdateThread extends Thread {
    final AlarmInformationActivity activity;

    RemindStatusUpdateThread(AlarmInformationActivity activity) {
        this.activity = activity;
    }

    public void run() {
        AVQuery remindQuery = new AVQuery("Remind");
        AVQuery remindDetailQuery = new AVQuery("RemindDetail");
        try {
            AVObject remind = (AVObject) remindQuery
                    .get(this.activity.remindId);
            remind.increment("alreadyTake");
            // Uses the count loaded before this dose: with 5 taken of 6, 5 + 1 >= 6 marks the
            // course done; a total of 0 never completes.
            if ((this.activity.snoozeMinutes + 1 >= this.activity.unusedInt)
                    && (this.activity.unusedInt > 0)) {
                remind.put("status", "已完成");
            }

            // Ordering by time and taking the first pending row means the oldest unanswered dose
            // is the one closed.
            remindDetailQuery.whereEqualTo("remind", this.activity.alarmObject);
            remindDetailQuery.whereEqualTo("status", "未服");
            remindDetailQuery.orderByAscending("time");
            List details = remindDetailQuery.find();
            if (details.size() > 0) {
                AVObject currentRemindDetail = (AVObject) details.get(0);
                currentRemindDetail.put("status", this.activity.unknownText);
                currentRemindDetail.put("alreadyTake",
                        this.activity.snoozeMinutes + 1);
                currentRemindDetail.put("actualTime", new Date());
                String remindFrequency = currentRemindDetail
                        .getString("schedule");

                // 每天定时/间隔用药,服用当前状态后要创建下一条提醒
                if ((remindFrequency.contains("E"))
                        || (remindFrequency.equals("A"))) {
                    remind.increment("totalTake");
                    AVObject newRemindDetail = new AVObject("RemindDetail");
                    newRemindDetail.put("user", AVUser.getCurrentUser());
                    newRemindDetail.put("remind", remind);
                    newRemindDetail.put("status", "未服");
                    newRemindDetail.put("unit", currentRemindDetail.get("unit"));
                    newRemindDetail.put("quantity",
                            currentRemindDetail.get("quantity"));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(currentRemindDetail
                            .getDate("time"));
                    // Schedule "E<n>" moves the next dose 3 × n days past the current one, e.g.
                    // "E2" gives 6 days; "A" moves it 3 days.
                    if (remindFrequency.contains("E")) {
                        calendar.add(Calendar.DATE,
                                3 * Integer.parseInt(remindFrequency.replace(
                                        "E", "")));
                    } else {
                        calendar.add(Calendar.DATE, 3);
                    }
                    newRemindDetail.put("time",
                            calendar.getTime());
                    newRemindDetail.put("schedule", remindFrequency);
                    newRemindDetail.put("drugName",
                            remind.getString("drugName"));
                    newRemindDetail.put("drugId",
                            remind.getString("drugId"));
                    newRemindDetail.put("drugIconId",
                            remind.getString("drugIconId"));
                    newRemindDetail.put("alreadyTake",
                            this.activity.snoozeMinutes + 1);
                    newRemindDetail.put("drugFriend",
                            currentRemindDetail.get("drugFriend"));
                    Calendar delayCalendar = Calendar.getInstance();
                    delayCalendar.setTime(currentRemindDetail
                            .getDate("delayTime"));
                    // The delay time is shifted by the same number of days so it keeps its offset
                    // from the dose time.
                    if (remindFrequency.contains("E")) {
                        delayCalendar.add(Calendar.DATE,
                                3 * Integer.parseInt(remindFrequency.replace(
                                        "E", "")));
                    } else {
                        delayCalendar.add(Calendar.DATE, 3);
                    }
                    newRemindDetail.put("delayTime", delayCalendar.getTime());

                    newRemindDetail.put("userName", "我");
                    // The new row is saved before the current one and the Remind last; an error
                    // partway leaves earlier saves in place.
                    newRemindDetail.save();
                }

                currentRemindDetail.save();
            }
            remind.save();
        } catch (AVException e) {
            // Toast must be shown on the UI thread, so it is posted from this worker.
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(activity, "未知错误", Toast.LENGTH_SHORT).show();
                }
            });
        }
        if (AppPreferences.getInstance(this.activity).isDelayRing(
                this.activity.alarmId))
            AppPreferences.getInstance(this.activity).setDelayRing(false,
                    this.activity.alarmId);
    }
}

/*
 * Saves a drug reminder's plans to the cloud, sets their alarms and reports through
 * activity.helper: 0 on success, -1 on any exception. For "update" and "updatefriend", run first
 * clears the old "未服" details and stored alarms. For each DrugPlan it then fills in the times,
 * schedules alarms and writes one RemindDetail per dose. Last, it stores the new alarm ids and the
 * Remind's totalTake. The cloud get and save calls here block, so the steps run strictly in order
 * and the first failure stops the rest.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.model.DrugPlan;
import com.ixvevik.zaihu.net.DateUtil;
import com.ixvevik.zaihu.tabhost.drugAlarm.AlarmReceiver;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class SaveRemindTask implements Runnable {
    final AddDrugActivity2 activity;
    private List<DrugPlan> remindItems;
    /**
     * Counts the doses not written during an update because their time had passed; saveTotalTaken
     * subtracts it from the total.
     */
    int skippedCount;

    public SaveRemindTask(AddDrugActivity2 activity, List remindItems) {
        this.activity = activity;
        this.skippedCount = 0;
        this.remindItems = remindItems;
    }

    /**
     * Runs only for "update" and "updatefriend". It deletes old "未服" details before the new ones
     * are written and cancels every alarm id stored under remindId in the "alarm" preferences.
     */
    private void cancelAlarms() throws AVException {
        if (activity.type.equals("update") || activity.type.equals("updatefriend")) {
            AVQuery<AVObject> query = new AVQuery<AVObject>("Remind");
            // If the Remind can't be fetched, query.get throws AVException and run reports -1.
            // Because done is called directly, the delete is only queued and is not waited on.
            new ClearDetailsCallback(this).done(query.get(activity.remindId), null);
            SharedPreferences preferences = activity.getSharedPreferences("alarm",
                    AddDrugActivity2.MODE_PRIVATE);
            Set<String> alarms = preferences.getStringSet(activity.remindId, null);
            if (alarms != null) {
                Iterator<String> iterator = alarms.iterator();
                int alarmId;
                while (iterator.hasNext()) {
                    String strId = iterator.next();
                    // A stored id that is not a number throws NumberFormatException, which run
                    // also catches.
                    alarmId = Integer.parseInt(strId);
                    //先清除先前的铃声
                    Intent intent = new Intent(activity, AlarmReceiver.class);
                    // AlarmManager.cancel matches a PendingIntent by its request code and an equal
                    // Intent, so each id is cancelled once as stored and once negated, for example
                    // 7 and -7.
                    PendingIntent pi = PendingIntent.getBroadcast(
                            activity, alarmId, intent, 0);
                    AlarmManager alarmManager = (AlarmManager) activity
                            .getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(pi);
                    Intent negatedIntent = new Intent(activity, AlarmReceiver.class);
                    PendingIntent negatedPi = PendingIntent.getBroadcast(
                            activity, alarmId * -1, negatedIntent, 0);
                    alarmManager.cancel(negatedPi);
                }
            }
        }
    }

    private void saveTotalTaken(int takenTotal) throws AVException {
        SharedPreferences preferences = activity.getSharedPreferences("alarm",
                AddDrugActivity2.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Replaces the set stored under this remindId with the ids collected in this run.
        editor.putStringSet(activity.remindId, activity.alarmIds);
        editor.commit();
        AVQuery<AVObject> query = new AVQuery<AVObject>("Remind");
        AVObject object = query.get(activity.remindId);
        // Example: takenTotal 15, skippedCount 2 and alreadyTake 4 give a totalTake of 17.
        object.put("totalTake", takenTotal - skippedCount + object.getInt("alreadyTake"));
        object.save();
    }

    private void scheduleItem(DrugPlan drugPlan) throws AVException {
        // Alarms are set before the details are written, so if createDetails throws, those alarms
        // stay set.
        activity.scheduleAlarms(drugPlan);
        createDetails(drugPlan);
    }

    private void createDetails(DrugPlan drugPlan) throws AVException {
        AVQuery<AVObject> query = new AVQuery<AVObject>("Remind");
        AVObject object = query.get(activity.remindId);
        for (int index = 0; index < drugPlan.getTimes().size(); index++) {
            // Sets how many doses each time of day gets: "S21" gives 21, "C<n>" gives n (for
            // example "C7" gives 7), any schedule with "E" or exactly "A" gives 3, and anything
            // else gives 1.
            int durationTime = 1;
            if (drugPlan.getSchedule().equals("S21")) {
                durationTime = 21;
            } else if (drugPlan.getSchedule().contains("C")) {
                durationTime = Integer.parseInt(drugPlan.getSchedule().replace("C", ""));
            } else if (drugPlan.getSchedule().contains("E")) {
                durationTime = 3;
            } else if (drugPlan.getSchedule().equals("A")) {
                durationTime = 3;
            }
            for (int i = 0; i < durationTime; i++) {
                Calendar calendar = Calendar.getInstance();
                Calendar startTime = Calendar.getInstance();
                // Joins the date part of getStartTime, the text up to the first space, with this
                // time of day; a start time without a space makes substring throw.
                calendar.setTime(DateUtil.parse(drugPlan.getStartTime()
                        .substring(0, drugPlan.getStartTime().indexOf(" "))
                        + " " + drugPlan.getTimes().get(index)));
                startTime.setTime(DateUtil.parse(drugPlan.getStartTime()));
                startTime.set(Calendar.SECOND, 0);
                startTime.set(Calendar.MILLISECOND, 0);
                // Example: with a start at 14:30 and a dose time of 08:00, the first dose is at
                // 08:00 the next day. The start's seconds and milliseconds are zeroed, so a dose
                // at the start minute is not moved.
                if (calendar.before(startTime)) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                if (drugPlan.getSchedule().contains("E")) {
                    // For "E<n>", dose i falls n·i days after the first (for example "E2" gives
                    // days 0, 2 and 4); other schedules add one day per dose.
                    calendar.add(Calendar.DATE, Integer.parseInt(drugPlan.getSchedule().replace("E", "")) * i);
                } else {
                    calendar.add(Calendar.DATE, i);
                }
                if (activity.type.equals("update") || activity.type.equals("updatefriend")) {
                    if (calendar.before(Calendar.getInstance())) {
                        if (drugPlan.getSchedule().equals("A")) {
                            // For "A", the dose goes on today's date at its time of day, or
                            // tomorrow if that time has passed, and is then shifted by 2 - i days,
                            // so dose 0 lands two days later and dose 2 on that day itself.
                            calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                            if (calendar.before(Calendar.getInstance())) {
                                calendar.add(Calendar.DATE, 1);
                            }
                            calendar.add(Calendar.DATE, 2 - i);
                        } else {
                            if (drugPlan.getSchedule().contains("E")) {
                                // For "E<n>", the dose moves forward in steps of n days until it
                                // is no earlier than now plus n·(2 - i) days.
                                int ecount = Integer.parseInt(drugPlan.getSchedule().replace("E", ""));
                                Calendar ca = Calendar.getInstance();
                                ca.add(Calendar.DATE, ecount * (2 - i));
                                while (calendar.before(ca)) {
                                    calendar.add(Calendar.DATE, ecount);
                                }
                            } else {
                                // Any other schedule drops the past dose without writing it and
                                // counts it.
                                skippedCount++;
                                continue;
                            }
                        }
                    }
                }
                AVObject remindDetail = new AVObject("RemindDetail");
                remindDetail.put("user", AVUser.getCurrentUser());
                remindDetail.put("remind", object);
                remindDetail.put("status", "未服");
                remindDetail.put("unit", drugPlan.getUnits().get(index));
                remindDetail.put("quantity", drugPlan.getQuantities().get(index));
                remindDetail.put("time", calendar.getTime());
                remindDetail.put("schedule", drugPlan.getSchedule());
                // These Remind values are read before saveTotalTaken updates the Remind.
                remindDetail.put("drugName", object.getString("drugName"));
                remindDetail.put("drugId", object.getString("drugId"));
                remindDetail.put("totalTake", object.getString("totalTake"));
                remindDetail.put("drugIconId", object.getString("drugIconId"));
                remindDetail.put("alreadyTake", object.getString("alreadyTake"));
                // Own reminders ("add", "update") link friendObject and set userName to "我";
                // friend reminders set userName from remindObject below.
                if (activity.type.equals("add") || activity.type.equals("update")) {
                    remindDetail.put("drugFriend", activity.friendObject);
                    remindDetail.put("userName", "我");
                }
                // Minutes from the dose time to delayTime, chosen by frequency: "D3" gives 150,
                // "E8" gives 240, and "1" or "D1" gives 720. A frequency that matches none of
                // these gives 0, so delayTime equals time.
                int delayInterval = 0;
                if (drugPlan.getFrequency().equals("1") || drugPlan.getFrequency().replace("D", "").equals("1")) {
                    delayInterval = 12 * 60;
                } else if (drugPlan.getFrequency().replace("D", "").equals("2") || drugPlan.getFrequency().replace("E", "").equals("12")) {
                    delayInterval = 6 * 60;
                } else if (drugPlan.getFrequency().replace("E", "").equals("8")) {
                    delayInterval = 4 * 60;
                } else if (drugPlan.getFrequency().replace("E", "").equals("6")) {
                    delayInterval = 3 * 60;
                } else if (drugPlan.getFrequency().replace("E", "").equals("4") || drugPlan.getFrequency().replace("D", "").equals("4")) {
                    delayInterval = 2 * 60;
                } else if (drugPlan.getFrequency().replace("D", "").equals("3")) {
                    delayInterval = 2 * 60 + 30;
                } else if (drugPlan.getFrequency().replace("D", "").equals("5")) {
                    delayInterval = 60 + 30;
                } else if (drugPlan.getFrequency().replace("D", "").equals("6") || drugPlan.getFrequency().replace("D", "").equals("7") || drugPlan.getFrequency().replace("D", "").equals("8") || drugPlan.getFrequency().replace("D", "").equals("9")) {
                    delayInterval = 60;
                } else if (drugPlan.getFrequency().replace("D", "").equals("10") || drugPlan.getFrequency().replace("D", "").equals("11") || drugPlan.getFrequency().replace("D", "").equals("12")) {
                    delayInterval = 30;
                }
                // "time" already holds its own Date, so moving calendar here changes only
                // delayTime.
                calendar.add(Calendar.MINUTE, delayInterval);
                remindDetail.put("delayTime", calendar.getTime());
                if (activity.type.equals("addfriend") || activity.type.equals("updatefriend")) {
                    remindDetail.put("patientUserId", activity.remindObject.getObjectId());
                    remindDetail.put("userName", activity.remindObject.getString("name"));
                }
                // Each detail is saved on its own, so an exception leaves the details already
                // saved in place.
                remindDetail.save();
            }
        }
    }

    @Override
    public void run() {
        try {
            // The set is reset before any plan is scheduled, so the set that saveTotalTaken stores
            // holds only this run's ids.
            activity.alarmIds = new HashSet<String>();
            cancelAlarms();
            int takenTotal = 0;
            DrugPlan item = null;
            for (int index = 0; index < remindItems.size(); index++) {
                item = remindItems.get(index);
                // fillPlanTimes runs before scheduleItem, which reads the plan's times.
                activity.fillPlanTimes(item);
                scheduleItem(item);
                // Counts doses with the same rules as durationTime, times the number of times per
                // day; for example, 3 times a day with "C5" adds 15. Past doses dropped during an
                // update are counted here too and are taken off later through skippedCount.
                if (item.getSchedule().equals("S21")) {
                    takenTotal += item.getTimes().size() * 21;
                } else if (item.getSchedule().contains("C")) {
                    String coursesString = item.getSchedule().replace("C", "");
                    int courseCount = Integer.parseInt(coursesString);
                    takenTotal += item.getTimes().size() * courseCount;
                } else if (item.getSchedule().contains("E")) {
                    takenTotal += item.getTimes().size() * 3;
                } else if (item.getSchedule().equals("A")) {
                    takenTotal += item.getTimes().size() * 3;
                } else {
                    takenTotal += item.getTimes().size();
                }
            }
            saveTotalTaken(takenTotal);
            activity.helper.sendEmptyMessage(0);
        } catch (Exception e) {
            activity.helper.sendEmptyMessage(-1);
        }
    }
}

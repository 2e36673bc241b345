/*
 * Entry point for fired drug alarms. A one-shot skip flag stored per remind id in the skipalarm
 * preferences swallows the next firing and is cleared as it is consumed. Otherwise the type extra
 * picks the target: friend reminders go to AlarmInformationService with the friend's details, and
 * every other type opens AlarmInformationActivity, copying through the extras it needs.
 */
package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra("remindid");
        String drugName = intent.getStringExtra("drugName");
        String type = intent.getStringExtra("type");

        SharedPreferences preferences = context.getSharedPreferences("skipalarm", Context.MODE_PRIVATE);
        // The flag defaults to false, so an id that was never marked goes straight on to the
        // reminder.
        boolean isSkip = preferences.getBoolean(id, false);
        if (isSkip) {
            SharedPreferences.Editor editor = preferences.edit();
            // Clearing the flag here makes the skip apply to just one firing; the following alarm
            // for this id rings normally.
            editor.putBoolean(id, false);
            editor.commit();
        } else {
            // Friend reminders go to a service and carry the friend's name, age, gender, phone,
            // location and pregnancy fields as strings.
            if (type.equals("addfriend") || type.equals("updatefriend")) {
                Intent serviceIntent = new Intent(context, AlarmInformationService.class);
                serviceIntent.putExtra("drugName", drugName);
                serviceIntent.putExtra("objectId", intent.getStringExtra("friendid"));
                serviceIntent.putExtra("name", intent.getStringExtra("name"));
                serviceIntent.putExtra("age", intent.getStringExtra("age"));
                serviceIntent.putExtra("gender", intent.getStringExtra("gender"));
                serviceIntent.putExtra("tel", intent.getStringExtra("tel"));
                serviceIntent.putExtra("loctation", intent.getStringExtra("loctation"));
                serviceIntent.putExtra("pregnant", intent.getStringExtra("pregnant"));
                serviceIntent.putExtra("time", intent.getStringExtra("time"));
                serviceIntent.putExtra("quantity", intent.getStringExtra("quantity"));

                context.startService(serviceIntent);
            } else {
                Intent activityIntent = new Intent(context, AlarmInformationActivity.class);
                // A receiver's context is not an activity, so the new-task flag is required to
                // start one; multiple-task lets each alarm open its own task instead of reusing an
                // existing one.
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                activityIntent.setAction("android.intent.action.MAIN");
                activityIntent.putExtra("type", type);
                activityIntent.putExtra("remindid", id);
                activityIntent.putExtra("alarmSchedule", intent.getStringExtra("alarmSchedule"));
                // Missing extras fall back to 0 for alarmID and 11 for drugIconId.
                activityIntent.putExtra("alarmID", intent.getIntExtra("alarmID", 0));
                activityIntent.putExtra("drugUseIcons", intent.getStringArrayListExtra("drugUseIcons"));
                activityIntent.putExtra("drugIconId", intent.getIntExtra("drugIconId", 11));
                activityIntent.putExtra("drugName", drugName);
                activityIntent.putExtra("drugId", intent.getStringExtra("drugId"));
                activityIntent.putExtra("time", intent.getStringExtra("time"));
                activityIntent.putExtra("quantity", intent.getStringExtra("quantity"));

                context.startActivity(activityIntent);
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
            }
        }
    }

}

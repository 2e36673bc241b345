package com.ixvevik.zaihu.tabhost.drugAlarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Handles a fired alarm. It either uses up a one-time skip flag or passes the reminder on to a
 * service or to the alarm screen.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra("remindid");
        String drugName = intent.getStringExtra("drugName");
        String type = intent.getStringExtra("type");

        // The "skipalarm" preferences keep one boolean per reminder id. A true value means the
        // next firing for that id is ignored.
        SharedPreferences preferences = context.getSharedPreferences("skipalarm", Context.MODE_PRIVATE);
        boolean isSkip = preferences.getBoolean(id, false);
        // The flag is cleared as it is used, so setting it skips only one firing.
        if (isSkip) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(id, false);
            editor.commit();
        } else {
            // Friend reminders ("addfriend" or "updatefriend") go to the background service with
            // the friend's details. Every other type opens the alarm activity.
            if (type.equals("addfriend") || type.equals("updatefriend")) {
                Intent intent2 = new Intent(context, AlarmInformationService.class);
                intent2.putExtra("drugName", drugName);
                intent2.putExtra("objectId", intent.getStringExtra("friendid"));
                intent2.putExtra("name", intent.getStringExtra("name"));
                intent2.putExtra("age", intent.getStringExtra("age"));
                intent2.putExtra("gender", intent.getStringExtra("gender"));
                intent2.putExtra("tel", intent.getStringExtra("tel"));
                intent2.putExtra("loctation", intent.getStringExtra("loctation"));
                intent2.putExtra("pregnant", intent.getStringExtra("pregnant"));
                intent2.putExtra("time", intent.getStringExtra("time"));
                intent2.putExtra("quantity", intent.getStringExtra("quantity"));

                context.startService(intent2);
            } else {
                Intent intent2 = new Intent(context, AlarmInformationActivity.class);
                // A receiver has no activity task of its own, so starting an activity from here
                // needs FLAG_ACTIVITY_NEW_TASK.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                intent2.setAction("android.intent.action.MAIN");
                intent2.putExtra("type", type);
                intent2.putExtra("remindid", id);
                intent2.putExtra("alarmSchedule", intent.getStringExtra("alarmSchedule"));
                // If the extras are missing, alarmID defaults to 0 and drugIconId to 11.
                intent2.putExtra("alarmID", intent.getIntExtra("alarmID", 0));
                intent2.putExtra("drugUseIcons", intent.getStringArrayListExtra("drugUseIcons"));
                intent2.putExtra("drugIconId", intent.getIntExtra("drugIconId", 11));
                intent2.putExtra("drugName", drugName);
                intent2.putExtra("drugId", intent.getStringExtra("drugId"));
                intent2.putExtra("time", intent.getStringExtra("time"));
                intent2.putExtra("quantity", intent.getStringExtra("quantity"));

                context.startActivity(intent2);
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
            }
        }
    }

}

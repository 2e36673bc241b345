/*
 * Runs after the pending RemindDetail rows have been deleted. It then cancels the local alarms
 * that went with them. Each id in the set becomes the request code of a broadcast PendingIntent
 * for AlarmReceiver, and AlarmManager is asked to cancel it.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;
import com.ixvevik.zaihu.tabhost.drugAlarm.AlarmReceiver;

import java.util.Iterator;
import java.util.Set;

class CancelAlarmDeleteCallback extends DeleteCallback {
    final ClearPendingDetailsCallback parent;
    private final Set alarmIds;

    CancelAlarmDeleteCallback(ClearPendingDetailsCallback parent, Set alarmIds) {
        this.parent = parent;
        this.alarmIds = alarmIds;

    }

    @Override
    public void done(AVException e) {
        // A failed delete keeps the alarms. So does a null set: nothing is cancelled in either
        // case.
        if (e != null || alarmIds == null) {
            return;
        }
        Iterator alarms = alarmIds.iterator();
        while (alarms.hasNext()) {
            Intent intent = new Intent(parent.activity, AlarmReceiver.class);
            // AlarmManager.cancel only removes an alarm whose PendingIntent matches this one by
            // request code and Intent. Each id must be a String holding the integer request code
            // used when the alarm was scheduled. A non-numeric string makes parseInt throw.
            PendingIntent pi = PendingIntent.getBroadcast(parent.activity,
                    Integer.parseInt((String) alarms.next()), intent, 0);
            AlarmManager am = (AlarmManager) parent.activity
                    .getSystemService(Context.ALARM_SERVICE);
            am.cancel(pi);
        }
    }
}

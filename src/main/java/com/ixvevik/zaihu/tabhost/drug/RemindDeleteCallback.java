/*
 * Last step of the delete chain. After the matching RemindDetail rows are deleted, it cancels the
 * two alarms behind each id in alarmIds, then closes the activity it reaches through
 * parent.parent. The activity is closed even when the delete failed.
 */
package com.ixvevik.zaihu.tabhost.drug;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;
import com.ixvevik.zaihu.tabhost.drugAlarm.AlarmReceiver;

import java.util.Iterator;
import java.util.Set;

class RemindDeleteCallback extends DeleteCallback {
    final RemindQueryCallback parent;
    private final Set alarmIds;

	RemindDeleteCallback(RemindQueryCallback parent, Set alarmIds) {
		this.parent = parent;
		this.alarmIds = alarmIds;
	}

	@Override
	public void done(AVException exception) {
		if (exception == null) {
			// 删除提醒通知
			if (alarmIds != null) {
				for (Iterator iterator = alarmIds.iterator(); iterator
						.hasNext();) {
					String id = (String) iterator.next();
					// Each id must be a decimal string; a value like "abc" throws
					// NumberFormatException out of done, and the activity is then not closed.
					int alarmId = Integer.parseInt(id);
					Intent i = new Intent(parent.parent.activity,
							AlarmReceiver.class);
					// Flag 0 returns the PendingIntent already made with this request code and an
					// equal AlarmReceiver intent, which is what cancel matches against.
					PendingIntent sender = PendingIntent.getBroadcast(
							parent.parent.activity, alarmId, i, 0);
					AlarmManager am = (AlarmManager) parent.parent.activity
							.getSystemService(Context.ALARM_SERVICE);
					am.cancel(sender);
					Intent i1 = new Intent(parent.parent.activity,
							AlarmReceiver.class);
					// The second alarm for an id uses the negated request code, so id "7" cancels
					// codes 7 and -7.
					PendingIntent sender1 = PendingIntent.getBroadcast(
							parent.parent.activity, alarmId * -1, i1, 0);
					AlarmManager am1 = (AlarmManager) parent.parent.activity
							.getSystemService(Context.ALARM_SERVICE);
					am1.cancel(sender1);
				}
			}
		}
		parent.parent.activity.finish();
	}
}

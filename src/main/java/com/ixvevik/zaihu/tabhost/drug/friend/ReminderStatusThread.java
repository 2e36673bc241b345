/*
 * Runs off the UI thread to fetch the current user's Remind records with status 未完成 for one
 * patient, using blocking AVQuery find calls. For each record it looks for a RemindDetail marked
 * 未服 whose time falls within today, and any match flags the Reminder active. In every case a
 * message then goes to the activity's handler.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.os.Message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ixvevik.zaihu.model.Reminder;

import java.util.Calendar;
import java.util.List;

class ReminderStatusThread extends Thread {
	final DrugFriendMainActivity activity;
	AVObject patient;
	Reminder remind;
	int row;
	int position;
	public ReminderStatusThread(DrugFriendMainActivity activity, AVObject patient, Reminder remind,int row, int position){
		this.activity = activity;
		this.patient = patient;
		this.remind = remind;
		this.row = row;
		this.position = position;
	}
	@Override
	public void run() {
		super.run();
		AVQuery query = new AVQuery("Remind");
		query.whereEqualTo("user", activity.currentUser);
		query.whereEqualTo("patientUser", patient);
		query.whereEqualTo("status", "未完成");
		List<AVObject> reminds;
		try {
			reminds = query.find();
			
			// Only ever sets active to true and never resets it, so one matching reminder with an
			// untaken dose today is enough.
			for (int i=0; i< reminds.size(); i++) {
				AVQuery statusQuery = new AVQuery("RemindDetail");
				statusQuery.whereEqualTo("remind", reminds.get(i));
				statusQuery.whereEqualTo("status", "未服");
				// The window runs from today 00:00:00 (inclusive) to tomorrow 00:00:00 (exclusive).
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				statusQuery.whereGreaterThanOrEqualTo("time", calendar.getTime());
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				statusQuery.whereLessThan("time", calendar.getTime());
				List<AVObject> details = statusQuery.find();
				if(details.size() > 0){
					remind.setActive(true);
				}
			}
		} catch (AVException e) {
		}
		// Sent whether or not a query threw AVException, with what 2 and the row position in arg1
		// so the handler knows which row to refresh.
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = position;
		activity.handler.sendMessage(msg);

	}

}

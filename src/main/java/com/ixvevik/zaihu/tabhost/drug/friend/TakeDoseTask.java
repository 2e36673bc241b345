/*
 * Records an unscheduled dose. It loads the Remind row whose objectId is the Medicine's name,
 * bumps its alreadyTake and countIn24H counters, and creates a new RemindDetail with status "已服".
 * The detail is saved with a blocking call first, then the Remind row is saved in the background,
 * and that save's callback refreshes the list.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.model.Medicine;

import java.util.Date;

class TakeDoseTask implements Runnable {

	final ReminderListAdapter outer;
	private final Medicine remind;
	/**
	 * Stored as the detail's time, while actualTime is always the moment run executes.
	 */
	private final Date time;
	
	TakeDoseTask(ReminderListAdapter outer, final Medicine remind, final Date time) {
		this.outer = outer;
		this.remind = remind;
		this.time = time;
	}
	
	@Override
	public void run() {
		AVQuery<AVObject> query = new AVQuery<AVObject>("Remind");
		try {
			AVObject r = query.get(remind.getName());
			int alreadyTake = r.getInt("alreadyTake");
			r.increment("alreadyTake");

			AVObject remindDetail = new AVObject("RemindDetail");
			remindDetail.put("status", "已服");
			// Counts stored on the detail are the values read before the increments plus one:
			// alreadyTake 2 and countIn24H 0 give 3 and 1.
			remindDetail.put("alreadyTake", alreadyTake + 1);
			int countIn24H = r.getInt("countIn24H");
			r.increment("countIn24H");
			int count24H = countIn24H + 1;
			remindDetail.put("countIn24H", count24H);
			remindDetail.put("actualTime", new Date());
			remindDetail.put("user", AVUser.getCurrentUser());
			remindDetail.put("remind", r);
			remindDetail.put("unit", r.get("unit"));
			remindDetail.put("quantity", r.get("quantity"));
			remindDetail.put("time", time);
			remindDetail.put("drugName", r.getString("drugName"));
			remindDetail.put("drugId", r.getString("drugId"));
			remindDetail.put("drugIconId", r.getString("drugIconId"));
			// Patient fields are copied only when the Remind row points at a patient user.
			if (r.get("patientUser") != null) {
				remindDetail.put("patientUserId", r.getAVObject("patientUser")
						.getObjectId());
				remindDetail.put("userName", r.getAVObject("patientUser")
						.getString("name"));
			}
			remindDetail.save();
			r.saveInBackground(new TakeDoseSaveCallback(this));
		} catch (AVException e) {
			// Any AVException stops the remaining steps. The list reloads to show what was saved.
			outer.refreshHandler.sendEmptyMessage(1);
			outer.refreshHandler.post(new Runnable() {
				public void run() {
					Toast.makeText(outer.context, "未知错误", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

}

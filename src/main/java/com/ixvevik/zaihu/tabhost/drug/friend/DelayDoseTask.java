/*
 * Records the outcome of a scheduled dose. run loads the Remind row whose objectId is the
 * Medicine's name and the RemindDetail row whose objectId is its extra, then updates counters and
 * status. For recurring schedules it also creates the next RemindDetail. Saves happen in a fixed
 * order: the new detail and the current detail with blocking calls, then the Remind row in the
 * background, whose callback refreshes the list.
 */
package com.ixvevik.zaihu.tabhost.drug.friend;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixvevik.zaihu.model.Medicine;

import java.util.Calendar;
import java.util.Date;

class DelayDoseTask implements Runnable {

	final ReminderListAdapter outer;
	private final Medicine remind;
	/**
	 * Null means no time was given. In that case actualTime becomes now, and while delayTime is
	 * ahead the status written is "漏服未通知" instead of "已服".
	 */
	private final Date time;
	
	DelayDoseTask(ReminderListAdapter outer, final Medicine remind, final Date time) {
		this.outer = outer;
		this.remind = remind;
		this.time = time;
	}
	
	@Override
	public void run() {
		AVQuery<AVObject> query = new AVQuery<AVObject>("Remind");
		try {
			AVObject remindObject = query.get(remind.getName());
			int alreadyTake = remindObject.getInt("alreadyTake");
			int allCount = remindObject.getInt("totalTake");
			remindObject.increment("alreadyTake");
			// Uses the count read before the increment: alreadyTake 4 with totalTake 5 gives 5 >=
			// 5 and marks the plan done. A totalTake of 0 never completes it.
			if (alreadyTake + 1 >= allCount && allCount > 0) {
				remindObject.put("status", "已完成");
			}

			AVQuery<AVObject> detailQuery = new AVQuery<AVObject>("RemindDetail");
			AVObject remindDetail = detailQuery.get(remind.getExtra());
			// A dose whose scheduled time has already passed sets its key in the skipalarm
			// preferences to false.
			if(remindDetail.getDate("time").before(new Date())){
				SharedPreferences prefs = outer.context.getSharedPreferences(
						"skipalarm", Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean(remind.getName(),
						false);
				editor.commit();
			}
			// Status is rewritten only while delayTime is still ahead; after that the stored
			// status is kept.
			if (remindDetail.getDate("delayTime").after(new Date())) {
				if (time == null) {
					remindDetail.put("status",
							"漏服未通知");
				} else {
					remindDetail.put("status", "已服");
				}
			}

			String schedule = remindDetail.getString("schedule");
			// Recurring schedules get the next dose record created here
			if (schedule.contains("E") || schedule.equals("A")) {
				remindObject.increment("totalTake");
				AVObject nextDetail = new AVObject("RemindDetail");
				nextDetail.put("user", AVUser.getCurrentUser());
				nextDetail.put("remind", remindObject);
				nextDetail.put("status", "未服");
				nextDetail.put("unit", remindDetail.get("unit"));
				nextDetail.put("quantity", remindDetail.get("quantity"));
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(remindDetail.getDate("time"));
				// The gap is the number left after removing every E, times three days, so "E2"
				// gives 6 days and "A" gives 3. delayTime moves by the same gap.
				if (schedule.contains("E")) {
					calendar.add(Calendar.DAY_OF_MONTH,
							Integer.parseInt(schedule.replace("E", "")) * 3);
				}
				else
					calendar.add(Calendar.DAY_OF_MONTH, 3);
				nextDetail.put("time", calendar.getTime());
				nextDetail.put("schedule", schedule);
				nextDetail.put("drugName", remindObject.getString("drugName"));
				nextDetail.put("drugId", remindObject.getString("drugId"));
				nextDetail.put("drugIconId", remindObject.getString("drugIconId"));
				nextDetail.put("alreadyTake", alreadyTake + 1);
				nextDetail.put("drugFriend",
						remindDetail.get("drugFriend"));
				Calendar delayCalendar = Calendar.getInstance();
				delayCalendar.setTime(remindDetail.getDate("delayTime"));
				if (schedule.contains("E")) {
					delayCalendar.add(Calendar.DAY_OF_MONTH,
							Integer.parseInt(schedule.replace("E", "")) * 3);
				}
				else
					delayCalendar.add(Calendar.DAY_OF_MONTH, 3);
				nextDetail.put("delayTime", delayCalendar.getTime());
				if (remindObject.get("patientUser") != null) {
					nextDetail
							.put("patientUserId", remindObject
									.getAVObject("patientUser")
									.getObjectId());
					nextDetail.put("userName",
							remindObject.getAVObject("patientUser")
									.getString("name"));
				}
				nextDetail.save();
			}
			remindDetail.put("alreadyTake", alreadyTake + 1);
			if (time == null) {
				remindDetail.put("actualTime", new Date());
			} else {
				remindDetail.put("actualTime", time);
			}
			remindDetail.save();
			remindObject.saveInBackground(new DelayDoseSaveCallback(this));
			// Reached only when every blocking call above succeeded. It uses the same completion
			// rule as the status change, with the totalTake value read before any increment for
			// recurring plans.
			if ((alreadyTake + 1) >= allCount && allCount > 0) {
				outer.cancelAlarms(remind.getName());
			}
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
